/*
 * Draws 2D shapes, text and textured sprites with OpenGL ES 2.0 in a logical coordinate space
 * where y grows downward. The constructor compiles four shader programs from resources and looks
 * up their attribute and uniform locations. Each draw call then picks a program, fills a shared
 * scratch vertex array, copies it into a direct buffer and issues the draw. Logical y is flipped
 * against the projection that setLogicalSize builds. Rotating draws multiply into that projection
 * in place and then call setLogicalSize again to rebuild it. Clipping maps logical rectangles to
 * viewport pixels for the scissor or draws an ellipse into the stencil buffer, and saveClip and
 * restoreClip keep a stack of clip copies.
 */
package com.ralbero.platform.gl;

import android.content.pm.ActivityInfo;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.ralbero.geom.GlBuffer;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.CachedItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.GlResources;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.platform.graphics.gl.shader.ShaderUtils;
import com.ralbero.platform.util.BufferUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Stack;

public final class GlRenderer implements Renderer {
	private int colorComponents;
	/**
	 * Colour for the rect program's colour uniform, filled by setColorComponents; its alpha is the
	 * alpha field's value at the time of that call.
	 */
	private float[] colorRgba;
	private Font defaultFont;
	private int logicalHeight;
	private int logicalWidth;
	private int mvpUniform;
	private int positionAttrib;
	private int positionComponents;
	/**
	 * Orthographic projection built by setLogicalSize. drawSprite, drawSpriteRotatedAbout and
	 * drawSpriteRotated multiply a rotation into it in place and then rebuild it, while
	 * drawTexturedQuad restores it from savedMatrix.
	 */
	private float[] projectionMatrix;
	private int rectProgram;
	private int colorProgram;
	private int grayProgram;
	private int whiteProgram;
	/**
	 * Read only by drawTexturedQuad, where it selects the gray program ahead of the highlight
	 * flag.
	 */
	private boolean useAltProgram;
	private int rectPositionAttrib;
	/**
	 * These locations are used on every path where the texture reports isGray; the plain ones are
	 * used otherwise.
	 */
	private int texCoordAttribAlt;
	private int mvpUniformAlt;
	private int positionAttribAlt;
	private int colorAttribAlt;
	/**
	 * Last rectangle given to setClipRect, in logical units. saveClip pushes copies of it, and
	 * getClipRegion hands out this same instance.
	 */
	private Rect initialClip;
	private int texCoordAttrib;
	private int colorAttrib;
	private int texComponents;
	/**
	 * RGBA for the four quad corners (4 x 4 floats), rebuilt by setColor and fed to the sprite
	 * programs as the a_Color attribute.
	 */
	private float[] colorFloats;
	/**
	 * Scratch corner array shared by every draw method, holding four x, y pairs in GL space. Each
	 * method overwrites it before copying it to quadVertexBuffer, so nothing should rely on its
	 * content across calls.
	 */
	private float[] quadVertices;
	/**
	 * Scratch texture coordinates, one u, v pair per corner in the same order as quadVertices. The
	 * constructor, drawSpriteSubRegion and fillSpriteUv overwrite it.
	 */
	private float[] texCoords;
	private Stack stateStack;
	/**
	 * Opacity applied to both colour paths. Change it only through setAlpha or resetAlpha, because
	 * they rebuild colorBuffer at once.
	 */
	private float alpha = 1f;
	private float[] savedMatrix;
	/**
	 * Slots 0 to 15 hold a rotation and slots 16 to 31 a copy of the projection. multiplyMM can
	 * then write the product into projectionMatrix without reading from the array it writes to.
	 */
	private float[] tempMatrix;
	/**
	 * Set by setOrientation and read by setLogicalSize, so it only takes effect when the
	 * projection is rebuilt.
	 */
	private boolean mirrored;
	/**
	 * Viewport in device pixels as given to setViewport; setClipRect scales logical rectangles by
	 * these values.
	 */
	private int viewportWidth;
	private int viewportHeight;

	private int viewportX;
	private int viewportY;
	private int scissorOffset;

	/**
	 * Direct, native-order buffers are needed because glVertexAttribPointer reads client-side
	 * vertex data from them; each is sized at 4 bytes per float of its array.
	 */
	private final ByteBuffer quadVertexBuffer;
	private final ByteBuffer colorBuffer;
	private final ByteBuffer texCoordBuffer2;
	/**
	 * setColor ORs in a full alpha byte, so once it runs this value no longer matches the default.
	 * The top byte never reaches the colour buffer, which takes its alpha from the alpha field.
	 */
	private int color = 0x00ffffff;
	private ByteBuffer circleBuffer;
	/**
	 * 120 x, y pairs for the ellipse that clipToCircle draws into the stencil buffer.
	 */
	private float[] circleVertices = new float[240];
	private int rectMvpUniform;
	private int rectColorUniform;

