/*
 * Modal popup that shows what a claimed sign-in reward gave: a caption, one row for each nonzero
 * coin, ingot and strength amount, a row for an item, and a confirm button. show stores the entry
 * and title, and start opens the popup. onInit loads the textures, sets a centered 595 by 280
 * frame and installs RewardPopupTipDrawer on the content area. On its first paint that drawer
 * calls addContent, which adds a container painted by RewardPopupItemDrawer plus the close button,
 * and markShown stops this from repeating.
 */
package com.ralbero.ui.signin;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.ui.panel.BgPanel0104Renderer;
import com.ralbero.ui.panel.WindowTitleRenderer;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;

public final class RewardPopup extends AnimatedScreen
{
  private static RewardPopup instance;
  private WindowTitleRenderer layout;
  BgPanel0104Renderer contentPainter;
  private Texture[] icons;
  private Texture titleBackground;
  Texture gameMoneyIcon;
  Texture ingotIcon;
  private Texture staminaIcon;
  Texture expIcon;
  private Texture honorIcon;
  /**
   * Entry being shown; set by show and read by both drawers on every paint, so it must be set
   * before the popup first paints.
   */
  RewardEntry reward;
  /**
   * Title the tip drawer appends to its claim prefix.
   */
  String title3;
  /**
   * Set once the rows container and button are added; because cancel forces a fresh popup, a
   * reopened popup starts false and builds them again.
   */
  boolean shown = false;

  // Total height of the reward rows, used to center them vertically.
  static int measureContentHeight(RewardPopup popup, Renderer renderer, RewardEntry entry)
  {
    // Each row adds its height plus a 5-pixel gap, the same step RewardPopupItemDrawer takes while
    // drawing: coins and ingots with 30-pixel icons give 70.
    int total;
    if (entry.getCoins() > 0) {
      total = measureLabel(renderer, popup.gameMoneyIcon, "", entry.getCoins())[1] + 5;
    } else {
      total = 0;
    }
    if (entry.getIngots() > 0) {
      total += measureLabel(renderer, popup.ingotIcon, "", entry.getIngots())[1] + 5;
    }
    if (entry.getStrength() > 0) {
      total += measureLabel(renderer, popup.expIcon, "", entry.getStrength())[1] + 5;
    }
    // The item row counts half the card's icon height because the drawer paints the card at scale
    // 50.
    if ((entry.getItem() != null) && (entry.getItem().getItem() != null)) {
      ItemCard card = entry.getItem().getItem();
      int count = entry.getItem().getCount();
      Cursor text = ResourceCache.getInstance().loadPage(card.getName() + " X" + count);
      int[] size = new int[2];
      int iconWidth = card.getIconWidth() * 50 / 100 + 10;
      size[0] = renderer.getFont().stringWidth(text.toString()) + iconWidth;
      size[1] = card.getIconHeight() * 50 / 100;
      total += size[1] + 5;
    }
    return total;
  }

  /**
   * Creates the popup on demand; cancel clears instance, so the next call after a close builds a
   * new one.
   */
  public static RewardPopup getInstance()
  {
    if (instance == null) {
      instance = new RewardPopup();
    }
    return instance;
  }

  /**
   * Places the rows container at the given offsets inside the content area and the button 10
   * pixels below it, centered: a width of 535 puts the button at x + 192.
   */
  static void addContent(RewardPopup popup, int x, int y, int width, int height)
  {
    Container content = new Container();
    content.setBounds(x, y, width, height);
    content.setForceRedraw(true);
    content.setItemPainter(new RewardPopupItemDrawer(popup));
    popup.getContentArea().addChild(content);
    ActionButton button = new ActionButton();
    button.setBounds((width - 150) / 2 + x, content.getHeight() + y + 10, 150, 50);
    button.setText("确定");
    button.setHandler(new RewardPopupCloseListener(popup));
    popup.getContentArea().addChild(button);
  }

