package com.ralbero.e.render;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

/**
 * SkinRegistry supplies skin.TextFieldPainter. Every text, position and size value arrives in this one
 * call.
 */
public abstract interface TextFieldPainter {
  public abstract void paintTextField(Renderer graphics,
      Texture icon, Cursor label, int labelColor, Cursor text,
      int textColor, Cursor hint, int hintColor, int x, int y,
      int width, int height, Alignment align, boolean focused);
}
