/*
 * Builds and paints the equipment enhancement screen: eight equipment slots, a scrolling grid of
 * bag items, an info block and progress bar for the chosen track, a strengthen button and a
 * material link. loadTextures must run before the layout methods, which size children from
 * containerBgs and slotBg. createSlotGrid must run before buildSlotList and addGridOverlay.
 * Painting the progress bar ticks the track's animator and records anchorX and anchorY, the point
 * items fly to. The cell, hint and button painters read restrictToMaterials and target from this
 * panel each time they paint.
 */
package com.ralbero.b.a.a.a.b.enhance;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.game.core.client.module.ui.logic.item.EquipPart;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.ExpiringCache;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.LinkLabel;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ButtonPainter;

public final class UpgradePanel extends Container
{
  ScrollPanel slotGrid;
  /**
   * This is the chosen track. While it is null, the info block shows a hint and the progress bar
   * shows only its background and badge.
   */
  UpgradeTrack target;
  ActionButton strengthenButton;
  Texture playerPanelBg;
  Texture[] containerBgs;
  Texture equipInfoBg;
  Texture levelBg;
  Texture moneyBg;
  Texture slotBg;
  Texture infoLine;
  Texture arrowIcon;
  /**
   * One painter instance serves every bag cell; each cell's userData index tells it which slot to
   * draw.
   */
  private ButtonPainter itemRenderer = new ItemCellRenderer(this);
  /**
   * slotClickHandler is attached to the equipment slots and slotHoverHandler to the bag cells.
   */
  private ActionButtonHandler slotClickHandler = new EquipSelectListener(this);
  private ActionButtonHandler slotHoverHandler = new EnhanceClickListener(this);
  private boolean initialized = false;

  int pendingCount = 0;
  int pendingTicks = 0;
  /**
   * When set, bag cells and the palace button consider only items of sub type 6, and cells leave
   * out item names.
   */
  boolean restrictToMaterials = true;
  boolean upgradeSucceeded = false;
  boolean upgradeFailed = false;
  boolean upgradeCancelled = false;
  boolean busy = false;

  /**
   * This is the centre of the progress bar, rewritten on every drawProgressBar call and zero
   * before the first one.
   */
  int anchorX = 0;
  int anchorY = 0;

  private void addEquipSlot(int x, int y, byte containerIndex)
  {
    // Each slot is sized from the first container background and gets the id part index + 1000.
    // All slots share slotClickHandler.
    ActionButton slot = new UpgradeContainerButton(this.containerBgs, containerIndex);
    slot.setBounds(x, y, this.containerBgs[0].getWidth(), this.containerBgs[0].getHeight());
    slot.setId(containerIndex + 1000);
    slot.setHandler(this.slotClickHandler);
    super.addChild(slot);
  }

  void createSlotGrid(int x, int y, int width)
  {
    this.slotGrid = new ScrollPanel();
    // The grid height is fixed at 300 px, whatever the caller passes.
    this.slotGrid.setBounds(x, y, width, 300);
    this.slotGrid.setScrollable(true);
    this.slotGrid.setDirection((byte) 1);
    super.addChild(this.slotGrid);
  }

  // flies the slot's item from (x, y) to the progress bar anchor
  void launchSlotEffect(UpgradeSlot slot, int x, int y)
  {
    // The launch distance is captured here so ItemSlotCallback can scale the icon by the fraction
    // of it that remains.
    int totalDistance = distance(x, y, this.anchorX, this.anchorY);
    MoveEffect effect = new MoveEffect();
    effect.setPosition(x, y, this.anchorX, this.anchorY);
    effect.setRadius(40);
    effect.setListener(new ItemSlotCallback(this, slot, totalDistance));
    effect.start();
  }