  /**
   * Returns the width and height of an icon row without drawing it: icon width plus a 10-pixel gap
   * plus text width, and the icon height; measureContentHeight reads only the height.
   */
  private static int[] measureLabel(Renderer renderer, Texture icon, String name, int amount)
  {
    Cursor text = ResourceCache.getInstance().loadPage(name + " X" + amount);

    int iconWidth = 10 + icon.getWidth();

    return new int[] { iconWidth + renderer.getFont().stringWidth(text.toString()), icon.getHeight() };
  }

  /**
   * Draws the icon at (x, y) and the text 10 pixels to its right, centered on the icon's height,
   * adding " X2" when doubled; it returns the width and height so callers can step down by the
   * height.
   */
  static int[] drawLabel(Renderer renderer, Texture icon, String name, int amount, int x, int y, boolean doubled)
  {
    renderer.drawImage(icon, x, y);
    String label = doubled ? name + " X" + amount + " X2" : name + " X" + amount;
    Cursor text = ResourceCache.getInstance().loadPage(label);
    renderer.drawColoredText(5826047, text, icon.getWidth() + x + 10, FrameRenderer.centerTextY(renderer, y, icon.getHeight()));
    int[] size = new int[2];
    int iconWidth = icon.getWidth() + 10;
    size[0] = renderer.getFont().stringWidth(text.toString()) + iconWidth;
    size[1] = icon.getHeight();
    return size;
  }

  /**
   * Static setter that lets the tip drawer record that the content has been built.
   */
  static void markShown(RewardPopup popup)
  {
    popup.shown = true;
  }

  /**
   * Only stores the entry and title and does not open anything; callers must call start
   * afterwards, as the packet handler does.
   */
  public final void show(String title, RewardEntry entry) {
    this.reward = entry;
    this.title3 = title;
  }

  @Override
  public final void onInit()
  {
    this.layout = new WindowTitleRenderer();
    this.contentPainter = new BgPanel0104Renderer();
    this.icons = new Texture[2];
    this.icons[0] = DefaultPlatform.getDefault().loadImage("/images/ui/buttons/bt2113.png");
    this.icons[1] = DefaultPlatform.getDefault().loadImage("/images/ui/rewardv2/rewardv2_stageicon.png");
    this.titleBackground = DefaultPlatform.getDefault().loadImage("/images/ui/rewardv2/titlebg.png");
    this.gameMoneyIcon = DefaultPlatform.getDefault().loadImage("/images/fw/icon_gamemoney.png");
    this.ingotIcon = DefaultPlatform.getDefault().loadImage("/images/fw/icon_realmoney.png");
    this.staminaIcon = DefaultPlatform.getDefault().loadImage("/images/fw/icon_exp.png");
    this.expIcon = DefaultPlatform.getDefault().loadImage("/images/fw/icon_stamina.png");
    this.honorIcon = DefaultPlatform.getDefault().loadImage("/images/fw/icon_hornor.png");
    // Centers the 595 by 280 frame: on a 1280 by 720 screen it lands at (342, 220).
    super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 595) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 280) / 2, 595, 280);
    super.setRenderer(this.layout);
    super.setTitle("");
    super.setHeaderHeight(0);
    super.setAnimation(TRANSITION_CENTER_CLEAR);
    super.setModal();
    super.setCloseOnMiss(true);
    super.setTint(0.5F);
    Container container = new Container();
    container.setBounds(0, 0, super.getWidth(), super.getHeight());
    super.addChild(container);
    // Installs the tip drawer, which on its first paint builds the reward rows and the button;
    // onInit adds no reward content itself.
    super.getContentArea().setItemPainter(new RewardPopupTipDrawer(this));
  }

  @Override
  public final void cancel()
  {
    // Clearing instance makes the next getInstance build a new popup. The textures are
    // released here, so this object must not be painted afterwards.
    instance = null;
    this.icons[0].release();
    this.icons[1].release();
    this.titleBackground.release();
    this.gameMoneyIcon.release();
    this.ingotIcon.release();
    this.staminaIcon.release();
    this.expIcon.release();
    this.honorIcon.release();
  }
}
