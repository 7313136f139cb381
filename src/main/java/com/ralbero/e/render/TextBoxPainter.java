package com.ralbero.e.render;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

/**
 * SkinRegistry supplies InputPainter as the shared instance of this interface.
 */
public abstract interface TextBoxPainter {
  /**
   * 绘制文本框
   * 
   * @param imgText
   *          文本
   * @param imgX
   *          图片位置及大小
   * @param imgY
   * @param imgW
   * @param imgH
   */
  public abstract void paintTextBox(Renderer graphics, int textColor,
      Cursor imgText, int imgX, int imgY, int imgW, int imgH, boolean selectState);
}