	/**
	 * Issues GL calls, so it must run with a GL context current on the calling thread. The three
	 * sprite programs share one compiled vertex shader and differ only in their fragment shader;
	 * the rect program has its own pair. Because texCoordBuffer is static, every instance built
	 * here rewrites that shared buffer.
	 */
	public GlRenderer() {
		colorComponents = 4;
		colorRgba = new float[4];
		vertexComponents = 4;
		projectionMatrix = new float[16];
		texComponents = 2;
		colorFloats = new float[16];
		quadVertices = new float[8];
		savedMatrix = new float[16];
		tempMatrix = new float[32];
		positionComponents = 2;
		texCoords = new float[8];
		quadVertexBuffer = ByteBuffer.allocateDirect(quadVertices.length * 4)
				.order(ByteOrder.nativeOrder());
		colorBuffer = ByteBuffer.allocateDirect(colorFloats.length * 4)
				.order(ByteOrder.nativeOrder());
		texCoordBuffer2 = ByteBuffer.allocateDirect(texCoords.length * 4)
				.order(ByteOrder.nativeOrder());
		circleBuffer = ByteBuffer.allocateDirect(circleVertices.length * 4)
				.order(ByteOrder.nativeOrder());
		String vertexShaderSource = loadShaderSource("color_vertex_shader_nolight.glsl");
		String fragmentShaderSource = loadShaderSource("color_fragment_shader_nolight.glsl");
		String grayFragmentShaderSource = loadShaderSource("gray_fragment_shader.glsl");
		String whiteFragmentShaderSource = loadShaderSource("white_fragment_shader.glsl");
		int vertexShader = ShaderUtils.compileShader(GLES20.GL_VERTEX_SHADER,
				vertexShaderSource);
		int fragmentShader = ShaderUtils.compileShader(GLES20.GL_FRAGMENT_SHADER,
				fragmentShaderSource);
		int grayFragmentShader = ShaderUtils.compileShader(GLES20.GL_FRAGMENT_SHADER,
				grayFragmentShaderSource);
		int whiteFragmentShader = ShaderUtils.compileShader(GLES20.GL_FRAGMENT_SHADER,
				whiteFragmentShaderSource);

		String rectVertexShaderSource = loadShaderSource("rect_vertex_shader.glsl");
		String rectFragmentShaderSource = loadShaderSource("rect_fragment_shader.glsl");
		int rectVertexShader = ShaderUtils.compileShader(GLES20.GL_VERTEX_SHADER,
				rectVertexShaderSource);
		int rectFragmentShader = ShaderUtils.compileShader(GLES20.GL_FRAGMENT_SHADER,
				rectFragmentShaderSource);

		colorProgram = ShaderUtils
				.createProgram(vertexShader, fragmentShader, new String[] {
						"a_Position", "a_Color", "a_TexCoordinate" });

		grayProgram = ShaderUtils.createProgram(vertexShader, grayFragmentShader,
				new String[] { "a_Position", "a_Color", "a_TexCoordinate" });

		whiteProgram = ShaderUtils.createProgram(vertexShader, whiteFragmentShader,
				new String[] { "a_Position", "a_Color", "a_TexCoordinate" });

		rectProgram = ShaderUtils.createProgram(rectVertexShader, rectFragmentShader,
				new String[] { "a_Position", "a_Color" });

		texCoordAttrib = GLES20.glGetAttribLocation(colorProgram,
				"a_TexCoordinate");
		mvpUniform = GLES20.glGetUniformLocation(colorProgram, "u_Matrix");
		positionAttrib = GLES20.glGetAttribLocation(colorProgram, "a_Position");
		colorAttrib = GLES20.glGetAttribLocation(colorProgram, "a_Color");
		texCoordAttribAlt = GLES20.glGetAttribLocation(colorProgram,
				"a_TexCoordinate");
		mvpUniformAlt = GLES20.glGetUniformLocation(colorProgram, "u_Matrix");
		positionAttribAlt = GLES20
				.glGetAttribLocation(colorProgram, "a_Position");
		colorAttribAlt = GLES20.glGetAttribLocation(colorProgram, "a_Color");

		// The rect program takes its colour as a uniform, looked up under the name a_Color, and
		// every rect draw sets it from colorRgba.
		rectMvpUniform = GLES20.glGetUniformLocation(rectProgram, "u_Matrix");
		rectColorUniform = GLES20.glGetUniformLocation(rectProgram, "a_Color");
		rectPositionAttrib = GLES20.glGetAttribLocation(rectProgram,
				"a_Position");

		initialClip = Rect.obtainAt(0, 0, DefaultPlatform.getDefault()
				.getScreenWidth(), logicalHeight);

		stateStack = new Stack();

		// Starts as the platform's default font; setFont replaces it for every later layout call.
		defaultFont = DefaultPlatform.getDefault().getDefaultFont();

		// This corner order matches orientation 0 of setQuadVertices. The first vertex, at the
		// lower-left in GL space, gets v = 1, and the last, at the upper-left, gets v = 0.
		texCoords[0] = 0.0f;
		texCoords[1] = 1f;
		texCoords[2] = 1f;
		texCoords[3] = 1f;
		texCoords[4] = 1f;
		texCoords[5] = 0.0f;
		texCoords[6] = 0.0f;
		texCoords[7] = 0.0f;
		BufferUtils.copyFloatsToBuffer(texCoords, texCoordBuffer,
				texCoords.length);
	}

	/**
	 * Reads the resource line by line and appends a newline after each line, so the shader source
	 * keeps its line breaks. On an IOException it returns null, and the streams are left unclosed.
	 */
	private static String loadShaderSource(String fileName) {
		InputStream input = DefaultPlatform.getDefault().getStorage()
				.openResource("/shader/" + fileName);
		InputStreamReader isr = new InputStreamReader(input);
		BufferedReader reader = new BufferedReader(isr);
		StringBuilder builder = new StringBuilder();
		String nextLine, shader = null;
		try {
			while ((nextLine = reader.readLine()) != null) {
				builder.append(nextLine);
				builder.append('\n');
			}
			reader.close();
			isr.close();
			input.close();
			shader = builder.toString();
		} catch (IOException e) {
			// a source that cannot be read yields null
		}
		return shader;
	}

	/**
	 * Converts a y-down logical rectangle into four GL corners with y measured up from the bottom.
	 * Example: logicalHeight 720, x 10, y 20, width 100, height 50 in orientation 0 gives
	 * (10,650), (110,650), (110,700), (10,700). Orientation 1 swaps top and bottom, and 2 swaps
	 * left and right. Orientation 6 starts at the lower-right corner with the same winding,
	 * turning the texture a quarter turn. Any other value leaves the array as the previous call
	 * left it.
	 */
	private void setQuadVertices(int logicalHeight, int orientation, int x,
			int y, int width, int height) {
		if (orientation == 0) {
			quadVertices[0] = x;
			quadVertices[1] = (logicalHeight - y - height);
			quadVertices[2] = x + width;
			quadVertices[3] = (logicalHeight - y - height);
			quadVertices[4] = x + width;
			quadVertices[5] = logicalHeight - y;
			quadVertices[6] = x;
			quadVertices[7] = logicalHeight - y;
		} else if (orientation == 1) {
			quadVertices[0] = x;
			quadVertices[1] = logicalHeight - y;
			quadVertices[2] = x + width;
			quadVertices[3] = logicalHeight - y;
			quadVertices[4] = x + width;
			quadVertices[5] = logicalHeight - y - height;
			quadVertices[6] = x;
			quadVertices[7] = logicalHeight - y - height;
		} else if (orientation == 2) {
			quadVertices[0] = x + width;
			quadVertices[1] = (logicalHeight - y - height);
			quadVertices[2] = x;
			quadVertices[3] = (logicalHeight - y - height);
			quadVertices[4] = x;
			quadVertices[5] = logicalHeight - y;
			quadVertices[6] = x + width;
			quadVertices[7] = logicalHeight - y;
		} else if (orientation == 6) {
			quadVertices[0] = x + width;
			quadVertices[1] = (logicalHeight - y - height);
			quadVertices[2] = x + width;
			quadVertices[3] = logicalHeight - y;
			quadVertices[4] = x;
			quadVertices[5] = logicalHeight - y;
			quadVertices[6] = x;
			quadVertices[7] = (logicalHeight - y - height);
		}
	}

	/**
	 * Fills colorRgba for the rect program. The top byte of color is ignored and alpha comes from
	 * the field; for example, 0x336699 gives 0.2, 0.4, 0.6.
	 */
	private void setColorComponents(int color) {
		colorRgba[0] = ((color >> 16) & 0xff) / 255f;
		colorRgba[1] = ((color >> 8) & 0xff) / 255f;
		colorRgba[2] = ((color >> 0) & 0xff) / 255f;
		colorRgba[3] = alpha;
	}

