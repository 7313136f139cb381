package com.ralbero.e.render;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

/**
 * SkinRegistry supplies ProgressBarPainter as the shared instance of this interface.
 */
public interface ProgressPainter {
  /**
   * 绘制进度条
   * 
   * @param label
   *          文本
   * @param value
   *          进度及其最大值
   * @param max
   * @param x
   *          位置及大小
   */
  void paintProgress(Renderer g, Cursor label, int value, int max,
      int x, int y,int width,int height);

}
