/*
 * Android implementation of Platform, shared as one instance built when the class loads. It turns
 * platform requests into concrete objects: BitmapTexture and NinePatchTexture images, TextMetrics
 * fonts, TextLabel text, audio players, storage and text input. The renderer, storage and default
 * font are created lazily on first use. Device key codes become game codes through a small table
 * that can be rewritten at run time. init(context) has to come first; setDefaultSize and then
 * resize set the logical screen, and commitScreen draws the stage and then signals the screen
 * listener.
 */
package com.ralbero.platform;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.ralbero.platform.a.AndroidStorage;
import com.ralbero.platform.a.MusicPlayer;
import com.ralbero.platform.a.SoundEffectPlayer;
import com.ralbero.platform.a.SparseObjectStore;
import com.ralbero.platform.a.TextInputDialog;
import com.ralbero.platform.a.TextMetrics;
import com.ralbero.platform.gl.BitmapTexture;
import com.ralbero.platform.gl.GlRenderer;
import com.ralbero.platform.gl.NinePatchTexture;
import com.ralbero.platform.gl.TextLabel;
import com.ralbero.platform.system.SystemResources;

import java.io.InputStream;

public final class DefaultPlatform implements Platform {

	/**
	 * getInstance casts this to DefaultPlatform for the Android-only calls such as init,
	 * attachTextInput and resize; getDefault returns it as a Platform.
	 */
	private static final Platform instance = new DefaultPlatform();
	private Font defaultFont;
	Renderer renderer;
	public Context context;
	InputHandler inputHandler;
	TextInput textInput;
	BitmapFactory.Options decodeOptions;
	FileStorage storage;
	private Stage stage;
	private String dataPath;
	private int logicalWidth;
	private int logicalHeight;
	private SystemResources resources;
	private ScreenListener screenListener;
	private boolean downsample;
	private int offsetX;
	private int offsetY;
	// {device key code, game key code} pairs
	private int[][] keyMap = { { 188, 1 }, { 189, 2 }, { 190, 3 }, { 191, 4 },
			{ 192, 5 }, { 193, 6 }, { 194, 7 }, { 195, 8 }, { 196, 10 },
			{ 197, 10 }, { 19, 87 }, { 20, 83 }, { 21, 65 }, { 22, 68 } };
	/**
	 * Starts at 1; only setMode changes it.
	 */
	private byte mode = 1;
	/**
	 * One array, reused by every getScreenSize call.
	 */
	private int[] screenSize = new int[2];
	public final Font nullFont = null;
	public final int optionTwo = 2;
	public final int optionThree = 3;
	public final int optionOne = 1;
	public final int optionFour = 4;
	public final int optionTwoAlt = 2;
	public final int optionZero = 0;

	public static DefaultPlatform getInstance() {
		return (DefaultPlatform) instance;
	}

	public static Platform getDefault() {
		return instance;
	}

	@Override
	public final void disposeResources() {
		this.resources.dispose();
	}

	@Override
	public final int translateKey(int k) {
		// Linear scan that takes the first matching pair: 188 gives 1, 196 and 197 both give 10,
		// and an unlisted code gives -1.
		for (int i = 0; i < keyMap.length; i++) {
			if (keyMap[i][0] == k)
				return keyMap[i][1];
		}
		return -1;
	}

	@Override
	public final Font createFont(String fontname, int style, int size) {
		// Each call builds a new TextMetrics; unlike getDefaultFont, nothing is cached.
		return new TextMetrics(fontname, style, size);
	}

	@Override
	public final Texture loadTextureBytes(int nid, byte[] b, int length) {
		BitmapTexture texture = new BitmapTexture();
		BitmapTexture.prepare();
		// The byte and stream loaders pass the setDownsample flag to the load; the name and path
		// loaders take no such flag.
		texture.loadBytes(nid, b, length, downsample);
		return texture;
	}

	@Override
	public final Texture loadTextureByName(String name)
	{
		BitmapTexture texture =  new BitmapTexture();
		// Unlike the byte and stream loaders, this method and loadTextureFromPath register the
		// texture with GlResources.
		GlResources.getInstance().register(texture);
		BitmapTexture.prepare();
		texture.loadByName(name);
		return texture;
	}
	
	@Override
	public final Texture loadTexture(String file, InputStream s) {
		BitmapTexture texture = new BitmapTexture();
		BitmapTexture.prepare();
		texture.loadStream(file, s, this.downsample);
		return texture;
	}

	@Override
	public final Texture loadTextureBytes(byte[] data, int length) {
		BitmapTexture texture = new BitmapTexture();
		BitmapTexture.prepare();
		texture.loadBytes(9999999, data, length, downsample);
		return texture;

	}

	@Override
	public final void setMode(byte variant) {
		this.mode = variant;
	}

	@Override
	public final void remapKey(int rawKey, int mappedKey) {
		// Matches on the game code in column 1 and rewrites the device code. remapKey(10, 50)
		// changes both the 196 and 197 pairs to 50, so translateKey(50) then gives 10 and
		// translateKey(196) gives -1.
		for (int i = 0; i < keyMap.length; i++) {
			if (keyMap[i][1] == rawKey) {
				keyMap[i][0] = mappedKey;
			}
		}
	}

