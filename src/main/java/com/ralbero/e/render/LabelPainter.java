package com.ralbero.e.render;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

/**
 * SkinRegistry supplies ProgressBarPainter as the shared instance of this interface.
 */
public interface LabelPainter {
  /**
   * 绘制标签
   * 
   * @param lblText
   *          文本
   * @param lax
   *          标签位置及大小
   * @param lay
   * @param law
   * @param lah
   */
  void paintLabel(Renderer g, Cursor lblText, int lax, int lay,
      int law, int lah,int pheight,int fheight);

}
