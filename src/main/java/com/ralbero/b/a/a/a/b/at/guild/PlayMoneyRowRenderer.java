/*
 * Painter for the balance row of GuildDonatePanel. It holds the same TextField it paints, so it
 * can write a new value into that field during a paint.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.TextField;
import com.ralbero.e.render.TextFieldPainter;

/**
 * Paints the balance row and refreshes its text from the player's real money whenever the two
 * differ.
 */
final class PlayMoneyRowRenderer
  implements TextFieldPainter
{
  final GuildDonatePanel outer;
  /**
   * The field this painter is attached to. buildLayout passes the same field it calls setPainter
   * on.
   */
  private final TextField balance;

  PlayMoneyRowRenderer(GuildDonatePanel paramGuildDonatePanel, TextField paramTextField)
  {
    this.outer = paramGuildDonatePanel;
    this.balance = paramTextField;
  }

  @Override
  public final void paintTextField(Renderer paramRenderer, Texture paramTexture, Cursor paramCursor1, int paramInt1, Cursor paramCursor2, int paramInt2, Cursor paramCursor3, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, Alignment paramAlignment, boolean paramBoolean)
  {
    // Keep the shown balance in step with the current value
    if (!paramCursor2.toString().equals("" + GameManager.getInstance().getPlayerStats().getRealMoney()))
      this.balance.setTextSilently("" + GameManager.getInstance().getPlayerStats().getRealMoney());
    // The layout matches GuildFundRowRenderer: the label at the field's left and the value right
    // after the label's measured width, both 5 pixels below the top.
    paramRenderer.setFont(GameResources.fontSize22);
    int i = 5 + paramInt5;
    paramRenderer.drawText(16776960, paramCursor1, paramInt4, i);
    paramRenderer.drawText(16777215, paramCursor2, paramInt4 + paramRenderer.getFont().stringWidth(paramCursor1.toString()), i);
  }
}