	/**
	 * Wraps the label to width and returns the height the layout reports. x is the left edge for
	 * LEFT, the centre for CENTER and the right edge for RIGHT: with a laid-out width of 200 and x
	 * 300, CENTER draws from 200. Any other alignment draws nothing but still returns the height.
	 * The cursor must be a TextLabel, or the cast throws.
	 */
	@Override
	public final int drawTextAligned(int color, Cursor cursor, int x, int y,
			int width, Alignment alignment) {
		TextLabel l = (TextLabel) cursor;
		l.setWidth(width);
		int justifiedHeight = l.layoutWrapped(defaultFont,
				width);
		if (alignment == Alignment.LEFT) {
			l.drawText(color, x, y);
		} else if (alignment == Alignment.CENTER) {
			l.drawText(color, x - cursor.getWidth() / 2, y);
		} else if (alignment == Alignment.RIGHT) {
			l.drawText(color, x - cursor.getWidth(), y);
		}
		return justifiedHeight;
	}

	/**
	 * Must pair with an earlier saveClip, because on an empty stack Stack.pop throws
	 * EmptyStackException. The popped copy is reapplied through setClipRect, which also turns the
	 * stencil test off. It is then recycled, so it must not be kept.
	 */
	@Override
	public final void restoreClip() {
		Rect rect = (Rect) stateStack.pop();
		setClipFromRegion(rect);
		rect.recycle();
	}

	@Override
	public final void setAlpha(float alpha) {
		this.alpha = alpha;
		setColor(color);
	}

	@Override
	public final void setColor(int rgb) {
		color = (rgb | 0xff000000);
		float red = ((color >> 16) & 0xff) / 255f;
		float green = ((color >> 8) & 0xff) / 255f;
		float blue = (color & 0xff) / 255f;
		// Puts the same colour on all four corners, as 16 floats of RGBA. For example, 0x336699
		// gives 0.2, 0.4, 0.6 and the current alpha at every vertex.
		for (int i = 0; i < colorFloats.length; i = i + 4) {
			colorFloats[i] = red;
			colorFloats[i + 1] = green;
			colorFloats[i + 2] = blue;
			colorFloats[i + 3] = alpha;
		}
		BufferUtils.copyFloatsToBuffer(colorFloats, colorBuffer,
				colorFloats.length);
	}

	/**
	 * Also the reset point for projectionMatrix: rotating draws call it afterwards to discard the
	 * rotation they multiplied in. When mirrored, left is width and right is 0, so logical x runs
	 * right to left on screen.
	 */
	@Override
	public final void setLogicalSize(int width, int height) {
		logicalHeight = height;
		logicalWidth = width;
		if (mirrored) {
			Matrix.orthoM(projectionMatrix, 0, width, 0.0f, height, 0.0f,
					-1.0f, 1.0f);
		} else {
			Matrix.orthoM(projectionMatrix, 0, 0.0f, width, 0.0f, height, -1.0f,
					1.0f);
		}
	}

	/**
	 * Reverse landscape is the one orientation the projection turns for: it is mirrored left to
	 * right. Takes effect with apply().
	 */
	@Override
	public final void setOrientation(int orientation) {
		mirrored = orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
	}

	@Override
	public final void apply() {
		// Rebuilds the projection from the stored size, so an orientation change from
		// setOrientation takes effect.
		setLogicalSize(logicalWidth, logicalHeight);
	}

