package com.ralbero.platform.a;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Tries three specs in order and keeps the first that matches: multisample, then coverage
 * sampling, then plain RGB565 with 16-bit depth.
 */
public final class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {

	private boolean usedFallback;
	private int[] configBuffer;

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		// Get the number of minimally matching EGL configurations
		configBuffer = new int[1];

		int[] configSpec = null;
		// Try to find a normal multisample configuration first.
		configSpec = new int[] { 
				EGL10.EGL_RED_SIZE, 5,
				EGL10.EGL_GREEN_SIZE, 6,
				EGL10.EGL_BLUE_SIZE, 5,
				EGL10.EGL_DEPTH_SIZE, 16,
				EGL10.EGL_RENDERABLE_TYPE, 4, // EGL_OPENGL_ES2_BIT
				EGL10.EGL_SAMPLE_BUFFERS, 0,
				EGL10.EGL_SAMPLES, 2,
				EGL10.EGL_NONE };

		// With a null config array this call only counts matches into configBuffer[0].
		if (!egl.eglChooseConfig(display, configSpec, null, 0, configBuffer))
			throw new IllegalArgumentException("eglChooseConfig failed");

		int numConfigs = configBuffer[0];

		if (numConfigs <= 0) {
			// No normal multisampling config was found. Try a
			// coverage multisampling configuration (EGL_NV_coverage_sample).
			configSpec = new int[] { 
					EGL10.EGL_RED_SIZE, 5,
					EGL10.EGL_GREEN_SIZE, 6,
					EGL10.EGL_BLUE_SIZE, 5,
					EGL10.EGL_DEPTH_SIZE, 16,
					EGL10.EGL_RENDERABLE_TYPE, 4, // EGL_OPENGL_ES2_BIT
					12512, 1, // EGL_COVERAGE_BUFFERS_NV
					12513, 2, // EGL_COVERAGE_SAMPLES_NV
					EGL10.EGL_NONE };

			if (!egl.eglChooseConfig(display, configSpec, null, 0, configBuffer)) {
				throw new IllegalArgumentException("2nd eglChooseConfig failed");
			}
			numConfigs = configBuffer[0];

			if (numConfigs <= 0) {
				// If even that is not found, then multisampling is not
				// supported, and a conventional configuration is used.
				configSpec = new int[] { 
						EGL10.EGL_RED_SIZE, 5,
						EGL10.EGL_GREEN_SIZE, 6,
						EGL10.EGL_BLUE_SIZE, 5,
						EGL10.EGL_DEPTH_SIZE, 16,
						EGL10.EGL_RENDERABLE_TYPE, 4, // EGL_OPENGL_ES2_BIT
						EGL10.EGL_NONE };

				if (!egl.eglChooseConfig(display, configSpec, null, 0, configBuffer)) {
					throw new IllegalArgumentException("3rd eglChooseConfig failed");
				}
				numConfigs = configBuffer[0];

				if (numConfigs <= 0) {
					throw new IllegalArgumentException("No configs match configSpec");
				}
			} else {
				// Set only when the coverage-sampling spec matched.
				usedFallback = true;
			}
		}

		// Get all matching configurations.
		EGLConfig[] configs = new EGLConfig[numConfigs];
		// Second call with the same spec fills the array with up to numConfigs entries.
		if (!egl.eglChooseConfig(display, configSpec, configs, numConfigs, configBuffer))
			throw new IllegalArgumentException("data eglChooseConfig failed");

		// Pick the first config with a 5-bit red channel
		int config = -1;
		for (int i = 0; i < configs.length; ++i) {
			int d = 0;
			// If the attribute query fails, d stays 0 and the config is skipped.
			if (egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_RED_SIZE, configBuffer)) d = configBuffer[0];
			if (d == 5) {
				config = i;
				break;
			}
		}
		if (config == -1) {
			Log.w("XJOURY", "Did not find sane config, using first");
			config = 0;
		}
		
		EGLConfig result = null;
		// configs.length is at least 1 here. result is null only if the driver left that slot
		// empty.
		if (configs.length > 0) result = configs[config];
		if (result == null)
			throw new IllegalArgumentException("No config chosen");
		
		return result;
	}
}
