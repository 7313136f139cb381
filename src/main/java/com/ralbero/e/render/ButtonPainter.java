package com.ralbero.e.render;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;

/**
 * The button skins draw a null btn like one in state 0, and ignore extra.
 */
public interface ButtonPainter {
  /**
   * 绘制按钮
   * 
   * @param bx
   *          按钮位置
   * @param by
   * @param bw
   *          按钮大小
   * @param bh
   * @param focused
   *          是否被选中
   * @param lblText
   *          按钮文本
   * @param btn
   *          按钮实例
   */
  void paintButton(Renderer g, Cursor lblText, int bx,
      int by, int bw, int bh, boolean focused, Object extra, ActionButton btn);

}
