/*
 * Holds one attribute entry for the treasure panel and draws it as a card. The entry has a rank, a
 * stat type, a bonus, a status code string and a highlight flag. The rank indexes TreasurePanel's
 * background textures and, when below 6, also picks a coloured border icon. drawCard centres the
 * stat label and a "+bonus" line over the background. When highlighted, it also plays a looping
 * animation clipped to the card bounds.
 */
package com.ralbero.treasure.ui;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.cache.ResourceCache;

public final class AttributeCard {
  private int rank;
  private byte statType;
  private int bonus;
  private String statusCode;
  private Texture icon;
  /**
   * Drawn only while highlighted is true.
   */
  LoopAnimation highlightAnim = new LoopAnimation("/ani/ui/1004.ani");
  private boolean highlighted;
 
  private Cursor bonusText() {
    // Builds the text on each call; for example, bonus 25 gives "+25".
    return ResourceCache.getInstance().loadPage(new StringBuilder().append("+").append(bonus).toString());
   }
  
  public final int getRank() {
    return rank;
   }
  
  public final void setStatType(byte i) {
    statType = i;
   }
  
  public final void setRank(int i) {
    rank = i;
    // Ranks of 6 and above leave icon at its earlier value, which may be null.
    if (i < 6)
      icon = TreasurePanel.getInstance().getColorBorders()[i];
   }
  
  public final void drawCard(Renderer renderer, int x, int y, int width, int height) {
    Texture[] textures = TreasurePanel.getInstance().getAttrContainerBgs();
    // rank must be a valid index into the background array.
    renderer.drawImage(textures[rank], x, y);
    if (highlighted) {
      renderer.save();
      renderer.clipRect(x, y, width, height);
      renderer.clipRect(x, y, width, height);
      // The animation is centred horizontally and drawn 10 pixels above the vertical centre.
      highlightAnim.draw(width / 2 + x, height / 2 + y - 10);
      renderer.restore();
    }
    renderer.setFont(GameResources.fontSize18);
    int labelY = y + 20;
    // The label is centred on the background texture's width, not the width argument. For example,
    // a 120-wide texture with 60-wide text places it at x + 30.
    int labelX = x + (textures[rank].getWidth() - (renderer.getFont().measureText(GameDisplayUtils.getStatLabel(statType).toString()))) / 2;
    renderer.drawTextWithAlign(GameDisplayUtils.getStatLabel(statType), 16777215, 0, labelX, labelY, Alignment.LEFT);
    int bonusX = x + (textures[rank].getWidth() - (renderer.getFont().measureText(bonusText().toString()))) / 2;
    // The bonus line sits one line height plus 2 below the label.
    int bonusY = labelY + (renderer.getFont().getLineHeight() + 2);
    renderer.drawTextWithAlign(bonusText(), 16777215, 0, bonusX, bonusY, Alignment.LEFT);
   }
  
  public final boolean isHighlighted() {
    return highlighted;
   }
  
  public final void setBonus(int i) {
    bonus = i;
   }
  
  public final String getStatusCode() {
    return statusCode;
   }
  
  public final void setHighlighted(boolean bool) {
    highlighted = bool;
   }
  
  public final Texture getIcon() {
    return icon;
   }
  
  public final void setStatusCode(String string) {
    statusCode = string;
   }
}
