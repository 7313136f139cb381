/*
 * Holds an item's data together with display strings derived from it, and draws the item either as
 * an icon in a box or at a percentage scale. ResourceCache turns the stored texts into Cursor
 * pages when a getter is called. Items of type 2 and category 1 whose first attribute has stat
 * type 32 draw a quality-specific life-soul picture with their name and level. All other items
 * draw the icon looked up by iconId. A shared splinter texture is overlaid on the icon when
 * hasSplinter is set.
 */
package com.ralbero.equip.upgrade;

import com.ralbero.cache.ResourceCache;
import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;

/**
 * Card data and drawing. Setters that feed display text (bind, title, level, price, requirement,
 * quality) rebuild that text immediately.
 */
public class ItemCard {
  private byte category;
  private byte subType;
  private int power;
  private boolean broken;
  private long[] ids;
  private String extraText;
  private boolean marked;
  private int iconId;
  private byte bindKind;
  private boolean bound;
  private boolean flagged;
  private String subtitle;
  /**
   * Null until createAttributes runs; hasLifeSoul and setAttribute both rely on it being sized.
   */
  private AttributeLine[] attributes = null;
  /**
   * The derived strings start empty and are set by their matching setters.
   */
  private String bindText = "";
  private int level;
  private String line = "";
  private String levelText = "";
  private short rank = 0;
  private String name;
  private boolean locked;
  private int price;
  private String priceLabel = "";
  private byte quality;
  private String cachedTitle = "";
  private String qualityLabel = "";
  private int requiredLevel;
  private String requirementText = "";
  private int duration;
  private byte itemType;
  private boolean textDirty = false;
  private boolean hasSplinter;
  /**
   * One texture shared by every card. Highlighting it in one draw affects every card that uses it,
   * so the draw methods switch the highlight back off.
   */
  private static Texture splinterIcon;

  /**
   * Prefix that is removed from the name before it is drawn on a life-soul card.
   */
  private String fateLabel = "命魄：";

  static {
    splinterIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/splinter.png");
  }

  /**
   * Qualities 1 to 7 each pick their own file; any other quality, including 8, gives null.
   */
  private Texture loadLifeSoulIcon() {
    Texture tex = null;
    if (quality == 1) {
      tex = ResourceCache.getInstance().loadImage("/images/fw/fw_lifesoul_1.png");
    } else if (quality == 2) {
      tex = ResourceCache.getInstance().loadImage("/images/fw/fw_lifesoul_2.png");
    } else if (quality == 3) {
      tex = ResourceCache.getInstance().loadImage("/images/fw/fw_lifesoul_3.png");
    } else if (quality == 4) {
      tex = ResourceCache.getInstance().loadImage("/images/fw/fw_lifesoul_4.png");
    } else if (quality == 5) {
      tex = ResourceCache.getInstance().loadImage("/images/fw/fw_lifesoul_5.png");
    } else if (quality == 6) {
      tex = ResourceCache.getInstance().loadImage("/images/fw/fw_lifesoul_6.png");
    } else if (quality == 7) {
      tex = ResourceCache.getInstance().loadImage("/images/fw/fw_lifesoul_7.png");
    }
    return tex;
  }

  private void drawNameAndLevel(Renderer r, int x, int y, int w, int h) {
    Font oldFont = r.getFont();
    // Switches to the size-15 font and restores the caller's font at the end.
    r.setFont(GameResources.fontSize15);
    String nameStr = this.name;
    // For a name made of this prefix followed by X, only X is drawn.
    if (nameStr.startsWith(fateLabel)) {
      nameStr = nameStr.substring(fateLabel.length());
    }
    Cursor nameDisplay = ResourceCache.getInstance().loadPage(nameStr);
    // Both lines are centred across width w, and the name is also centred vertically in height h.
    // Both are drawn in the quality's stat colour.
    int nameX = FrameRenderer.centerTextX(r, nameDisplay, x, w);
    int nameY = FrameRenderer.centerTextY(r, y, h);
    r.drawText(nameDisplay, GameDisplayUtils.getStatColor(this.quality), 0, nameX, nameY, Alignment.LEFT);
    Cursor levelDisplay = ResourceCache.getInstance().loadPage("Lv." + this.level);
    int levelX = FrameRenderer.centerTextX(r, levelDisplay, x, w);
    // The level line sits one line height of the size-15 font below the name.
    int levelY = nameY + r.getFont().getLineHeight();
    r.drawText(levelDisplay, GameDisplayUtils.getStatColor(this.quality), 0, levelX, levelY, Alignment.LEFT);
    r.setFont(oldFont);
  }

