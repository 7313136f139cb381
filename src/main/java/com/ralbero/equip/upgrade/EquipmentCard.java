/*
 * Equipment variant of ItemCard that adds stack count, enhancement level, durability, slot type,
 * experience and an array of card sockets. Quality codes map to one of eight background textures
 * loaded when the class initializes. copyFrom clones another card field by field through the base
 * setters, so the base class rebuilds its display texts as the values are applied.
 */
package com.ralbero.equip.upgrade;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class EquipmentCard extends ItemCard {
  private short itemId;
  /**
   * Count and enhancement level default to 1 until they are set or copied.
   */
  private int count = 1;
  private boolean bolt3 = false;
  private int enhanceLevel = 1;
  private CardSlot[] sockets;
  private int durability;
  private byte slotType;
  private int exp = 0;
  /**
   * Loaded once at class initialization; the index order follows qualityIndex, not the numeric
   * quality codes.
   */
  private static Texture[] backgrounds = new Texture[] {
    DefaultPlatform.getDefault().loadTexture("/images/fw/equipbg1.png"),
    DefaultPlatform.getDefault().loadTexture("/images/fw/equipbg2.png"),
    DefaultPlatform.getDefault().loadTexture("/images/fw/equipbg3.png"),
    DefaultPlatform.getDefault().loadTexture("/images/fw/equipbg4.png"),
    DefaultPlatform.getDefault().loadTexture("/images/fw/equipbg5.png"),
    DefaultPlatform.getDefault().loadTexture("/images/fw/equipbg6.png"),
    DefaultPlatform.getDefault().loadTexture("/images/fw/equipbg7.png"),
    DefaultPlatform.getDefault().loadTexture("/images/fw/equipbg8.png")
  };
  public static byte QUALITY_NORMAL = 1;
  public static byte QUALITY_FINE = 2;
  public static byte QUALITY_RARE = 3;
  public static byte QUALITY_EPIC = 4;
  public static byte QUALITY_LEGEND = 5;
  public static byte QUALITY_MYTH = 6;
  public static byte QUALITY_RELIC = 7;
  public static byte QUALITY_SUPREME = 8;

  private byte flags = 0;
  private byte rank2 = 0;

  /**
   * NORMAL 1 gives 0, RARE 3 gives 1, FINE 2 gives 2, EPIC 4 gives 3, MYTH 6 gives 4, LEGEND 5
   * gives 5, RELIC 7 gives 6 and SUPREME 8 gives 7. Any other code gives -1.
   */
  public final static byte qualityIndex(short quality) {
    byte id;
    if (quality == QUALITY_NORMAL) {
      id = 0;
    } else if (quality == QUALITY_RARE) {
      id = 1;
    } else if (quality == QUALITY_FINE) {
      id = 2;
    } else if (quality == QUALITY_EPIC) {
      id = 3;
    } else if (quality == QUALITY_MYTH) {
      id = 4;
    } else if (quality == QUALITY_LEGEND) {
      id = 5;
    } else if (quality == QUALITY_RELIC) {
      id = 6;
    } else if (quality == QUALITY_SUPREME) {
      id = 7;
    } else {
      id = -1;
    }
    return id;
  }

  /**
   * The quality must be one of the eight codes, because -1 from qualityIndex makes the array
   * access throw ArrayIndexOutOfBoundsException.
   */
  public final static Texture getBackground(short quality) {
    return backgrounds[qualityIndex(quality)];
  }

  /**
   * Copies every base and own field from templ. Attribute, id and socket arrays are newly
   * allocated. Strings and linked cards are shared references. templ's attribute and id arrays
   * must be non-null.
   */
  public final void copyFrom(EquipmentCard templ) {
    // Fresh lines start with type 0 and value 0. setAttribute skips zero values and unnamed stats,
    // so such lines keep those defaults.
    super.createAttributes((byte) templ.getAttributes().length);
    for (int i = 0; i < templ.getAttributes().length; i++) {
      super.setAttribute(i, templ.getAttributes()[i].getAttrType(), templ.getAttributes()[i].getAttrValue());
    }
    super.setBound(templ.isBound());
    super.setBindKind(templ.getBindKind());
    super.setCategory(templ.getCategory());
    super.setSubType(templ.getSubType());
    super.setPower(templ.getPower());
    super.setBroken(templ.isBroken());
    super.setExtraText(templ.getExtraText());
    super.setSubtitle(templ.getSubtitle());
    super.setMarked(templ.isMarked());
    super.setIconId(templ.getIconId());
    super.setFlagged(templ.isFlagged());
    super.allocateIds(templ.getIds().length);
    for (int i = 0; i < templ.getIds().length; i++) {
      super.setId(i, templ.getIds()[i]);
    }
    super.setLevel(templ.getLevel());
    super.setRank(templ.getRank());
    super.setPrice(templ.getPrice());
    super.setName(templ.getName());
    super.setQuality(templ.getQuality());
    super.setRequiredLevel(templ.getRequiredLevel());
    super.setDuration(templ.getDuration());
    super.setItemType(templ.getItemType());

    this.itemId = templ.itemId;
    this.count = templ.count;
    this.bolt3 = templ.bolt3;
    allocateIds(templ.getIds().length);
    for (int i = 0; i < templ.getIds().length; i++) {
      super.setId(i, templ.getIds()[i]);
    }
    // A template without sockets leaves this card's current socket array unchanged. Otherwise new
    // slots owned by this card take each template slot's enabled flag and linked card, but not its
    // selection.
    if (templ.sockets != null) {
      allocateSockets(templ.sockets.length);
      for (int i = 0; i < templ.sockets.length; i++) {
        this.sockets[i].setEnabled(templ.sockets[i].isEnabled());
        this.sockets[i].setLinkedCard(templ.sockets[i].getLinkedCard());
      }
    }
    this.enhanceLevel = templ.enhanceLevel;
    this.durability = templ.durability;
    this.slotType = templ.slotType;
    this.exp = templ.exp;
    this.flags = templ.flags;
    this.rank2 = templ.rank2;
  }

  public final int getCount() {
    return count;
  }

  public final void setItemId(short itemId) {
    this.itemId = itemId;
  }

  public final void setCount(int count) {
    this.count = count;
  }

  public final void setEnhanceLevel(int enhanceLevel) {
    this.enhanceLevel = enhanceLevel;
  }

  public final CardSlot[] getSockets() {
    return sockets;
  }

  public final CardSlot[] getSlots() { return getSockets(); }

  /**
   * Replaces any existing sockets with count new disabled, empty slots owned by this card; a count
   * of 0 gives an empty array.
   */
  public final void allocateSockets(int count) {
    this.sockets = new CardSlot[count];
    for (byte i = 0; i < sockets.length; i ++) {
      sockets[i] = new CardSlot(this);
    }
  }

  public final byte getSlotType() {
    return slotType;
  }

  public final void setSlotType(byte slotType) {
    this.slotType = slotType;
  }
}
