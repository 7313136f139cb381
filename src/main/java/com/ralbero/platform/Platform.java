package com.ralbero.platform;

import java.io.InputStream;

/**
 * Platform services used by the game; DefaultPlatform is the Android implementation.
 */
public interface Platform {

    void disposeResources();

    int translateKey(int keyCode);

    Font createFont(String fontName, int fontStyle, int fontSize);

    Texture loadTextureBytes(int key, byte[] data, int length);

    Texture loadTextureByName(String variant);

    Texture loadTexture(String file, InputStream s);

    Texture loadTextureBytes(byte[] data, int length);

    void setMode(byte variant);

    /**
     * remapKey and translateKey share a single device-to-game key table in DefaultPlatform.
     */
    void remapKey(int rawKey, int mappedKey);

    /**
     * Implementations may call the listener at once; DefaultPlatform invokes onResume during this
     * call.
     */
    void setScreenListener(ScreenListener listener);

    void setInputHandler(InputHandler handler);

    void setStage(Stage runGame);

    void setInputBlocked(boolean b);

    Texture loadTextureFromPath(String ninepatchSRC);

    void setUseAltLoading(boolean alt);

    CachedItem createCachedItem(String string);

    boolean isResourcesReady();

    Cursor createLabel(String initText);

    String getDataPath();

    byte getMode();

    void setDataPath(String dataPath);

    void resetInput();

    /**
     * After this call, getRenderer creates a fresh renderer.
     */
    void releaseRenderer();

    Texture createPlaceholderTexture();

    Animator createMusicPlayer();

    Settings createSettings();

    ObjectStack createObjectStack();

    Cursor createTextLabel();

    int getLogicalWidth();

    int getLogicalHeight();

    int[] getScreenSize();

    int getOffsetX();

    int getOffsetY();

    Font getDefaultFont();

    Stage getStage();

    void pauseResources();

    void resumeResources();

    Renderer getRenderer();

    FileStorage getStorage();

    InputFilter2 getInputFilter();
}
