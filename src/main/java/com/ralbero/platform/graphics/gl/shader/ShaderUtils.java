package com.ralbero.platform.graphics.gl.shader;

import android.opengl.GLES20;
import android.util.Log;

/**
 * Compiles GLSL shaders and links them into programs for GlRenderer. Must run on the GL thread.
 */
public final class ShaderUtils {

	private ShaderUtils() {
	}

	/**
	 * Returns the shader name, or 0 when the source does not compile (the log goes to logcat).
	 */
	public static int compileShader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		if (shader == 0) {
			return 0;
		}
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		int[] status = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
		if (status[0] == 0) {
			Log.e("ShaderUtils", GLES20.glGetShaderInfoLog(shader));
			GLES20.glDeleteShader(shader);
			return 0;
		}
		return shader;
	}

	/**
	 * Binds each attribute to its index in attributes before linking, so a_Position is 0 and so
	 * on. Returns the program name, or 0 when linking fails.
	 */
	public static int createProgram(int vertexShader, int fragmentShader, String[] attributes) {
		int program = GLES20.glCreateProgram();
		if (program == 0) {
			return 0;
		}
		GLES20.glAttachShader(program, vertexShader);
		GLES20.glAttachShader(program, fragmentShader);
		if (attributes != null) {
			for (int i = 0; i < attributes.length; i++) {
				GLES20.glBindAttribLocation(program, i, attributes[i]);
			}
		}
		GLES20.glLinkProgram(program);
		int[] status = new int[1];
		GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
		if (status[0] == 0) {
			Log.e("ShaderUtils", GLES20.glGetProgramInfoLog(program));
			GLES20.glDeleteProgram(program);
			return 0;
		}
		return program;
	}
}