  void drawEquipInfo(Renderer renderer, int x, int y)
  {
    renderer.drawImage(this.equipInfoBg, x, y);
    // With no target, only the hint is drawn, centred on the background.
    if (this.target == null) {
      Cursor hint = DefaultPlatform.getDefault().createText("请选择装备");
      renderer.drawText(hint, 3981038, 0, FrameRenderer.centerTextX(renderer, hint, x, this.equipInfoBg.getWidth()), FrameRenderer.centerTextY(renderer, y, this.equipInfoBg.getHeight()),
        Alignment.LEFT);
    } else {
      int textX = x + 35;
      int textY = y + 15;
      Font oldFont = renderer.getFont();
      renderer.setFont(GameResources.fontSize28);
      renderer.drawText(this.target.getConfig().getNameText(), GameDisplayUtils.getStatColor(this.target.getConfig().getQuality()), 0, textX, textY, Alignment.LEFT);
      // The level text starts 30 px past the measured width of getName(), while the text actually
      // drawn is getNameText().
      int levelX = textX + (renderer.getFont().measureText(this.target.getConfig().getName()) + 30);
      renderer.drawText(ResourceCache.getInstance().loadPage(" " + this.target.getConfig().getLevel() + "级 "), 16777215, 0, levelX, textY,
        Alignment.LEFT);
      // The divider line sits one line height below the title row.
      int lineY = renderer.getFont().getLineHeight() + textY;
      renderer.drawImage(this.infoLine, x + 25, lineY);
      // The attribute rows start 20 px below the divider.
      int attrTop = lineY + (this.infoLine.getHeight() + 20);
      int attrX = x + 35;
      // current attributes on the left, next level's attributes right of the arrow
      if (this.target.getConfig().getAttributes() != null) {
        renderer.setFont(GameResources.fontSize24);
        int maxWidth = 0;
        int rowY = attrTop;
        for (int i = 0; i < this.target.getConfig().getAttributes().length; i++) {
          String line = GameDisplayUtils.getStatName(this.target.getConfig().getAttributes()[i].getType()) + "  +" + this.target.getConfig().getAttributes()[i].getValue();
          renderer.drawText(3981038, ResourceCache.getInstance().loadPage(line), attrX, rowY);
          rowY += renderer.getFont().getLineHeight();
          int lineWidth = renderer.getFont().measureText(line);
          // maxWidth ends as the widest current line plus 5 px, which is where the arrow goes.
          if (maxWidth < lineWidth + 5) {
            maxWidth = lineWidth + 5;
          }
        }
        int blockHeight = rowY - attrTop;
        int arrowX = maxWidth + attrX;
        // The arrow is centred vertically on the block. With rows from 100 to 160 (blockHeight 60)
        // and an arrow 20 px high, it is drawn at 160 - 30 - 10 = 120.
        renderer.drawImage(this.arrowIcon, arrowX, rowY - blockHeight / 2 - this.arrowIcon.getHeight() / 2);
        int nextX = this.arrowIcon.getWidth() + 15 + arrowX;
        // The next-level column starts again at attrTop, 15 px right of the arrow. Its row count
        // comes from target.getItems() and need not match the left column.
        int nextY = rowY - blockHeight;
        for (int i = 0; i < this.target.getItems().length; i++) {
          String line = GameDisplayUtils.getStatName(this.target.getItems()[i].getType()) + "  +" + this.target.getItems()[i].getValue();
          renderer.drawText(3981038, ResourceCache.getInstance().loadPage(line), nextX, nextY);
          nextY += renderer.getFont().getLineHeight();
        }
        // The cap text sits one line height above the bottom of the info background.
        renderer.drawText(ResourceCache.getInstance().loadPage("强化上限:" + this.target.getLevel() + "级"), 10481663, 0, x + 35,
          this.equipInfoBg.getHeight() + y - renderer.getFont().getLineHeight(), Alignment.LEFT);
      }
      renderer.setFont(oldFont);
    }
  }