  /**
   * Draws the icon stretched to w by h, and the splinter at a fixed 30 by 30, offset 5 pixels into
   * the box. A null icon draws nothing, splinter included. Highlight is on only during a selected
   * draw and is cleared right after, since both textures may be shared with other cards.
   */
  private void drawIcon(Renderer r, Texture icon, int x, int y, int w, int h, boolean selected) {
    if (icon != null) {
      if (selected) {
        icon.setHighlight(true);
        splinterIcon.setHighlight(true);
        r.drawTexture(icon, x, y, w, h, 0, 0, icon.getWidth(), icon.getHeight());
        if (hasSplinter) r.drawTexture(splinterIcon, x + 5, y + 5, 30, 30, 0, 0, splinterIcon.getWidth(), splinterIcon.getHeight());
        icon.setHighlight(false);
        splinterIcon.setHighlight(false);
      } else {
        r.drawTexture(icon, x, y, w, h, 0, 0, icon.getWidth(), icon.getHeight());
        if (hasSplinter) r.drawTexture(splinterIcon, x + 5, y + 5, 30, 30, 0, 0, splinterIcon.getWidth(), splinterIcon.getHeight());
      }
    }
  }

  /**
   * Proportion 100 draws at native size with a 30 by 30 splinter. Other values scale by integer
   * percent, so a 78-pixel icon at 50 becomes 39 pixels and the splinter shrinks to 10 by 10. The
   * icon must be non-null here.
   */
  private void drawIconScaled(Renderer r, Texture icon, int x, int y, boolean selected, int proportion) {
    if (selected) {
      icon.setHighlight(true);
      splinterIcon.setHighlight(true);
      if (proportion == 100) {
        r.drawTexture(icon, x, y);
        if (hasSplinter) r.drawTexture(splinterIcon, x + 5, y + 5, 30, 30, 0, 0, splinterIcon.getWidth(), splinterIcon.getHeight());
      } else {
        r.drawTexture(icon, x, y, icon.getWidth() * proportion / 100, icon.getHeight() * proportion / 100, 0, 0, icon.getWidth(), icon.getHeight());
        if (hasSplinter) r.drawTexture(splinterIcon, x + 5, y + 5, 10, 10, 0, 0, splinterIcon.getWidth(), splinterIcon.getHeight());
      }
      icon.setHighlight(false);
      splinterIcon.setHighlight(false);
    } else {
      if (proportion == 100) {
        r.drawTexture(icon, x, y);
        if (hasSplinter) r.drawTexture(splinterIcon, x + 5, y + 5, 30, 30, 0, 0, splinterIcon.getWidth(), splinterIcon.getHeight());
      } else {
        r.drawTexture(icon, x, y, icon.getWidth() * proportion / 100, icon.getHeight() * proportion / 100, 0, 0, icon.getWidth(), icon.getHeight());
        if (hasSplinter) r.drawTexture(splinterIcon, x + 5, y + 5, 10, 10, 0, 0, splinterIcon.getWidth(), splinterIcon.getHeight());
      }
    }
  }

  /**
   * Scaled draw of the regular item icon only, without the life-soul check; draw below is an
   * alias.
   */
  public final void drawIcon(Renderer r, int x, int y, boolean selected, int proportion) {
    drawIconScaled(r, getIcon(), x, y, selected, proportion);
  }

  public final void draw(Renderer r, int x, int y, boolean selected, int proportion) { drawIcon(r, x, y, selected, proportion); }

  public final int getIconWidth() {
    // A reported width of 0 is replaced by 78.
    return getIcon().getWidth() == 0 ? 78 : getIcon().getWidth();
  }

