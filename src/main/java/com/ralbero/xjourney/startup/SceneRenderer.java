/*
 * GL renderer for TouchGLView. onSurfaceCreated sets fixed blend and cull state, and onDrawFrame
 * clears the screen and has the platform draw. onSurfaceChanged sizes the platform renderer to a
 * 1280x720 logical screen and, on the first surface only, installs GameBootstrap as the screen
 * listener.
 */
package com.ralbero.xjourney.startup;

import android.content.pm.ActivityInfo;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.render.SpriteManager;
import com.ralbero.render.TileMap;
import com.ralbero.ui.RecordRegistry;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class SceneRenderer implements GLSurfaceView.Renderer {

	final TouchGLView view;
	
	SceneRenderer(TouchGLView view) {
		this.view = view;
	}
	
	 @Override
	 public final void onDrawFrame(GL10 gl) {
         GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
         DefaultPlatform.getInstance().commitScreen();
     }

	 @Override
	 public final void onSurfaceChanged(GL10 gl, int width, int height) {
         DefaultPlatform.getDefault().getRenderer().setViewport(0, 0, width, height);
         DefaultPlatform.getDefault().getRenderer().setLogicalSize(1280, 720);
         DefaultPlatform.getDefault().getRenderer().setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

         // Both values are percentages of the 1280x720 size in integer math: a 1920x1080 surface
         // gives 150 and 150, and a 1000-wide one gives 78.
         RecordRegistry.setMinSize(width * 100 / 1280);
         RecordRegistry.setScale(height * 100 / 720);

         DefaultPlatform.getInstance().setDefaultSize();
         DefaultPlatform.getInstance().resize(width, height);

         DefaultPlatform.getDefault().getRenderer().apply();

         SpriteManager.getInstance();
         TileMap.getInstance();
         // surfaceReady is static and stays true, so later size changes keep the existing screen
         // listener.
         if (!TouchGLView.surfaceReady) {
             DefaultPlatform.getDefault().setScreenListener(new GameBootstrap(this));
         }
         TouchGLView.surfaceReady = true;
     }

     @Override
     public final void onSurfaceCreated(GL10 gl, EGLConfig paramEGLConfig) {
         GLES20.glDisable(GL10.GL_CULL_FACE);
         GLES20.glDisable(GL10.GL_DEPTH_TEST);
         GLES20.glEnable(GL10.GL_TEXTURE_2D);
         GLES20.glEnable(GL10.GL_BLEND);
         GLES20.glEnable(GL10.GL_SCISSOR_TEST);
         // GL_ONE with one-minus-source-alpha is the blend for premultiplied-alpha colours.
         GLES20.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
         DefaultPlatform.getDefault().releaseRenderer();
     }
}
