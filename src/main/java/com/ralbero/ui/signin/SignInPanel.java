/*
 * Modal sign-in window. onInit loads icons, sets a centered 985 by 680 frame with its header
 * renderer and a content container, then sends the list request. SignInPacketHandler fills
 * RewardEntryList and calls buildRewardGrid, which adds a scrolling grid of the entries using the
 * layout, painter and click listener created with the panel. The singleton exists only from
 * getInstance until cancel, which releases the loaded textures.
 */
package com.ralbero.ui.signin;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.panel.DecorationRenderer;
import com.ralbero.ui.panel.PanelBg0108Renderer;
import com.ralbero.ui.panel.TitleBarRenderer;
import com.ralbero.ui.panel.WindowBarRenderer;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.GridView;
import com.ralbero.ui.ItemSelectListener;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.e.render.GridItemPainter;
import com.ralbero.e.render.GridCellPainter;

public final class SignInPanel extends AnimatedScreen
{
  /**
   * Null until getInstance and again after cancel; isOpen tests exactly this.
   */
  private static SignInPanel instance;
  WindowBarRenderer listView;
  TitleBarRenderer cardPanel;
  PanelBg0108Renderer rewardList;
  DecorationRenderer entryView;
  Texture itemBackground;
  Texture gameMoneyIcon;
  Texture ingotIcon;
  Texture staminaIcon;
  Texture signedIcon;
  Texture newFunctionIcon;
  /**
   * Fifteen badges, index 0 for vip01; cancel releases each slot, so onInit must load all of them.
   */
  Texture[] vipIcons = new Texture[15];

  /**
   * The listener, painter and layout are created once per panel and reused by every grid
   * buildRewardGrid makes.
   */
  private ItemSelectListener clickListener = new SignInClickListener(this);
  private GridItemPainter drawListener = new SignInCellRenderer(this);
  private GridCellPainter cellPainter = new SignInCellLayout(this);

  public static SignInPanel getInstance()
  {
    if (instance == null) {
      instance = new SignInPanel();
    }
    return instance;
  }

  /**
   * True from the first getInstance until cancel, even before onInit runs; the packet handler
   * checks it before rebuilding the grid.
   */
  public static boolean isOpen() {
    return instance != null;
  }

  @Override
  public final void onInit()
  {
    this.newFunctionIcon = DefaultPlatform.getDefault()
      .loadImage("/images/ui/tip/newfunction_light.png");
    this.itemBackground = DefaultPlatform.getDefault().loadImage("/images/fw/item_icon_bg.png");
    this.gameMoneyIcon = DefaultPlatform.getDefault().loadImage("/images/fw/icon_gamemoney.png");
    this.ingotIcon = DefaultPlatform.getDefault().loadImage("/images/fw/icon_realmoney.png");
    this.staminaIcon = DefaultPlatform.getDefault().loadImage("/images/fw/icon_stamina.png");
    this.signedIcon = DefaultPlatform.getDefault().loadImage("/images/ui/signin/signed.png");
    this.vipIcons[0] = DefaultPlatform.getDefault().loadImage("/images/ui/signin/vip01.png");
    this.vipIcons[1] = DefaultPlatform.getDefault().loadImage("/images/ui/signin/vip02.png");
    this.vipIcons[2] = DefaultPlatform.getDefault().loadImage("/images/ui/signin/vip03.png");
    this.vipIcons[3] = DefaultPlatform.getDefault().loadImage("/images/ui/signin/vip04.png");
    this.vipIcons[4] = DefaultPlatform.getDefault().loadImage("/images/ui/signin/vip05.png");
    this.vipIcons[5] = DefaultPlatform.getDefault().loadImage("/images/ui/signin/vip06.png");
    this.vipIcons[6] = DefaultPlatform.getDefault().loadImage("/images/ui/signin/vip07.png");
    this.vipIcons[7] = DefaultPlatform.getDefault().loadImage("/images/ui/signin/vip08.png");
    this.vipIcons[8] = DefaultPlatform.getDefault().loadImage("/images/ui/signin/vip09.png");
    this.vipIcons[9] = DefaultPlatform.getDefault().loadImage("/images/ui/signin/vip10.png");
    this.vipIcons[10] = DefaultPlatform.getDefault().loadImage("/images/ui/signin/vip11.png");
    this.vipIcons[11] = DefaultPlatform.getDefault().loadImage("/images/ui/signin/vip12.png");
    this.vipIcons[12] = DefaultPlatform.getDefault().loadImage("/images/ui/signin/vip13.png");
    this.vipIcons[13] = DefaultPlatform.getDefault().loadImage("/images/ui/signin/vip14.png");
    this.vipIcons[14] = DefaultPlatform.getDefault().loadImage("/images/ui/signin/vip15.png");
    this.listView = new WindowBarRenderer();
    this.rewardList = new PanelBg0108Renderer();
    this.cardPanel = new TitleBarRenderer();
    this.entryView = new DecorationRenderer();
    // Centers the frame: on a 1280 by 720 screen it lands at (147, 20).
    super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 985) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 680) / 2, 985, 680);

    super.setHeaderHeight(0);
    super.setModal();
    super.setTint(0.5F);
    super.setRenderer(new SignInHeaderRenderer(this));
    Container container = new Container();
    // Insets the container 80 pixels at each side, 140 at the top and 30 at the bottom, giving 825
    // by 510 inside the 985 by 680 frame.
    container.setBounds(80, 140, super.getWidth() - 160, super.getHeight() - 170);
    super.addChild(container);
    // Sent after layout, so the reply's buildRewardGrid finds the content area ready.
    Packet.create(12869).send();
  }

  @Override
  public final void cancel() {
    // Clearing instance makes isOpen false, so a late list reply leaves this panel alone.
    instance = null;
    this.itemBackground.release();
    this.listView.dispose();
    this.gameMoneyIcon.release();
    this.ingotIcon.release();
    this.staminaIcon.release();
    this.signedIcon.release();
    if (this.newFunctionIcon != null) this.newFunctionIcon.release();
    this.newFunctionIcon = null;
    for (int i = 0; i < this.vipIcons.length; i++) {
      this.vipIcons[i].release();
      this.vipIcons[i] = null;
    }
  }

  /**
   * Called by the packet handler after each list reply; it reads the entries at call time, so the
   * list must already be filled.
   */
  public final void buildRewardGrid() {
    ScrollPanel scrollPanel = new ScrollPanel();
    scrollPanel.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());

    scrollPanel.setDirection((byte)1);
    scrollPanel.setForceRedraw(true);
    super.getContentArea().addChild(scrollPanel);
    GridView gridView = new GridView(7, 5);
    // Sizes the grid to hold every column and row with gaps: a 100-pixel cell, a 10-pixel column
    // gap and 7 columns make it 770 wide.
    gridView.setBounds(10, 10, (this.cellPainter.getCellWidth() + this.cellPainter.getColumnGap()) * gridView.getColumnCount(), (this.cellPainter.getCellHeight() + this.cellPainter.getRowGap()) * gridView.getRowCount());

    // cellPainter lays out the entries, drawListener paints each cell, and taps go to
    // clickListener, which acts on each entry's state.
    gridView.setItems(RewardEntryList.getInstance().getEntries(), this.cellPainter);
    gridView.setGridPainter(this.drawListener);
    gridView.setCellListener(this.clickListener);
    scrollPanel.addChild(gridView);
  }
}