  public final int getIconHeight() {
    // Same fallback of 78 for a height of 0.
    return getIcon().getHeight() == 0 ? 78 : getIcon().getHeight();
  }

  /**
   * A bound item always gets the bound label. Otherwise bind kinds 1 and 2 pick their own labels,
   * and any other kind leaves bindText as it was, which starts out empty.
   */
  private void updateBindText() {
    if (this.bound) {
      this.bindText = "已绑定";
    } else {
      if (bindKind == 1) {
        this.bindText = "拾取绑定";
      } else if (this.bindKind == 2) {
        this.bindText = "装备绑定";
      }
    }
  }

  public final boolean hasLifeSoul() {
    // The attribute array must be non-empty when type is 2 and category is 1, since its first line
    // is read.
    return this.itemType == 2 && this.category == 1 && this.attributes != null && this.attributes[0].getAttrType() == 32;
  }

  public final int getIconId() {
    return this.iconId;
  }

  private void updateTitle() {
    // Built from both name and level, so setName and setLevel each refresh it. Name X at level 10
    // gives X, two spaces, 10 and the level suffix.
    this.cachedTitle = this.name + "  " + this.level + "级";
  }

  public final void setAttribute(int index, byte attrType, int value) {
    // Zero values and stat types with no display name are ignored, and the line keeps its previous
    // contents. The index must be below the size given to createAttributes.
    if (value == 0) return;
    boolean ok = GameDisplayUtils.getStatName(attrType) != null;
    if (ok) attributes[index].set(attrType, value);
  }

  /**
   * allocateIds must run first to size the array.
   */
  public final void setId(int index, long id) {
    ids[index] = id;
  }

  public final long[] getIds() {
    return this.ids;
  }

  public void setName(String text) {
    this.name = text;
    updateTitle();
    textDirty = false;
  }

  public final void setExtraText(String extraValue) {
    this.extraText = extraValue;
    textDirty = false;
  }

  public final void setHasSplinter(boolean hasSplinter) {
    this.hasSplinter = hasSplinter;
  }

  /**
   * Replaces any earlier lines with fresh ones of type 0 and value 0; the byte length caps the
   * count at 127.
   */
  public final void createAttributes(byte length) {
    this.attributes = new AttributeLine[length];
    for (int i = 0; i < attributes.length; i ++) {
      this.attributes[i] = new AttributeLine();
    }
  }

  public void setLevel(int level) {
    // The level followed by the level suffix, which getLevelText serves.
    this.level = level;
    this.levelText = this.level + "级";
    updateTitle();
    textDirty = false;
  }

  /**
   * Does nothing here; it is not final, so subclasses may give it behaviour.
   */
  public void refresh() {

  }

  public final int getLevel() {
    return this.level;
  }

  public final int getEquipLevel() { return getLevel(); }

  public final short getRank() {
    return this.rank;
  }

  public final void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public final void setFlagged(boolean flagged) {
    this.flagged = flagged;
  }

  public final void setBindKind(byte data) {
    this.bindKind = data;
    updateBindText();
  }

  public final void setRank(short rank) {
    this.rank = rank;
  }

  public final void setMarked(boolean b) {
    this.marked = b;
  }

  public final int getPrice() {
    return this.price;
  }

  /**
   * Like the other text getters, this asks ResourceCache for a page of the current string on every
   * call.
   */
  public Cursor getLevelText() {
    return ResourceCache.getInstance().loadPage(this.levelText);
  }

  public final void setBroken(boolean flag) {
    this.broken = flag;
  }

  public final void setCategory(byte category) {
    this.category = category;
  }

  public final void setPower(int power) {
    this.power = power;
  }

  public final Cursor getPriceLabel() {
    return ResourceCache.getInstance().loadPage(this.priceLabel);
  }

  public Cursor getNameText() {
    return ResourceCache.getInstance().loadPage(this.name);
  }

  public final void setSubType(byte data) {
    this.subType = data;
  }

  public Texture getIcon() {
    // Looked up by iconId in the item icon set on every call. getIconWidth, getIconHeight and the
    // draws for regular items all go through here.
    Texture tex = ImageCache.getInstance().getImage("/images/ui/icons/items", this.iconId, 888888);
    return tex;
  }

