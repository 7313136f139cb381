/*
 * Host services that the game code calls: textures, fonts and text labels, music and sound
 * effects, object stores, file storage, text input, key translation and remapping, input mode,
 * logical and physical screen size, the renderer, and resource pause, resume and disposal.
 * DefaultPlatform is the Android implementation shown. Many default methods are further names that
 * forward their arguments to one abstract method, so an implementation only writes the abstract
 * ones. getJoystickName instead reads Android's InputDevice list itself.
 */
package com.ralbero.platform;

import java.io.InputStream;

public interface Platform {

    void disposeResources();

    int translateKey(int keyCode);

    Font createFont(String fontName, int fontStyle, int fontSize);

    Texture loadTextureBytes(int key, byte[] data, int length);

    Texture loadTextureByName(String variant);

    /**
     * loadImage, createImage and the one-argument loadTexture all forward to loadTextureByName.
     */
    default Texture loadImage(String name) { return loadTextureByName(name); }

    default Texture createImage(String name) { return loadTextureByName(name); }

    Texture loadTexture(String file, InputStream s);

    default Texture loadTexture(String name) { return loadTextureByName(name); }

    Texture loadTextureBytes(byte[] data, int length);

    void setMode(byte variant);

    void remapKey(int rawKey, int mappedKey);

    void setScreenListener(ScreenListener listener);

    void setInputHandler(InputHandler handler);

    void setStage(Stage runGame);

    void setInputBlocked(boolean b);

    Texture loadTextureFromPath(String ninepatchSRC);

    void setDownsample(boolean downsample);

    CachedItem createCachedItem(String string);

    boolean isResourcesReady();

    Cursor createLabel(String initText);

    /**
     * createText, createCursor(String), loadCursor and createTextCursor each call createLabel; the
     * no-argument createCursor calls createTextLabel instead.
     */
    default Cursor createText(String text) { return createLabel(text); }

    default Cursor createCursor(String text) { return createLabel(text); }

    default Cursor loadCursor(String text) { return createLabel(text); }

    default Cursor createTextCursor(String text) { return createLabel(text); }

    String getDataPath();

    byte getMode();

    /**
     * getInputMode and setInputMode are just getMode and setMode on the same byte.
     */
    default byte getInputMode() { return getMode(); }

    void setDataPath(String dataPath);

    void resetInput();

    void releaseRenderer();

    Texture createPlaceholderTexture();

    Music createMusicPlayer();

    SoundEffects createSoundEffects();

    ObjectStack createObjectStack();

    default ObjectStack newObjectStack() { return createObjectStack(); }

    Cursor createTextLabel();

    default Cursor createCursor() { return createTextLabel(); }

    int getLogicalWidth();

    /**
     * getScreenWidth, getWidth and getUiWidth all return the logical width, not the physical
     * pixels of getScreenSize; the three height aliases work the same way.
     */
    default int getScreenWidth() { return getLogicalWidth(); }

    default int getWidth() { return getLogicalWidth(); }

    default int getUiWidth() { return getLogicalWidth(); }

    int getLogicalHeight();

    default int getScreenHeight() { return getLogicalHeight(); }

    default int getHeight() { return getLogicalHeight(); }

    default int getUiHeight() { return getLogicalHeight(); }

    int[] getScreenSize();

    int getOffsetX();

    int getOffsetY();

    Font getDefaultFont();

    Stage getStage();

    void pauseResources();

    void resumeResources();

    Renderer getRenderer();

    FileStorage getStorage();

    /**
     * getFileStorage and getFileSystem return whatever getStorage returns.
     */
    default FileStorage getFileStorage() { return getStorage(); }

    default FileStorage getFileSystem() { return getStorage(); }

    TextInput getTextInput();

    default void setInputMode(byte mode) { setMode(mode); }

    /**
     * Name of the first attached input device that reports itself as a joystick, or null.
     */
    default String getJoystickName() {
        // getDevice can return null for an id whose device went away after getDeviceIds, hence the
        // null check.
        for (int id : android.view.InputDevice.getDeviceIds()) {
            android.view.InputDevice device = android.view.InputDevice.getDevice(id);
            // SOURCE_JOYSTICK combines a class bit and a device bit; the equality test requires
            // both.
            if (device != null && (device.getSources() & android.view.InputDevice.SOURCE_JOYSTICK) == android.view.InputDevice.SOURCE_JOYSTICK) {
                return device.getName();
            }
        }
        return null;
    }

    /**
     * Checks the devices again on each call; nothing is cached.
     */
    default boolean isJoystickConnected() { return getJoystickName() != null; }
}
