/*
 * Paints the rank cell of a MyRankRow. The value text is centered on a badge texture pinned to the
 * field's right edge, and a second icon sits to the badge's left. Both textures belong to the
 * owning MyRankRow, so this must not paint after that row's release has nulled them.
 */
package com.ralbero.ranklist;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;

final class ActionRenderer implements TextFieldPainter {
   final MyRankRow window;

   ActionRenderer(MyRankRow myRankRow) {
      this.window = myRankRow;
   }

   @Override
   public final void paintTextField(Renderer renderer, Texture texture, Cursor labelCursor, int labelStyle, Cursor myRankCursor, int valueStyle, Cursor extraCursor, int extraStyle, int x, int y, int width, int height, Alignment alignment, boolean focused) {
      renderer.setFont(GameResources.fontSize24);
      renderer.drawTexture(this.window.myRankTextIcon, x + width - this.window.myRankTextIcon.getWidth(), y + (height - this.window.myRankTextIcon.getHeight()) / 2);
      // The value cursor is drawn, not the label. Its x centers the string in the badge: width
      // 300, badge 120 and text 40 give x + 220. Its y is 17 below the badge top.
      renderer.drawText(16777215, myRankCursor, x + width - this.window.myRankTextIcon.getWidth() + (this.window.myRankTextIcon.getWidth() - renderer.getFont().stringWidth(myRankCursor.toString())) / 2, y + (height - this.window.myRankTextIcon.getHeight()) / 2 + 17);
      // The icon's right edge ends 10 pixels left of the badge.
      renderer.drawTexture(this.window.myRankIcon, x + width - this.window.myRankTextIcon.getWidth() - 10 - this.window.myRankIcon.getWidth(), y + (height - this.window.myRankIcon.getHeight()) / 2);
   }
}