  public final void setIconId(int i) {
    this.iconId = i;
  }

  public final String getName() {
    return this.name;
  }

  public final void setLocked(boolean b) {
    this.locked = b;
  }

  public final byte getQuality() {
    return this.quality;
  }

  public final void setQuality(byte quality) {
    this.quality = quality;
    // The label comes from GameDisplayUtils for the new quality. loadLifeSoulIcon and the name
    // colour read quality again at draw time.
    this.qualityLabel = GameDisplayUtils.getQualityName(this.quality);
    textDirty = false;
  }

  public final Cursor getQualityLabel() {
    return ResourceCache.getInstance().loadPage(qualityLabel);
  }

  public final int getRequiredLevel() {
    return this.requiredLevel;
  }

  public final int getDuration() {
    return this.duration;
  }

  /**
   * Replaces any previous ids with zeros.
   */
  public final void allocateIds(int length) {
    this.ids = new long[length];
  }

  public final byte getItemType() {
    return this.itemType;
  }

  public final boolean isFlagged() {
    return flagged;
  }

  public final boolean isMarked() {
    return marked;
  }

  public final void setBound(boolean b) {
    this.bound = b;
    updateBindText();
  }

  public final boolean isBroken() {
    return broken;
  }

  public final boolean isLocked() {
    return locked;
  }

  public final AttributeLine[] getAttributes() {
    return attributes;
  }

  public final byte getBindKind() {
    return bindKind;
  }

  public final byte getCategory() {
    return category;
  }

  public final byte getSubType() {
    return subType;
  }

  public final void setPrice(int price) {
    this.price = price;
    // For a price of 250, the label is the sell-price prefix, then 250, then the coin suffix.
    this.priceLabel = "出售单价：" + price + "金币";
    textDirty = false;
  }

  public final void setRequiredLevel(int level) {
    this.requiredLevel = level;
    // For level 30, the text is the requirement prefix followed by 30.
    this.requirementText = "需求等级：" + this.requiredLevel;
    textDirty = false;
  }

  public final int getPower() {
    return power;
  }

  public Cursor getSubtitleText() {
    // Returns null when no subtitle is set, so callers must check; getExtraTextLabel below does
    // the same for extraText.
    return subtitle == null ? null : ResourceCache.getInstance().loadPage(this.subtitle);
  }

  public Cursor getExtraTextLabel() {
    return extraText == null ? null : ResourceCache.getInstance().loadPage(this.extraText);
  }

  public final String getExtraText() {
    return extraText;
  }

  public final boolean isBound() {
    return bound;
  }

  public final void setDuration(int duration) {
    this.duration = duration;
    textDirty = false;
  }

  public final void setItemType(byte itemType) {
    this.itemType = itemType;
    textDirty = false;
  }

  public final String getSubtitle() {
    return subtitle;
  }

  /**
   * Life-soul items draw their quality picture in the box, then the name and level centred over
   * the same box. Other items draw only their icon, with no name.
   */
  public final void drawCard(Renderer r, int x, int y, int w, int h, boolean selected) {
    if (this.hasLifeSoul()) {
      Texture icon = loadLifeSoulIcon();
      drawIcon(r, icon, x, y, w, h, selected);
      drawNameAndLevel(r, x, y, w, h);
    } else {
      Texture tex = getIcon();
      drawIcon(r, tex, x, y, w, h, selected);
    }
  }

  /**
   * For life-soul items, nothing is drawn when the quality has no picture. Otherwise the name and
   * level are centred over the picture's unscaled size, even when proportion is not 100. Other
   * items go straight to the scaled draw, which needs getIcon to return non-null.
   */
  public final void drawCardScaled(Renderer r, int x, int y, boolean selected, int proportion) {
    if (this.hasLifeSoul()) {
      Texture icon = loadLifeSoulIcon();
      if (icon != null) {
        drawIconScaled(r, icon, x, y, selected, proportion);
        drawNameAndLevel(r, x, y, icon.getWidth(), icon.getHeight());
      }
    } else {
      Texture tex = getIcon();
      drawIconScaled(r, tex, x, y, selected, proportion);
    }
  }

}
