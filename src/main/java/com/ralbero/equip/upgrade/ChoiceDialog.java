/*
 * Singleton popup that shows an item's info panel with an optional row of option buttons, placed
 * near an anchor and kept on screen. open stores the item, anchor, style and option arrays, then
 * lays the dialog out at once if it is already initialized; otherwise onInit does it. cancel
 * clears the singleton, so the next getInstance builds a fresh dialog. cancel also disposes the
 * footer helper and dismisses any window set as close listener.
 */
package com.ralbero.equip.upgrade;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.Window;
import com.ralbero.ui.WindowListener;
import com.ralbero.ui.panel.WindowFooterRenderer;
import com.ralbero.ui.widget.AnimatedScreen;

public final class ChoiceDialog extends AnimatedScreen {
  private int[] optionExtras;
  private ItemCard handler;

  /**
   * Non-null from the first getInstance until cancel, which is exactly what isOpen reports.
   */
  private static ChoiceDialog instance;
  private ActionButtonHandler[] optionIcons;
  private String[] optionNames;
  private int anchorX;
  private int anchorY;
  private byte style = 0;

  private ChoiceDialog() {
  }

  /**
   * Disposed when the dialog is cancelled.
   */
  WindowFooterRenderer layoutHelper = new WindowFooterRenderer();

  public final static ChoiceDialog getInstance() {
    if (instance == null) {
      instance = new ChoiceDialog();
    }
    return instance;
  }

  public final static boolean isOpen() {
    return instance != null;
  }



  /**
   * Height is 580 with buttons and 530 without. Style 1 centres the 480-wide box on the anchor,
   * while other styles put its top-left corner there. On a 1280-wide screen an x of 1000 would
   * reach 1480, past 1275, so x becomes 1280 - 5 - 15 - 480 = 780. A box too tall for its y is
   * centred vertically instead.
   */
  private void layout() {
    super.clearChildren();
    int h1 = optionNames != null ? 580 : 530;

    int x = anchorX;
    int y = anchorY;
    if (style == 1) {
      x = this.anchorX - 480 / 2;
      y = this.anchorY - h1 / 2;
    }

    if (x < 5) {
      x = 5;
    }
    if (y < 5) {
      y = 5;
    }

    if (x + 480 > DefaultPlatform.getDefault().getScreenWidth() - 5) {
      x = DefaultPlatform.getDefault().getScreenWidth() - 5 - 15 - 480;
    }
    if (y + h1 > DefaultPlatform.getDefault().getScreenHeight() - 5) {
      y = (DefaultPlatform.getDefault().getScreenHeight() - h1) / 2;
    }

    super.setBounds(x, y, 480, h1);
    dialogX = x;
    dialogY = y;
    super.setCloseOnMiss(true);
    super.setHeaderHeight(0);
    // Skipped after fadeOut, so later layouts keep the cleared tint.
    if (useFade) super.setTint(0.5f);
    super.setRenderer(new PanelRenderDelegate(this));
    super.setAnimation(TRANSITION_CENTER_CLEAR);

    Container c1 = new Container();
    c1.setBounds(0, 0, super.getWidth(), super.getHeight());
    super.addChild(c1);

    ItemInfoPanel infoPanel = new ItemInfoPanel(this.handler);
    infoPanel.setBounds(0, 0, 470, 480);
    super.getContentArea().addChild(infoPanel);
    infoPanel.buildLayout();
    if (optionNames != null) {
      int y2 = infoPanel.getHeight() + 5 + 5;
      int w = 480;
      // buttons are 180 wide with a 5 gap, centred horizontally
      int x2 = (w - optionNames.length * 180 - optionNames.length * 5) / 2;
      // With two options, x2 starts at (480 - 360 - 10) / 2 = 55 and the second button sits at 55
      // + 180 + 5 = 240. optionExtras and optionIcons, when given, must be at least as long as
      // optionNames.
      for (byte i = 0; i < optionNames.length; i ++) {
        ActionButton btn = new ActionButton();
        btn.setText(optionNames[i]);
        if (optionExtras != null) {
          btn.setId(optionExtras[i]);
        }
        // Every button reports to the singleton instance.
        btn.setListener(ChoiceDialog.instance);
        btn.setBounds(x2, y2, 180, 65);
        if (optionIcons != null) btn.setHandler(optionIcons[i]);
        super.getContentArea().addChild(btn);
        x2 += btn.getWidth() + 5;
      }
    }
  }

  public final ChoiceDialog open(ItemCard ic, int x, int y, byte style, int[] optionExtras, String[] optionNames, ActionButtonHandler[] optionIcons) {
    this.handler = ic;
    this.style = style;
    this.anchorX = x;
    this.anchorY = y;
    this.optionNames = optionNames;
    this.optionIcons = optionIcons;
    this.optionExtras = optionExtras;
    if (super.isInitialized()) {
      layout();
    }
    return this;
  }

  public final ChoiceDialog openSimple(ItemCard c, int x, int y, byte style, String[] optionNames, ActionButtonHandler[] optionIcons) {
    return open(c, x, y, style, null, optionNames, optionIcons);
  }

  private Window closeListener;

  public final void setCloseListener(Window l) {
    this.closeListener = l;
  }

  /**
   * This overload hands the listener to the superclass, unlike the Window overload, whose window
   * is dismissed on cancel.
   */
  public final void setCloseListener(WindowListener l) { super.setListener(l); }

  @Override
  public final void onInit() {
    layout();
  }

  @Override
  public final void cancel() {
    instance = null;
    layoutHelper.dispose();
    if (closeListener != null) {
      closeListener.dismiss();
    }
  }

  private boolean useFade = true;

  /**
   * Position chosen by the last layout, after clamping.
   */
  private int dialogX;
  private int dialogY;

  public final void restorePosition() {
    if (dialogX > 0 || dialogY > 0
        || dialogX != super.getX() || dialogY != super.getY()) {
      super.moveBy(dialogX, dialogY);
    }
  }

  /**
   * After this the tint is zero, and later layouts no longer apply the half tint.
   */
  public final void fadeOut() {
    useFade = false;
    if (!useFade) {
      super.setTint(0.0f);
    }
  }
}
