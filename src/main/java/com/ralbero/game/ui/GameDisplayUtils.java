/*
 * Static lookups that turn stat, quality, class and VIP codes into display text, colors, labels
 * and images. Text labels are built through ResourceCache.loadPage and item backgrounds through
 * ResourceCache.loadImage. The money icon and the class head icons are loaded straight from the
 * platform and kept in this class's own static caches. Each lookup is independent, so callers can
 * use any of them in any order.
 */
package com.ralbero.game.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ObjectStack;
import com.ralbero.platform.Texture;
import com.ralbero.cache.ResourceCache;

public final class GameDisplayUtils {
   private static Cursor[][] itemSlotGrid = new Cursor[4][3];
   private static Texture reservedIcon = null;
   private static Texture spareIcon = null;
   private static Texture gameMoneyIcon = null;
   private static Texture extraIcon = null;
   /**
    * Keyed by class index; getHeadIcon reloads an entry when it is missing or its texture has been
    * released.
    */
   static ObjectStack headIconCache = DefaultPlatform.getDefault().createObjectStack();
   private static String[] classNames = new String[]{"侠剑客", "女行者", "暗修罗", "妖灵师"};

   /**
    * Loaded on the first call and reused afterwards, so every caller shares one texture.
    */
   public static Texture getGameMoneyIcon() {
      if(gameMoneyIcon == null) {
         gameMoneyIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_gamemoney.png");
      }
      return gameMoneyIcon;
   }

   /** Get the display name of a stat type, or null if the type is unknown */
   public static String getStatName(byte statType) {
      // Stays null when no branch matches, for example statType 5 or 100; codes 11 and 101 both
      // map to the same label.
      String name = null;

      if(statType == 4) {
         name = "等级";
      } else if(statType == 9) {
         name = "经验";
      } else if(statType == 10) {
         name = "武力";
      } else if(statType == 11) {
         name = "智力";
      } else if(statType == 12) {
         name = "物攻";
      } else if(statType == 13) {
         name = "物防";
      } else if(statType == 14) {
         name = "魔攻";
      } else if(statType == 15) {
         name = "魔防";
      } else if(statType == 16) {
         name = "破甲";
      } else if(statType == 17) {
         name = "免伤";
      } else if(statType == 18) {
         name = "暴击";
      } else if(statType == 19) {
         name = "暴击率";
      } else if(statType == 20) {
         name = "暴抗率";
      } else if(statType == 21) {
         name = "暴伤率";
      } else if(statType == 6) {
         name = "生命";
      } else if(statType == 101) {
         name = "智力";
      } else if(statType == 102) {
         name = "敏捷";
      } else if(statType == 103) {
         name = "蛮力";
      } else if(statType == 104) {
         name = "体质";
      } else if(statType == 30) {
         name = "暴抗";
      } else if(statType == 31) {
         name = "暴伤";
      } else if(statType == 32) {
         name = "命魂";
      } else if(statType == 33) {
         name = "艺宝";
      } else if(statType == 24) {
         name = "体力";
      }

      return name;
   }

   /** Get the label for a stat type */
   public static Cursor getStatLabel(byte statType) {
      // For a type getStatName doesn't know, the null name is passed on to loadPage unchanged.
      String name = getStatName(statType);
      return ResourceCache.getInstance().loadPage(name);
   }

   /** Get the text color of a quality level */
   public static int getStatColor(byte b) {
      // Quality 1 and any value outside 2 to 7, such as 0 or 8, keep this default.
      int color = 16777215; // white

      if(b == 2) {
         color = 1827862;
      } else if(b == 3) {
         color = 2785525;
      } else if(b == 4) {
         color = 14716415;
      } else if(b == 5) {
         color = 16767796;
      } else if(b == 6) {
         color = 15836937;
      } else if(b == 7) {
         color = 8000779;
      }

      return color;
   }

   /** Get the item background image of a quality level */
   public static Texture getItemBackground(byte b) {
      // Codes 1 to 7 map to files 101.png to 107.png, so 3 loads 103.png; any other code returns
      // null without loading anything.
      Texture bg = null;

      if(b == 1) {
         bg = ResourceCache.getInstance().loadImage("/images/fw/itembg/101.png");
      } else if(b == 2) {
         bg = ResourceCache.getInstance().loadImage("/images/fw/itembg/102.png");
      } else if(b == 3) {
         bg = ResourceCache.getInstance().loadImage("/images/fw/itembg/103.png");
      } else if(b == 4) {
         bg = ResourceCache.getInstance().loadImage("/images/fw/itembg/104.png");
      } else if(b == 5) {
         bg = ResourceCache.getInstance().loadImage("/images/fw/itembg/105.png");
      } else if(b == 6) {
         bg = ResourceCache.getInstance().loadImage("/images/fw/itembg/106.png");
      } else if(b == 7) {
         bg = ResourceCache.getInstance().loadImage("/images/fw/itembg/107.png");
      }

      return bg;
   }

   /** Get item quality name */
   public static String getQualityName(byte b) {
      // Every path assigns a name, with unknown codes getting the fallback label, so unlike
      // getStatName this never returns null or the empty string.
      String name = "";
      if(b == 1) {
         name = "普通";
      } else if(b == 2) {
         name = "优良";
      } else if(b == 3) {
         name = "精品";
      } else if(b == 4) {
         name = "极品";
      } else if(b == 5) {
         name = "史诗";
      } else if(b == 6) {
         name = "传说";
      } else if(b == 7) {
         name = "神器";
      } else {
         name = "未知";
      }
      return name;
   }

   /** Get VIP level icon label */
   public static Cursor getVipLabel(byte vipLevel) {
      // The key is "VIP" followed by the decimal level, so level 3 gives "VIP3" and -1 gives
      // "VIP-1".
      String key = new StringBuilder().append("VIP").append(vipLevel).toString();
      return ResourceCache.getInstance().loadPage(key);
   }

   /** Get head icon by class index (1-4) */
   public static Texture getHeadIcon(byte classIndex) {
      Texture icon = (Texture)headIconCache.get(classIndex);
      // A released texture counts as missing, so the image is loaded again rather than handing
      // back a dead texture.
      if(icon == null || icon.isReleased()) {
         icon = null;
         if(classIndex == 1) {
            icon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_player_head01.png");
         } else if(classIndex == 2) {
            icon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_player_head02.png");
         } else if(classIndex == 3) {
            icon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_player_head03.png");
         } else if(classIndex == 4) {
            icon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_vocation_14.png");
         }
         // For an index outside 1 to 4 the null icon is stored, so every later call for that index
         // enters this branch again.
         headIconCache.put(classIndex, icon);
      }
      return icon;
   }

   /** Get class name label by class index (1-4) */
   public static Cursor getClassLabel(byte classIndex) {
      // Indexes are 1-based: 4 reads element 3, while 0 or 5 throws
      // ArrayIndexOutOfBoundsException.
      String name = classNames[classIndex - 1];
      return ResourceCache.getInstance().loadPage(name);
   }
}