	public final void init(Context context) {
		// Must run before anything that reads context or resources, such as getScreenSize,
		// getStorage, isResourcesReady and the pause and resume calls.
		this.context = context;
		decodeOptions = new BitmapFactory.Options();
		// inSampleSize 2 makes BitmapFactory decode at half width and half height.
		decodeOptions.inSampleSize = 2;
		this.resources = new SystemResources(context);

	}

	/**
	 * Also makes the shared TextInputDialog the text input that getTextInput returns.
	 */
	public final void attachTextInput(ViewGroup layoutparams) {
		TextInputDialog.getInstance().attach(layoutparams, context);
		textInput = TextInputDialog.getInstance();
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inSampleSize = 2;
	}

	@Override
	public final void setScreenListener(ScreenListener listener) {
		screenListener = listener;
		// The listener gets onResume at once, so it must be ready when passed, and a null listener
		// throws here.
		screenListener.onResume();
	}

	@Override
	public final void setInputHandler(InputHandler handler) {
		this.inputHandler = handler;
	}

	@Override
	public final void setStage(Stage stage) {
		this.stage = stage;
	}

	@Override
	public final void setInputBlocked(boolean blocked) {
		// Blocked maps to disabled; setInputHandler must have been called first.
		this.inputHandler.setEnabled(!blocked);
	}

	@Override
	public final Texture loadTextureFromPath(String path) {
		BitmapTexture bitmaptexture = new BitmapTexture();
		GlResources.getInstance().register(bitmaptexture);
		BitmapTexture.prepare();
		bitmaptexture.loadFromPath(path);
		return bitmaptexture;
	}

	public final void setOffset(int offset, int offset1) {
		// The first argument is stored as Y and the second as X.
		offsetY = offset;
		offsetX = offset1;
	}

	@Override
	public final void setDownsample(boolean downsample) {
		this.downsample = downsample;
	}

	@Override
	public final CachedItem createCachedItem(String id) {
		return new NinePatchTexture(id);
	}

	@Override
	public final boolean isResourcesReady() {
		return this.resources.isReady();
	}

	@Override
	public final Cursor createLabel(String text) {
		TextLabel l = new TextLabel();
		l.setText(text);
		return l;
	}

	@Override
	public final String getDataPath() {
		return this.dataPath;

	}

	@Override
	public final byte getMode() {
		return this.mode;
	}

	@Override
	public final void setDataPath(String path) {
		this.dataPath = path;
	}

	@Override
	public final void resetInput() {
		inputHandler.reset();
	}

	@Override
	public final void releaseRenderer() {
		// The next getRenderer call then builds a fresh GlRenderer.
		renderer = null;
	}

	@Override
	public final Texture createPlaceholderTexture() {
		BitmapTexture texture = new BitmapTexture();
		texture.uploadPlaceholder();
		return texture;
	}

	@Override
	public final Music createMusicPlayer() {
		return new MusicPlayer();
	}

	@Override
	public final SoundEffects createSoundEffects() {
		return new SoundEffectPlayer();
	}

	@Override
	public final ObjectStack createObjectStack() {
		return new SparseObjectStore();
	}

	@Override
	public final Cursor createTextLabel() {
		return new TextLabel();
	}

	@Override
	public final int getLogicalWidth() {
		return logicalWidth;
	}

	@Override
	public final int getLogicalHeight() {
		return logicalHeight;
	}

	@Override
	public final int[] getScreenSize() {
		// Physical pixels from the display metrics, written on each call into the shared array, so
		// an earlier returned array changes too.
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		screenSize[0] = d.widthPixels;
		screenSize[1] = d.heightPixels;
		return screenSize;
	}

	@Override
	public final int getOffsetX() {
		return offsetX;
	}

	@Override
	public final int getOffsetY() {
		return offsetY;
	}

	@Override
	public final Font getDefaultFont() {
		if (defaultFont == null) {
			// Built on first use: Serif, style 0, size 28.
			defaultFont = new TextMetrics("Serif", 0, 28);
		}
		return defaultFont;
	}

	@Override
	public final Stage getStage() {
		return this.stage;
	}

	public final void commitScreen() {
		// Reads the renderer field directly, so getRenderer must already have created one; onStart
		// follows the render.
		getStage().render(renderer);
		screenListener.onStart();
	}

	@Override
	public final void pauseResources() {
		resources.pause();
	}

	@Override
	public final void resumeResources() {
		resources.resume();
	}

	public final void setDefaultSize() {
		// Portrait 720x1280; resize swaps the two when the surface is landscape.
		logicalHeight = 1280;
		logicalWidth = 720;
	}

	/**
	 * Turns the logical size to the surface: a landscape surface gets the long side as width, so
	 * after setDefaultSize a 1920x1080 surface gives 1280x720. The sizes themselves stay.
	 */
	public final void resize(int width, int height) {
		// A square surface counts as portrait: 1080x1080 against 720x1280 compares false with
		// false, so nothing swaps.
		if ((width > height) != (logicalWidth > logicalHeight)) {
			int w = logicalWidth;
			logicalWidth = logicalHeight;
			logicalHeight = w;
		}
	}

	@Override
	public final Renderer getRenderer() {
		if (renderer == null) {
			renderer = new GlRenderer();
		}
		return renderer;
	}

	@Override
	public final FileStorage getStorage() {
		if (storage == null) {
			// Created on first use from the context that init stored.
			storage = new AndroidStorage(context);
		}
		return storage;
	}

	@Override
	public final TextInput getTextInput() {
		// Null until attachTextInput sets it.
		return textInput;
	}

}