  void drawProgressBar(Renderer renderer, int x, int y, int width)
  {
    // The track is 20 px high; the fill is inset 3 px and drawn 14 px high.
    renderer.drawImage(ExpiringCache.getInstance().getNinePatch((byte) 65, width, 20, "/images/ui/equipv2/upgrading_process_barbg.9.png"), x,
      y, width, 20, false);
    if (this.target == null) {
      renderer.drawImage(this.levelBg, x - this.levelBg.getWidth() / 2, (20 - this.levelBg.getHeight()) / 2 + y);
    } else {
      // The animator advances once per paint, so its easing speed follows the panel's paint rate.
      this.target.getDetail().advance();
      // A zero maximum is shown as full level: the fill covers the whole width and the label
      // replaces the numbers.
      if (this.target.getDetail().getCurrentSpeed() == 0) {
        int barWidth = width - 6;
        renderer.drawImage(ExpiringCache.getInstance().getNinePatch((byte) 66, barWidth, 20, "/images/ui/equipv2/upgrading_process_bar.9.png"),
          x + 3, y + 3, barWidth, 14, false);
      } else {
        // The fill width scales with value over maximum. With width 406, value 30 and maximum 100,
        // the fill is 400 × 30 / 100 = 120 px.
        int barWidth = (width - 6) * this.target.getDetail().getCurrentValue() / this.target.getDetail().getCurrentSpeed();
        renderer.drawImage(ExpiringCache.getInstance().getNinePatch((byte) 66, barWidth, 20, "/images/ui/equipv2/upgrading_process_bar.9.png"),
          x + 3, y + 3, barWidth, 14, false);
      }
      Font oldFont = renderer.getFont();
      renderer.setFont(GameResources.fontSize20);
      if (this.target.getDetail().getCurrentSpeed() == 0) {
        Cursor text = ResourceCache.getInstance().loadPage("已满级");
        renderer.drawText(text, 16777215, 0, FrameRenderer.centerTextX(renderer, text, x, width), FrameRenderer.centerTextY(renderer, y, 20),
          Alignment.LEFT);
      } else {
        Cursor text = ResourceCache.getInstance()
          .loadPage(this.target.getDetail().getCurrentValue() + "/" + this.target.getDetail().getCurrentSpeed());
        renderer.drawText(text, 16777215, 0, FrameRenderer.centerTextX(renderer, text, x, width), FrameRenderer.centerTextY(renderer, y, 20),
          Alignment.LEFT);
      }
      // The level badge is centred on the bar's left edge, and the overlay animation plays at the
      // badge's centre.
      int levelX = x - this.levelBg.getWidth() / 2;
      int levelY = y + (20 - this.levelBg.getHeight()) / 2;
      renderer.drawImage(this.levelBg, levelX, levelY);
      int level = this.target.getDetail().getCurrentFrame();
      Cursor levelText = ResourceCache.getInstance().loadPage(" " + level + " ");
      renderer.drawText(levelText, 16777215, 0, FrameRenderer.centerTextX(renderer, levelText, levelX, this.levelBg.getWidth()), FrameRenderer.centerTextY(renderer, levelY, this.levelBg.getHeight()),
        Alignment.LEFT);
      renderer.setFont(oldFont);
      this.target.getDetail().drawOverlay(this.levelBg.getWidth() / 2 + levelX, this.levelBg.getHeight() / 2 + levelY);
    }
    // The anchor is set even when there is no target: horizontally at the bar's centre, 10 px
    // down, which is half its height.
    this.anchorX = width / 2 + x;
    this.anchorY = y + 10;
  }

