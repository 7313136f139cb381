/*
 * Scrollable panel that lists RewardManager's reward records. It holds package-visible textures,
 * plus a row painter and a selection listener that are both constructed with this panel, and a
 * vertical scroll area. buildRecordList puts the manager's record list in a list widget, which
 * uses the painter for its rows and the listener for selections. drawAmount is a shared helper
 * that draws an amount next to its icon.
 */
package com.ralbero.gate.reward;

import com.ralbero.cache.ResourceCache;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.ValueListener;
import com.ralbero.e.render.ComboItemPainter;
import com.ralbero.ui.widget.LoopAnimation;

/**
 * Reward record list. Call loadTextures, then buildContent, then buildRecordList, in that order,
 * because buildRecordList uses the scroll area buildContent creates.
 */
public final class RewardListPanel
  extends Container
{
  private ScrollPanel container;
  Texture[] icons;
  Texture titleBg;
  Texture gameMoneyIcon;
  Texture realMoneyIcon;
  Texture expIcon;
  Texture staminaIcon;
  Texture honorIcon;
  Texture receivedIcon;
  LoopAnimation view;
  /**
   * Both are created when the panel is constructed, before loadTextures runs, so the texture
   * fields are still null at that point.
   */
  private ComboItemPainter renderer = new RewardItemRenderer(this);
  private ValueListener listener = new ClaimAction(this);
  
  // Draws an icon followed by "X amount"; returns the width and height used
  static int[] drawAmount(Renderer paramRenderer, Texture paramTexture, int paramInt1, int paramInt2, int paramInt3)
  {
    // Example: amount 5 is drawn as "X5"; with a 40 px icon and 20 px of text the result is {70,
    // 40}.
    paramRenderer.drawTexture(paramTexture, paramInt2, paramInt3);
    Cursor localCursor = ResourceCache.getInstance().loadPage("X" + paramInt1);
    paramRenderer.drawText(5826047, localCursor, paramInt2 + paramTexture.getWidth() + 10, FrameRenderer.centerTextY(paramRenderer, paramInt3, paramTexture.getHeight()));
    return new int[] { paramRenderer.getFont().measureText(localCursor.toString()) + (paramTexture.getWidth() + 10), paramTexture.getHeight() };
  }
  
  @Override
  public final void release()
  {
    // Every texture field is dereferenced below, so release expects loadTextures to have run.
    super.release();
    // Loops over the array length, so adding icon slots in loadTextures needs no change here.
    for (int i = 0; i < this.icons.length; i++)
    {
      this.icons[i].release();
      this.icons[i] = null;
    }
    this.titleBg.release();
    this.gameMoneyIcon.release();
    this.realMoneyIcon.release();
    this.expIcon.release();
    this.staminaIcon.release();
    this.honorIcon.release();
    this.receivedIcon.release();
  }
  
  public final void loadTextures()
  {
    this.icons = new Texture[4];
    this.icons[0] = DefaultPlatform.getDefault().loadTexture("/images/ui/buttons/bt2113.png");
    this.icons[1] = DefaultPlatform.getDefault().loadTexture("/images/ui/rewardv2/rewardv2_stageicon.png");
    this.icons[2] = DefaultPlatform.getDefault().loadTexture("/images/ui/rewardv2/rewardv2_staminuicon.png");
    this.icons[3] = DefaultPlatform.getDefault().loadTexture("/images/ui/rewardv2/rewardv2_salaryicon.png");
    this.titleBg = DefaultPlatform.getDefault().loadTexture("/images/ui/rewardv2/titlebg.png");
    this.gameMoneyIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_gamemoney.png");
    this.realMoneyIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_realmoney.png");
    this.expIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_exp.png");
    this.staminaIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_stamina.png");
    this.honorIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_hornor.png");
    this.receivedIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/rewardv2/rewardv2_received.png");
  }
  
  public final void buildContent()
  {
    this.container = new ScrollPanel();
    this.container.setBounds(0, 0, super.getWidth(), super.getHeight());
    this.container.setDirection((byte)1);
    addChild(this.container);
  }
  
  final void buildRecordList()
  {
    ListWidget localListWidget = new ListWidget();
    // The list is inset 10 px on each side of the scroll area. Its height is set once here, as the
    // record count times the sum of the row painter's height and width.
    localListWidget.setBounds(10, 10, this.container.getWidth() - 20, RewardManager.getInstance().getRecords().size() * (this.renderer.getHeight() + this.renderer.getWidth()));
    // Passes the same Vector that RewardManager holds, because getRecords returns its own field.
    localListWidget.setItemsAndPainter(RewardManager.getInstance().getRecords(), this.renderer);
    localListWidget.setSelectionListener(this.listener);
    this.container.addChild(localListWidget);
  }
}
