package com.ralbero.e.render;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

/**
 * SkinRegistry supplies TextFieldPainter. Every text, position and size value arrives in this one
 * call.
 */
public abstract interface DialogPainter {
  public abstract void paintDialog(Renderer graphics,
      Texture textureIdBg, Cursor textNext, int nextX, Cursor lblText,
      int textX, Cursor textSkip, int skipnextX, int width, int height,
      int acHeight, int lax, Alignment align, boolean canNext);
}