  // lays out the equipment slots in rows of three and returns the covered width and height
  int[] layoutEquipSlots(int x, int y)
  {
    // Cells are spaced by their width or height plus 5 px. The third row fills only the first and
    // third columns. The returned size is 3w + 10 by 3h + 10, so 100 × 80 cells give 310 × 250.
    addEquipSlot(x, y, EquipPart.ROW1_LEFT);
    int middleX = this.containerBgs[0].getWidth() + 5 + x;
    addEquipSlot(middleX, y, EquipPart.ROW1_MIDDLE);
    addEquipSlot(middleX + (this.containerBgs[0].getWidth() + 5), y, EquipPart.ROW1_RIGHT);
    int secondRowY = this.containerBgs[0].getHeight() + 5 + y;
    addEquipSlot(x, secondRowY, EquipPart.ROW2_LEFT);
    int secondMiddleX = this.containerBgs[0].getWidth() + 5 + x;
    addEquipSlot(secondMiddleX, secondRowY, EquipPart.ROW2_MIDDLE);
    addEquipSlot(secondMiddleX + (this.containerBgs[0].getWidth() + 5), secondRowY, EquipPart.ROW2_RIGHT);
    int thirdRowY = secondRowY + (this.containerBgs[0].getHeight() + 5);
    addEquipSlot(x, thirdRowY, EquipPart.ROW3_LEFT);
    int rightX = this.containerBgs[0].getWidth() + 5 + x + (this.containerBgs[0].getWidth() + 5);
    addEquipSlot(rightX, thirdRowY, EquipPart.ROW3_RIGHT);
    return new int[] { rightX + this.containerBgs[0].getWidth() - x, thirdRowY + this.containerBgs[0].getHeight() - y };
  }

  public static int distance(int x1, int y1, int x2, int y2)
  {
    // This is straight-line distance with the fraction truncated. From (0,0), the distance to
    // (3,4) is 5 and to (1,1) is 1.
    double dx = Math.abs(x1 - x2);
    double dy = Math.abs(y1 - y2);
    return (int)Math.sqrt(dx * dx + dy * dy);
  }

  void createUpgradeButtons(int x, int y)
  {
    this.strengthenButton = new ActionButton();
    this.strengthenButton.setText("强化");
    this.strengthenButton.setId(8002012);
    // The strengthen button is 150 × 60 at (x, y). The link below it is 300 × 30, shifted 50 px
    // left and placed 110 px below the button's bottom edge.
    this.strengthenButton.setBounds(x, y, 150, 60);
    this.strengthenButton.setHandler(new MaterialSubmitListener(this));
    super.addChild(this.strengthenButton);
    int linkY = this.strengthenButton.getHeight() + 10 + y;
    LinkLabel materialLink = new LinkLabel();
    materialLink.setText("强化专属材料");
    materialLink.setBounds(x - 50, linkY + 100, 300, 30);
    materialLink.setUnderlined(true);
    materialLink.setHandler(new AutoFlagListener(this));
    super.addChild(materialLink);
  }

  void addGridOverlay()
  {
    ActionButton overlay = new ActionButton();
    overlay.setId(8002035);
    // The overlay spans the whole grid, so it takes the grid's size and must be added after
    // createSlotGrid.
    overlay.setBounds(0, 0, this.slotGrid.getWidth(), this.slotGrid.getHeight());
    overlay.setPainter(new BagTipPainter(this));
    overlay.setHandler(new RefreshListener(this));
    this.slotGrid.addChild(overlay);
  }

  // The bag hint shows only while the bag list holds nothing to use as material.
  boolean isBagEmpty()
  {
    return UpgradeItemList.getInstance().getItems().size() == 0;
  }

  /**
   * The three result flags are only ever set in this class; nothing here clears them.
   */
  void markUpgradeSucceeded()
  {
    this.upgradeSucceeded = true;
  }

  void markUpgradeFailed()
  {
    this.upgradeFailed = true;
  }

  void markUpgradeCancelled()
  {
    this.upgradeCancelled = true;
  }

  @Override
  public final void release()
  {
    // Every texture loaded in loadTextures is released here, so loadTextures must have run first or
    // these calls hit null.
    super.release();
    this.playerPanelBg.release();
    this.containerBgs[0].release();
    this.containerBgs[1].release();
    this.equipInfoBg.release();
    this.levelBg.release();
    this.moneyBg.release();
    this.slotBg.release();
    this.infoLine.release();
    this.arrowIcon.release();
  }