	/**
	 * Textures are premultiplied, so additive is ONE, ONE and normal is ONE,
	 * ONE_MINUS_SRC_ALPHA as SceneRenderer sets it up.
	 */
	@Override
	public final void setAdditiveBlend(boolean additive) {
		GLES20.glBlendFunc(GLES20.GL_ONE, additive ? GLES20.GL_ONE : GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * Both setViewport and setLogicalSize must have run first, because the mapping multiplies by
	 * the viewport size and divides by the logical size.
	 */
	@Override
	public final void setClipRect(int x, int y, int width, int height) {
		// Disabling the stencil test ends any clip set by clipToCircle.
		GLES20.glDisable(GLES20.GL_STENCIL_TEST);
		// GL scissor y counts from the bottom, so the box's lower edge, y + height, is flipped
		// against the viewport height, and one pixel is added to the width and height. Example: a
		// 1280x720 viewport at 0,0, a 640x360 logical size, scissorOffset 0 and rect
		// 100,50,200,100 give a scissor at 200,420 sized 401x201. A logical size of 0 makes the
		// integer division throw ArithmeticException.
		GLES20.glScissor(
				viewportX + (viewportWidth * x / logicalWidth),
				viewportY
						+ (viewportHeight - ((y + height - scissorOffset)
								* viewportHeight / logicalHeight)),
				(viewportWidth * width / logicalWidth + 1),
				(viewportHeight * height / logicalHeight + 1));
		// Stored in logical units so that saveClip can push it and restoreClip can reapply it.
		initialClip.set(x, y, width, height);
	}

	// Draws a line strip from (x1, y1) to (x2, y2).
	@Override
	public final void drawLine(int color, int x1, int y1, int x2,
			int y2) {
		// Only the first two vertices are drawn; the rest of quadVertices is copied as well but
		// not read. The rect program takes its colour from the uniform.
		setColorComponents(color);
		GLES20.glUseProgram(rectProgram);
		// Flips both ends to GL's bottom-up y; for example, y 100 with logicalHeight 720 becomes
		// 620.
		y1 = logicalHeight - y1;
		y2 = logicalHeight - y2;
		quadVertices[0] = x1;
		quadVertices[1] = y1;
		quadVertices[2] = x2;
		quadVertices[3] = y2;
		quadVertexBuffer.position(0);
		BufferUtils.copyFloatsToBuffer(quadVertices, quadVertexBuffer,
				quadVertices.length);
		GLES20.glVertexAttribPointer(rectPositionAttrib, positionComponents,
				GLES20.GL_FLOAT, false, 0, quadVertexBuffer);
		GLES20.glEnableVertexAttribArray(rectPositionAttrib);
		GLES20.glUniform4fv(rectColorUniform, 1, colorRgba, 0);
		GLES20.glUniformMatrix4fv(rectMvpUniform, 1, false, projectionMatrix,
				0);
		GLES20.glDrawArrays(GLES20.GL_LINE_STRIP, 0, 2);
	}

	/**
	 * Draws indexed triangles from GL buffer objects rather than client arrays, so each attribute
	 * offset is 0 into its bound buffer. The index count is the buffer's size divided by its
	 * stride, read as unsigned shorts.
	 */
	@Override
	public final void drawTexturedQuad(int x, int y, int flipped, boolean highlight, int orientation, 
			float zoom, GlBuffer vertexBuffer, GlBuffer texCoordBuffer, GlBuffer colors,
			GlBuffer indexBuffer, Texture texture) {
		// Loading is triggered before the texture id is read and bound.
		texture.ensureLoaded();
		int program = colorProgram;
		// useAltProgram takes precedence over highlight.
		if (useAltProgram) {
			program = grayProgram;		
		} else if (highlight) {
			program = whiteProgram;
		}
		GLES20.glUseProgram(program);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, (Integer) texture.getTextureId());
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer.getHandle());
		GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, vertexBuffer.getStride(), 0);
		GLES20.glEnableVertexAttribArray(positionAttrib);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texCoordBuffer.getHandle());
		GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, texCoordBuffer.getStride(), 0);
		GLES20.glEnableVertexAttribArray(texCoordAttrib);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, colors.getHandle());
		GLES20.glVertexAttribPointer(colorAttrib, 4, GLES20.GL_FLOAT, false, colors.getStride(), 0);
		GLES20.glEnableVertexAttribArray(colorAttrib);
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer.getHandle());
		int count = indexBuffer.getSize() / indexBuffer.getStride();
		// The projection is saved here and copied back at the end, so the transforms below apply
		// to this draw only.
		System.arraycopy(projectionMatrix, 0, savedMatrix, 0, projectionMatrix.length);
		// android.opengl.Matrix post-multiplies, so a vertex is transformed in reverse order. It
		// is moved down by 720, scaled (mirrored in x when flipped is non-zero), rotated by
		// orientation degrees about z, then moved to (x, 720 - y). Example: with zoom 2, no
		// rotation, x 100 and y 50, the model point (0, 720) becomes (0, 0), stays there when
		// scaled, and lands at (100, 670).
		Matrix.translateM(projectionMatrix, 0, x, 720 - y, 0.0F);
		if (orientation != 0) {
			Matrix.rotateM(projectionMatrix, 0, orientation, 0.0F, 0.0F, 1.0F);
		}
		if (flipped != 0) {
			Matrix.scaleM(projectionMatrix, 0, -zoom, zoom, 0.0F);
		} else {
			Matrix.scaleM(projectionMatrix, 0, zoom, zoom, 0.0F);
		}
		Matrix.translateM(projectionMatrix, 0, 0, -720.0F, 0.0F);
		GLES20.glUniformMatrix4fv(mvpUniform, 1, false, projectionMatrix, 0);
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, count, GLES20.GL_UNSIGNED_SHORT, 0);
		// Unbinding leaves no buffer object bound for the client-array draws in the rest of this
		// class.
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
		System.arraycopy(savedMatrix, 0, projectionMatrix, 0, projectionMatrix.length);
	}

	@Override
	public final void drawDrawable(int color, CachedItem drawable, int x,
			int y, int itemWidth, int itemHeight, boolean gray) {
		// upload runs before draw on every call.
		drawable.upload();
		// The drawable draws itself back through this renderer with the given size and gray flag.
		drawable.draw(this, x, y, itemWidth, itemHeight, gray);
	}

	@Override
	public final void drawText(int color, Cursor cursor, int x, int y) {
		drawTextAt(color, cursor, x, y, Alignment.LEFT);
	}

	@Override
	public final void drawScaledText(int color, Cursor cursor, int x, int y,
			float scale) {
		// The scale is set on the label itself and stays there for later draws of the same label.
		TextLabel l = (TextLabel) cursor;
		l.setScale(scale);
		drawTextAt(color, cursor, x, y, Alignment.LEFT);
	}

	@Override
	public final void drawTextAt(int color, Cursor cursor, int x, int y,
			Alignment alignment) {
		// Lays out the label with the current font but no wrap width, then places it with the same
		// anchor rule as drawTextAligned.
		TextLabel l = (TextLabel) cursor;
		l.layoutHeight(defaultFont);
		if (alignment == Alignment.LEFT) {
			l.drawText(color, x, y);
		} else if (alignment == Alignment.CENTER) {
			l.drawText(color, x - cursor.getWidth() / 2, y);
		} else if (alignment == Alignment.RIGHT) {
			l.drawText(color, x - cursor.getWidth(), y);
		}
	}

	@Override
	public final void drawTextInRegion(int color, Cursor cursor, Rect rect,
			Alignment alignment) {
		// Null text or a zero-height region draws nothing.
		if (cursor.getText() == null)
			return;

		if (rect.height == 0)
			return;

		// Whatever alignment is passed in, the text is drawn from the region's top-left corner
		// after wrapping to its width.
		alignment = Alignment.LEFT;
		TextLabel l = (TextLabel) cursor;
		l.setWidth(rect.width);

		l.layoutWrapped(defaultFont,
				rect.width);

		if (alignment == Alignment.LEFT)
			l.drawText(color, rect.left, rect.top);
		else if (alignment == Alignment.CENTER)
			l.drawText(color, rect.left - cursor.getWidth() / 2, rect.top);
		else if (alignment == Alignment.RIGHT)
			l.drawText(color, rect.left - cursor.getWidth(), rect.top);
	}

	@Override
	public final void setClipFromRegion(Rect region) {
		setClipRect(region.left, region.top, region.width, region.height);
	}

	@Override
	public final void setFont(Font font) {
		defaultFont = font;
	}

	@Override
	public final void drawSprite(Texture tex, int x, int y) {
		// Draws the whole texture at its own size, using the shared full-texture coordinates. Gray
		// is checked before highlighted when choosing the program.
		tex.ensureLoaded();
		if (tex.isGray()) {
			GLES20.glUseProgram(grayProgram);
		} else if (tex.isHighlighted()) {
			GLES20.glUseProgram(whiteProgram);
		} else {
			GLES20.glUseProgram(colorProgram);
		}
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, (Integer) tex.getTextureId());
		// Orientation 2 swaps left and right for a mirrored texture.
		setQuadVertices(logicalHeight, tex.isMirrored() ? 2 : 0, x, y, tex.getWidth(),
				tex.getHeight());
		BufferUtils.copyFloatsToBuffer(quadVertices, quadVertexBuffer,
				quadVertices.length);
		quadVertexBuffer.position(0);
		if (tex.isGray()) {
			GLES20.glVertexAttribPointer(positionAttribAlt, positionComponents,
					GLES20.GL_FLOAT, false, 0, quadVertexBuffer);
			GLES20.glEnableVertexAttribArray(positionAttribAlt);
			GLES20.glVertexAttribPointer(colorAttribAlt, colorComponents,
					GLES20.GL_FLOAT, false, 0, colorBuffer);
			GLES20.glEnableVertexAttribArray(colorAttribAlt);
			GLES20.glVertexAttribPointer(texCoordAttribAlt, texComponents,
					GLES20.GL_FLOAT, false, 0, texCoordBuffer);
			GLES20.glEnableVertexAttribArray(texCoordAttribAlt);
		} else {
			GLES20.glVertexAttribPointer(positionAttrib, positionComponents,
					GLES20.GL_FLOAT, false, 0, quadVertexBuffer);
			GLES20.glEnableVertexAttribArray(positionAttrib);
			GLES20.glVertexAttribPointer(colorAttrib, colorComponents,
					GLES20.GL_FLOAT, false, 0, colorBuffer);
			GLES20.glEnableVertexAttribArray(colorAttrib);
			GLES20.glVertexAttribPointer(texCoordAttrib, texComponents,
					GLES20.GL_FLOAT, false, 0, texCoordBuffer);
			GLES20.glEnableVertexAttribArray(texCoordAttrib);
		}
		// Only positive rotations are applied. The pivot is the sprite's centre in GL space, found
		// from quadVertices[1], its lower edge. Example: logicalHeight 720, y 100 and height 64
		// give a lower edge of 556 and a centreY of 588. The result is projection × translate ×
		// rotate × translate back. Unlike the other two rotating methods, this one passes the
		// angle without negating it.
		if (tex.getRotation() > 0) {
			int centreX = x + tex.getWidth() / 2;
			float centreY = quadVertices[1] + tex.getHeight() / 2;
			Matrix.translateM(projectionMatrix, 0, centreX, centreY, 0.0f);
			Matrix.setRotateM(tempMatrix, 0, tex.getRotation(), 0f, 0f, 1f);
			System.arraycopy(projectionMatrix, 0, tempMatrix, 16, 16);
			Matrix.multiplyMM(projectionMatrix, 0, tempMatrix, 16, tempMatrix, 0);
			Matrix.translateM(projectionMatrix, 0, -centreX, -centreY, 0.0f);
		}
		if (tex.isGray()) {
			GLES20.glUniformMatrix4fv(mvpUniformAlt, 1, false, projectionMatrix,
					0);
		} else {
			GLES20.glUniformMatrix4fv(mvpUniform, 1, false, projectionMatrix, 0);
		}
		// positionComponents * 2 is four, the corners of the fan.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, positionComponents * 2);
		// Rebuilds the projection to drop the rotation; without this, every later draw would
		// inherit it.
		if (tex.getRotation() > 0) {
			setLogicalSize(logicalWidth, logicalHeight);
		}
	}

	/**
	 * Scales about the sprite's centre: a 64-wide texture at scale 1.5 draws 96 wide, starting 16
	 * pixels left of x. The whole texture is the source region, and the (int) casts truncate the
	 * scaled size.
	 */
	@Override
	public final void drawSpriteScaled(Texture tex, int x, int y, float scale) {
		int scaledWidth = (int) (tex.getWidth() * scale);
		int scaledHeight = (int) (tex.getHeight() * scale);
		int dx = x - (scaledWidth - tex.getWidth()) / 2;
		int dy = y - (scaledHeight - tex.getHeight()) / 2;
		drawSpriteSubRegion(tex, 0, dx, dy, scaledWidth, scaledHeight, 0, 0,
				tex.getWidth(), tex.getHeight(), false);
	}

	@Override
	public final void drawSpriteAt(Texture tex, int orientation, int x, int y) {
		// orientation goes to setQuadVertices, where the handled values are 0, 1, 2 and 6.
		drawSpriteSubRegion(tex, orientation, x, y, tex.getWidth(), tex.getHeight(),
				0, 0, tex.getWidth(), tex.getHeight(), false);	
	}

	@Override
	public final void drawSpriteResized(Texture tex, int dx, int dy,
			int newWidth, int newHeight, float scale) {
		// The source region is always newWidth by newHeight texels from the texture's top-left, so
		// scale changes only the drawn size, about its centre. Example: newWidth 100 at scale 0.5
		// draws 50 wide and moves dx right by 25.
		if (scale == 1.0f) {
			drawSpriteRegion(tex, dx, dy, newWidth, newHeight, 0, 0,
					newWidth, newHeight);
		} else {
			int scaledWidth = (int) (newWidth * scale);
			int scaledHeight = (int) (newHeight * scale);
			dx -= (scaledWidth - newWidth) / 2;
			dy -= (scaledHeight - newHeight) / 2;
			drawSpriteRegion(tex, dx, dy, scaledWidth, scaledHeight, 0, 0,
					newWidth, newHeight);
		}
	}

	@Override
	public final void drawSpriteRotatedAbout(Texture tex, int targetWidth,
			int targetHeight, int vx, int vy, int cx, int cy, float rotation) {
		// Draws nothing when the texture still has no id after ensureLoaded. (vx, vy) place the
		// quad and (cx, cy) is the logical pivot. The angle is negated before setRotateM, and the
		// projection is rebuilt at the end in every drawn case.
		tex.ensureLoaded();
		if (tex.getTextureId() != null) {
			if (tex.isGray()) {
				GLES20.glUseProgram(grayProgram);
			} else if (tex.isHighlighted()) {
				GLES20.glUseProgram(whiteProgram);
			} else {
				GLES20.glUseProgram(colorProgram);
			}
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, (Integer) tex.getTextureId());
			// the quad is drawn at 90% of the given height
			setQuadVertices(logicalHeight, 0, vx, vy, targetWidth,
					(int) (targetHeight * 0.9f));
			BufferUtils.copyFloatsToBuffer(quadVertices, quadVertexBuffer,
					quadVertices.length);
			quadVertexBuffer.position(0);
			if (tex.isGray()) {
				GLES20.glVertexAttribPointer(positionAttribAlt, positionComponents,
						GLES20.GL_FLOAT, false, 0, quadVertexBuffer);
				GLES20.glEnableVertexAttribArray(positionAttribAlt);
				GLES20.glVertexAttribPointer(colorAttribAlt, colorComponents,
						GLES20.GL_FLOAT, false, 0, colorBuffer);
				GLES20.glEnableVertexAttribArray(colorAttribAlt);
				GLES20.glVertexAttribPointer(texCoordAttribAlt, texComponents,
						GLES20.GL_FLOAT, false, 0, texCoordBuffer);
				GLES20.glEnableVertexAttribArray(texCoordAttribAlt);
			} else {
				GLES20.glVertexAttribPointer(positionAttrib, positionComponents,
						GLES20.GL_FLOAT, false, 0, quadVertexBuffer);
				GLES20.glEnableVertexAttribArray(positionAttrib);
				GLES20.glVertexAttribPointer(colorAttrib, colorComponents,
						GLES20.GL_FLOAT, false, 0, colorBuffer);
				GLES20.glEnableVertexAttribArray(colorAttrib);
				GLES20.glVertexAttribPointer(texCoordAttrib, texComponents,
						GLES20.GL_FLOAT, false, 0, texCoordBuffer);
				GLES20.glEnableVertexAttribArray(texCoordAttrib);
			}
			// Flips the pivot to GL y; for example, cy 200 with logicalHeight 720 pivots at 520.
			int pivotY = logicalHeight - cy;
			Matrix.translateM(projectionMatrix, 0, cx, pivotY, 0.0f);
			Matrix.setRotateM(tempMatrix, 0, -rotation, 0f, 0f, 1f);
			System.arraycopy(projectionMatrix, 0, tempMatrix, 16, 16);
			Matrix.multiplyMM(projectionMatrix, 0, tempMatrix, 16, tempMatrix, 0);
			Matrix.translateM(projectionMatrix, 0, -cx, -pivotY, 0.0f);
			if (tex.isGray()) {
				GLES20.glUniformMatrix4fv(mvpUniformAlt, 1, false, projectionMatrix,
						0);
			} else {
				GLES20.glUniformMatrix4fv(mvpUniform, 1, false, projectionMatrix, 0);
			}
			GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, positionComponents * 2);
			setLogicalSize(logicalWidth, logicalHeight);
		}
	}

	@Override
	public final void drawSpriteRegion(Texture tex, int x, int y, int width,
			int height, int srcX, int srcY, int regionWidth, int regionHeight) {
		drawSpriteSubRegion(tex, 0, x, y, width, height, srcX, srcY, regionWidth, regionHeight,
				false);
	}

	@Override
	public final void drawSpriteSubRegion(Texture tex, int orientation, int x, int y, int width,
			int height, int srcX, int srcY, int regionWidth, int regionHeight, boolean mirror) {
		// A width or height of 0 returns before any GL call. Texture coordinates are computed on
		// each call into texCoordBuffer2, which leaves the static full-texture buffer untouched
		// for drawSprite. The projection is not changed.
		if (width == 0 || height == 0) {
			return;
		}
		tex.ensureLoaded();
		if (tex.isGray()) {
			GLES20.glUseProgram(grayProgram);
		} else if (tex.isHighlighted()) {
			GLES20.glUseProgram(whiteProgram);
		} else {
			GLES20.glUseProgram(colorProgram);
		}
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, (Integer) tex.getTextureId());
		setQuadVertices(logicalHeight, orientation, x, y, width, height);
		quadVertexBuffer.position(0);
		BufferUtils.copyFloatsToBuffer(quadVertices, quadVertexBuffer,
				quadVertices.length);
		// Example: a 256x128 texture with source (64, 32) and a 32x16 region gives u from 0.25 to
		// 0.375, and v from 0.375 at the first corner to 0.25 at the top, in the corner order of
		// orientation 0.
		texCoords[0] = (float) srcX / tex.getWidth();
		texCoords[1] = (float) (srcY + regionHeight) / tex.getHeight();
		texCoords[2] = texCoords[0] + (float) regionWidth
				/ tex.getWidth();
		texCoords[3] = texCoords[1];
		texCoords[4] = texCoords[2];
		texCoords[5] = texCoords[1] - (float) regionHeight
				/ tex.getHeight();
		texCoords[6] = texCoords[0];
		texCoords[7] = texCoords[5];
		texCoordBuffer2.position(0);
		BufferUtils.copyFloatsToBuffer(texCoords, texCoordBuffer2,
				texCoords.length);
		if (tex.isGray()) {
			GLES20.glVertexAttribPointer(positionAttribAlt, positionComponents,
					GLES20.GL_FLOAT, false, 0, quadVertexBuffer);
			GLES20.glEnableVertexAttribArray(positionAttribAlt);
			GLES20.glVertexAttribPointer(colorAttribAlt, colorComponents,
					GLES20.GL_FLOAT, false, 0, colorBuffer);
			GLES20.glEnableVertexAttribArray(colorAttribAlt);
			GLES20.glVertexAttribPointer(texCoordAttribAlt, texComponents,
					GLES20.GL_FLOAT, false, 0, texCoordBuffer2);
			GLES20.glEnableVertexAttribArray(texCoordAttribAlt);
			GLES20.glUniformMatrix4fv(mvpUniformAlt, 1, false, projectionMatrix,
					0);
		} else {
			GLES20.glVertexAttribPointer(positionAttrib, positionComponents,
					GLES20.GL_FLOAT, false, 0, quadVertexBuffer);
			GLES20.glEnableVertexAttribArray(positionAttrib);
			GLES20.glVertexAttribPointer(colorAttrib, colorComponents,
					GLES20.GL_FLOAT, false, 0, colorBuffer);
			GLES20.glEnableVertexAttribArray(colorAttrib);
			GLES20.glVertexAttribPointer(texCoordAttrib, texComponents,
					GLES20.GL_FLOAT, false, 0, texCoordBuffer2);
			GLES20.glEnableVertexAttribArray(texCoordAttrib);
			GLES20.glUniformMatrix4fv(mvpUniform, 1, false, projectionMatrix, 0);
		}
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, positionComponents * 2);
	}

	@Override
	public final void fillSpriteUv(Texture sprite, int flipped, int spriteWidth, int spriteHeight, 
			int x, int y, short widthRatio, short heightRatio, short srcX, short srcY, 
			short clipWidth, short clipHeight, float[] vertices, float[] texCoords, int limit) {
		// Draws nothing. It writes one quad's 8 vertex floats into vertices and its 8 texture
		// floats into texCoords, both starting at index limit. Both arrays need at least limit + 8
		// elements, or System.arraycopy throws. widthRatio and heightRatio are the quad's size in
		// logical units.
		int logicalHeight = this.logicalHeight;
		// Each flipped case assigns the same four corners in a different order while the texture
		// coordinates keep one order, so the order decides how the image is mirrored or turned.
		// For 0 the first corner is (x, logicalHeight - y - heightRatio), the lower-left in GL
		// space. For 1 it is the lower-right, swapping left and right, and for 3 the upper-right,
		// a half turn. Values outside 0 to 7 keep the previous corners.
		if (flipped == 0) {
			quadVertices[0] = x;
			quadVertices[1] = (logicalHeight - (y + heightRatio));
			quadVertices[2] = x + widthRatio;
			quadVertices[3] = (logicalHeight - (y + heightRatio));
			quadVertices[4] = x + widthRatio;
			quadVertices[5] = logicalHeight - y;
			quadVertices[6] = x;
			quadVertices[7] = logicalHeight - y;
		} else if (flipped == 1) {
			quadVertices[2] = x;
			quadVertices[3] = (logicalHeight - (y + heightRatio));
			quadVertices[0] = x + widthRatio;
			quadVertices[1] = (logicalHeight - (y + heightRatio));
			quadVertices[6] = x + widthRatio;
			quadVertices[7] = logicalHeight - y;
			quadVertices[4] = x;
			quadVertices[5] = logicalHeight - y;
		} else if (flipped == 2) {
			quadVertices[6] = x;
			quadVertices[7] = (logicalHeight - (y + heightRatio));
			quadVertices[4] = x + widthRatio;
			quadVertices[5] = (logicalHeight - (y + heightRatio));
			quadVertices[2] = x + widthRatio;
			quadVertices[3] = logicalHeight - y;
			quadVertices[0] = x;
			quadVertices[1] = logicalHeight - y;
		} else if (flipped == 3) {
			quadVertices[4] = x;
			quadVertices[5] = (logicalHeight - (y + heightRatio));
			quadVertices[6] = x + widthRatio;
			quadVertices[7] = (logicalHeight - (y + heightRatio));
			quadVertices[0] = x + widthRatio;
			quadVertices[1] = logicalHeight - y;
			quadVertices[2] = x;
			quadVertices[3] = logicalHeight - y;
		} else if (flipped == 4) {
			quadVertices[2] = x;
			quadVertices[3] = (logicalHeight - (y + heightRatio));
			quadVertices[4] = x + widthRatio;
			quadVertices[5] = (logicalHeight - (y + heightRatio));
			quadVertices[6] = x + widthRatio;
			quadVertices[7] = logicalHeight - y;
			quadVertices[0] = x;
			quadVertices[1] = logicalHeight - y;
		} else if (flipped == 5) {
			quadVertices[4] = x;
			quadVertices[5] = (logicalHeight - (y + heightRatio));
			quadVertices[2] = x + widthRatio;
			quadVertices[3] = (logicalHeight - (y + heightRatio));
			quadVertices[0] = x + widthRatio;
			quadVertices[1] = logicalHeight - y;
			quadVertices[6] = x;
			quadVertices[7] = logicalHeight - y;
		} else if (flipped == 6) {
			quadVertices[2] = x;
			quadVertices[3] = (logicalHeight - (y + heightRatio));
			quadVertices[0] = x + widthRatio;
			quadVertices[1] = (logicalHeight - (y + heightRatio));
			quadVertices[6] = x + widthRatio;
			quadVertices[7] = logicalHeight - y;
			quadVertices[4] = x;
			quadVertices[5] = logicalHeight - y;
		} else if (flipped == 7) {
			quadVertices[6] = x;
			quadVertices[7] = (logicalHeight - (y + heightRatio));
			quadVertices[0] = x + widthRatio;
			quadVertices[1] = (logicalHeight - (y + heightRatio));
			quadVertices[2] = x + widthRatio;
			quadVertices[3] = logicalHeight - y;
			quadVertices[4] = x;
			quadVertices[5] = logicalHeight - y;
		}
		System.arraycopy(quadVertices, 0, vertices, limit, quadVertices.length);
		// The texCoords parameter shadows the field, hence this. on the scratch array. Example:
		// spriteWidth 128, srcX 32 and clipWidth 64 give u from 0.25 to 0.75.
		this.texCoords[0] = (float) srcX / spriteWidth;
		this.texCoords[1] = (float) (srcY + clipHeight) / spriteHeight;
		this.texCoords[2] = (float) (srcX + clipWidth) / spriteWidth;
		this.texCoords[3] = this.texCoords[1];
		this.texCoords[4] = this.texCoords[2];
		this.texCoords[5] = (float) srcY / spriteHeight;
		this.texCoords[6] = this.texCoords[0];
		this.texCoords[7] = this.texCoords[5];
		System.arraycopy(this.texCoords, 0, texCoords, limit, this.texCoords.length);
	}

	@Override
	public final void drawDrawableAt(CachedItem drawable, int x, int y,
			int targetWidth, int targetHeight, boolean gray) {
		// The colour is always 0.
		drawDrawable(0, drawable, x, y, targetWidth, targetHeight, gray);
	}

	@Override
	public final void drawTextWithAlign(Cursor cursor, int color, int outlineColor,
			int x, int y, Alignment alignment) {
		// Uses the same layout and anchor rule as drawTextAt, but draws the text with an outline
		// in outlineColor.
		TextLabel l = (TextLabel) cursor;
		l.layoutHeight(defaultFont);
		if (alignment == Alignment.LEFT) {
			l.drawOutlinedText(color, outlineColor, x, y);
		} else if (alignment == Alignment.CENTER) {
			l.drawOutlinedText(color, outlineColor, x - cursor.getWidth() / 2, y);
		} else if (alignment == Alignment.RIGHT) {
			l.drawOutlinedText(color, outlineColor, x - cursor.getWidth(), y);
		}
	}

	@Override
	public final void setUseAltProgram(boolean flag) {
		// Read only by drawTexturedQuad; the sprite methods choose gray from the texture instead.
		useAltProgram = flag;
	}

	@Override
	public final void saveClip() {
		// Pushes a copy rather than initialClip itself, because setClipRect overwrites that
		// instance in place.
		stateStack.push(Rect.obtainCopy(initialClip));
	}

	@Override
	public final void clipToCircle(int x, int y, int width, int height) {
		// Restricts later drawing to the ellipse inscribed in the rectangle, using the stencil
		// buffer. setClipRect or restoreClip ends this by disabling the stencil test.
		GLES20.glEnable(GLES20.GL_STENCIL_TEST);
		// With colour and depth writes off and the stencil function set to NEVER, every fragment
		// fails the stencil test. REPLACE on failure then writes 1 into the stencil buffer, so the
		// shape is recorded without touching the screen.
		GLES20.glColorMask(false, false, false, false);
		GLES20.glDepthMask(false);
		GLES20.glStencilFunc(GLES20.GL_NEVER, 1, 0xFF);
		GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_KEEP, GLES20.GL_KEEP);
		GLES20.glStencilMask(0xFF);
		// The stencil buffer is cleared first so that an earlier clip shape does not add to the
		// new one.
		GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);
		setColorComponents(0x00FFFFFF);
		// Centre of the rectangle in GL space. Example: x 100, y 50, width 80, height 40 and
		// logicalHeight 360 give the centre (140, 290). The loop takes 120 points at 3-degree
		// steps from 0 to 357, with sin for x and cos for y, so i 30 (90 degrees) is (180, 290).
		x += width / 2;
		y = logicalHeight - y - height / 2;
		for (int i = 0; i < circleVertices.length / 2; i++) {
			circleVertices[i * 2] = x
					+ (float) Math.sin(Math.toRadians(i * 3)) * width / 2.0f;
			circleVertices[i * 2 + 1] = y
					+ (float) Math.cos(Math.toRadians(i * 3)) * height / 2.0f;
		}
		circleBuffer.position(0);
		BufferUtils.copyFloatsToBuffer(circleVertices, circleBuffer,
				circleVertices.length);
		GLES20.glUseProgram(rectProgram);
		GLES20.glVertexAttribPointer(rectPositionAttrib, positionComponents,
				GLES20.GL_FLOAT, false, 0, circleBuffer);
		GLES20.glEnableVertexAttribArray(rectPositionAttrib);
		GLES20.glUniformMatrix4fv(rectMvpUniform, 1, false, projectionMatrix,
				0);
		GLES20.glUniform4fv(rectColorUniform, 1, colorRgba, 0);
		// A fan from the first rim point covers the whole ellipse because the shape is convex.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, circleVertices.length / 2);
		setColor(color);
		GLES20.glColorMask(true, true, true, true);
		GLES20.glDepthMask(true);
		// Turning stencil writes off and testing EQUAL to 1 keeps later draws only where the
		// ellipse wrote 1.
		GLES20.glStencilMask(0x00);
		GLES20.glStencilFunc(GLES20.GL_EQUAL, 1, 0xFF);
	}

	@Override
	public final void drawRectOutline(int color, int x, int y, int width,
			int height) {
		// Draws a line loop through the four corners of the flipped rectangle, 2 pixels wide. The
		// line width stays set in GL, so drawLine afterwards draws 2 pixels wide too.
		setColorComponents(color);
		GLES20.glUseProgram(rectProgram);
		y = logicalHeight - y - height;
		quadVertices[0] = x;
		quadVertices[1] = y;
		quadVertices[2] = x + width;
		quadVertices[3] = y;
		quadVertices[4] = x + width;
		quadVertices[5] = y + height;
		quadVertices[6] = x;
		quadVertices[7] = y + height;
		quadVertexBuffer.position(0);
		BufferUtils.copyFloatsToBuffer(quadVertices, quadVertexBuffer,
				quadVertices.length);
		GLES20.glVertexAttribPointer(rectPositionAttrib, positionComponents,
				GLES20.GL_FLOAT, false, 0, quadVertexBuffer);
		GLES20.glLineWidth(2.0f);
		GLES20.glEnableVertexAttribArray(rectPositionAttrib);
		GLES20.glUniformMatrix4fv(rectMvpUniform, 1, false, projectionMatrix,
				0);
		GLES20.glUniform4fv(rectColorUniform, 1, colorRgba, 0);
		GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, quadVertices.length / 2);
		setColor(this.color);
	}

	@Override
	public final void drawSpriteRotated(Texture sprite, int srcX, int srcY, int rotatedWidth,
			int rotatedHeight, float angle) {
		// Draws the whole texture with its top-left at (srcX, srcY). It rotates it by -angle
		// degrees about the logical point (rotatedWidth, rotatedHeight), whose y is flipped below,
		// and rebuilds the projection afterwards.
		sprite.ensureLoaded();
		if (sprite.isGray()) {
			GLES20.glUseProgram(grayProgram);
		} else if (sprite.isHighlighted()) {
			GLES20.glUseProgram(whiteProgram);
		} else {
			GLES20.glUseProgram(colorProgram);
		}
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, (Integer) sprite.getTextureId());
		setQuadVertices(logicalHeight, 0, srcX, srcY, sprite.getWidth(), sprite.getHeight());
		BufferUtils.copyFloatsToBuffer(quadVertices, quadVertexBuffer,
				quadVertices.length);
		quadVertexBuffer.position(0);
		if (sprite.isGray()) {
			GLES20.glVertexAttribPointer(positionAttribAlt, positionComponents,
					GLES20.GL_FLOAT, false, 0, quadVertexBuffer);
			GLES20.glEnableVertexAttribArray(positionAttribAlt);
			GLES20.glVertexAttribPointer(colorAttribAlt, colorComponents,
					GLES20.GL_FLOAT, false, 0, colorBuffer);
			GLES20.glEnableVertexAttribArray(colorAttribAlt);
			GLES20.glVertexAttribPointer(texCoordAttribAlt, texComponents,
					GLES20.GL_FLOAT, false, 0, texCoordBuffer);
			GLES20.glEnableVertexAttribArray(texCoordAttribAlt);
		} else {
			GLES20.glVertexAttribPointer(positionAttrib, positionComponents,
					GLES20.GL_FLOAT, false, 0, quadVertexBuffer);
			GLES20.glEnableVertexAttribArray(positionAttrib);
			GLES20.glVertexAttribPointer(colorAttrib, colorComponents,
					GLES20.GL_FLOAT, false, 0, colorBuffer);
			GLES20.glEnableVertexAttribArray(colorAttrib);
			GLES20.glVertexAttribPointer(texCoordAttrib, texComponents,
					GLES20.GL_FLOAT, false, 0, texCoordBuffer);
			GLES20.glEnableVertexAttribArray(texCoordAttrib);
		}
		rotatedHeight = logicalHeight - rotatedHeight;
		Matrix.translateM(projectionMatrix, 0, rotatedWidth, rotatedHeight, 0.0f);
		Matrix.setRotateM(tempMatrix, 0, -angle, 0f, 0f, 1f);
		System.arraycopy(projectionMatrix, 0, tempMatrix, 16, 16);
		Matrix.multiplyMM(projectionMatrix, 0, tempMatrix, 16, tempMatrix, 0);
		Matrix.translateM(projectionMatrix, 0, -rotatedWidth, -rotatedHeight, 0.0f);
		if (sprite.isGray()) {
			GLES20.glUniformMatrix4fv(mvpUniformAlt, 1, false, projectionMatrix,
					0);
		} else {
			GLES20.glUniformMatrix4fv(mvpUniform, 1, false, projectionMatrix, 0);
		}
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, positionComponents * 2);
		setLogicalSize(logicalWidth, logicalHeight);
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void resetAlpha() {
		// Restores full opacity and rebuilds colorBuffer from the stored colour.
		alpha = 1f;
		setColor(color);
	}

	
	@Override
	public final void setViewport(int x, int y, int width, int height) {
		// Stores the pixel viewport that setClipRect maps into, then applies it to GL.
		viewportWidth = width;
		viewportHeight = height;
		viewportX = x;
		viewportY = y;
		GLES20.glViewport(x, y, width, height);
	}

	@Override
	public final Rect getClipRegion() {
		// Returns the live instance: later setClipRect calls change it, and any change made by the
		// caller goes into what saveClip copies next.
		return initialClip;
	}

	@Override
	public final float getAlpha() {
		return alpha;
	}

	@Override
	public final Font getFont() {
		return defaultFont;
	}

	@Override
	public final void fillRect(int color, int x, int y, int width, int height) {
		// Flips the top edge to GL; for example, y 100 and height 50 with logicalHeight 720 give a
		// lower edge at 570. The fill uses the rect program's colour uniform, and colorBuffer is
		// then rebuilt from the stored colour.
		setColorComponents(color);
		GLES20.glUseProgram(rectProgram);
		y = logicalHeight - y - height;
		quadVertices[0] = x;
		quadVertices[1] = y;
		quadVertices[2] = x + width;
		quadVertices[3] = y;
		quadVertices[4] = x + width;
		quadVertices[5] = y + height;
		quadVertices[6] = x;
		quadVertices[7] = y + height;
		quadVertexBuffer.position(0);
		BufferUtils.copyFloatsToBuffer(quadVertices, quadVertexBuffer,
				quadVertices.length);
		GLES20.glVertexAttribPointer(rectPositionAttrib, positionComponents, GLES20.GL_FLOAT, false, 0, quadVertexBuffer);
		GLES20.glEnableVertexAttribArray(rectPositionAttrib);
		GLES20.glUniformMatrix4fv(rectMvpUniform, 1, false, projectionMatrix, 0);
		GLES20.glUniform4fv(rectColorUniform, 1, colorRgba, 0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, positionComponents * 2);
		setColor(this.color);
	}

	private final int vertexComponents;
	// Texture coordinates that cover the whole texture.
	private static final ByteBuffer texCoordBuffer = ByteBuffer.allocateDirect(32)
			.order(ByteOrder.nativeOrder());
	
	@Override
	public final GlBuffer createVertexBuffer() {
		// The handle comes from GlResources; no data is uploaded here.
		VertexBuffer buffer = new VertexBuffer();
		buffer.handle = GlResources.getInstance().genBuffer();
		return buffer;
	}
}
