package com.ralbero.e.render;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

/**
 * CheckBoxSkin reads the last parameter as an enabled flag, not focus; false draws it grayed.
 */
public interface CheckBoxPainter {
  /**
   * 绘制复选框
   * 
   * @param lblText
   *          复选框右的文本
   * @param cbx
   *          复选框的位置及大小
   * @param cby
   * @param cbw
   * @param cbh
   */
  void paintCheckBox(Renderer g, Cursor lblText, int cbx, int cby,
      int cbw, int cbh, boolean checked, boolean hasFocus);

}