  public final void loadTextures()
  {
    this.playerPanelBg = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/upgrading_player_panelbg.png");
    this.containerBgs = new Texture[2];
    this.containerBgs[0] = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/upgrading_equip_containerbg.png");
    this.containerBgs[1] = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/upgrading_equip_containerbg_1.png");
    this.equipInfoBg = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/upgrading_equipinfor_bg.png");
    this.levelBg = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/upgrading_levelbg.png");
    this.moneyBg = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/upgrading_moneybg.png");
    // slotBg uses the same image as containerBgs[0], but it is loaded by a separate call and
    // released on its own.
    this.slotBg = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/upgrading_equip_containerbg.png");
    this.infoLine = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/upgrading_equipinfor_line.png");
    this.arrowIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/upgrading_arrow.png");

    EnhancePanelPainter panelRenderer = new EnhancePanelPainter(this);

    super.setPainter(panelRenderer);
  }

  public final void buildSlotList()
  {
    // The column count is the number of 90 px steps in the grid's inner width, which is the width
    // less 5 on the left and 8 on the right. Rows round up: a width of 373 gives 360 / 90 = 4
    // columns, and 10 items then give 2 full rows plus 1, so 3 rows.
    int columnCount = (this.slotGrid.getWidth() - 5 - 8) / 90;
    int rowCount = UpgradeItemList.getInstance().getItems().size() / columnCount;
    if (UpgradeItemList.getInstance().getItems().size() % columnCount > 0)
      rowCount++;
    Container gridContainer = new Container();
    // The grid height is rows × (cell height + 10) plus 20.
    gridContainer.setBounds(5, 5, this.slotGrid.getWidth() - 5 - 8, rowCount * (this.slotBg.getHeight() + 10) + 20);
    this.slotGrid.addChild(gridContainer);

    int x = 0;
    int y = 0;
    for (int i = 0; i < UpgradeItemList.getInstance().getItems().size(); i++)
    {
      ActionButton slotButton = new ActionButton();
      slotButton.setBounds(x, y, this.slotBg.getWidth(), this.slotBg.getHeight());
      slotButton.setPainter(this.itemRenderer);
      slotButton.setHandler(this.slotHoverHandler);
      // Only the index is stored; ItemCellRenderer looks up the slot at paint time.
      slotButton.setUserData(Integer.valueOf(i));
      x += slotButton.getWidth() + 10;
      // The row wraps after every columnCount-th cell. With 4 columns, that happens after indices
      // 3, 7 and so on.
      if (i % columnCount == columnCount - 1)
      {
        y += slotButton.getHeight() + 10;
        x = 0;
      }
      gridContainer.addChild(slotButton);
    }

    Container hintContainer = new Container();
    // The hint layer spans the whole grid container, and BagHintPainter paints it.
    hintContainer.setBounds(0, 0, gridContainer.getWidth(), gridContainer.getHeight());
    BagHintPainter bagHintRenderer = new BagHintPainter(this);

    hintContainer.setPainter(bagHintRenderer);
    gridContainer.addChild(hintContainer);

    ActionButton palaceButton = new ActionButton();
    palaceButton.setText("前往朱雀宫获取");
    // The palace button is inset 30 px on each side and sits 60 px high along the bottom. The
    // label set here is rewritten by PalaceButtonRenderer on every paint.
    palaceButton.setBounds(30, hintContainer.getHeight() - 60, hintContainer.getWidth() - 60, 60);
    palaceButton.setPainter(new PalaceButtonRenderer(this));
    palaceButton.setHandler(new PalaceButtonAction(this));
    hintContainer.addChild(palaceButton);
  }

  public final void showUpgradeResult()
  {
    // target must be non-null here. The dialog receives the icon id, progress and offset before
    // the track is reset.
    UpgradeResultDialog.getInstance().setUpgrade(this.target.getConfig().getIconId(), this.target.getProgress(), this.target.getOffset());
    UpgradeResultDialog.getInstance().start();
    this.target.reset();
  }
}
