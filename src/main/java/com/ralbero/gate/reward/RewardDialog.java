/*
 * A single shared modal dialog that shows what the player receives. show only stores the title and
 * bundle; the painters read them at paint time, so show must be given a non-null bundle before the
 * dialog paints. onInit loads the icon textures, sizes and centers the window, and sets
 * RewardTitlePainter on the content area. On its first paint that painter adds the detail area
 * drawn by RewardDetailPainter and a confirm button handled by CloseButtonListener. cancel drops
 * the shared instance and frees the textures.
 */
package com.ralbero.gate.reward;

import com.ralbero.cache.ResourceCache;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.panel.BgPanel0104Renderer;
import com.ralbero.ui.panel.WindowTitleRenderer;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.ui.widget.AnimatedScreen;

public final class RewardDialog
  extends AnimatedScreen
{
  private static RewardDialog instance;
  private WindowTitleRenderer layout;
  /**
   * Background painter that RewardDetailPainter calls before it draws the reward lines.
   */
  BgPanel0104Renderer helper;
  private Texture[] icons;
  private Texture titleBg;
  Texture gameMoneyIcon;
  Texture realMoneyIcon;
  Texture expIcon;
  Texture staminaIcon;
  Texture honorIcon;
  RewardBundle rewards;
  String rewardTitle;
  /**
   * Set by RewardTitlePainter once it has added the detail area and button, so they are added once
   * per dialog instance.
   */
  boolean detailsAdded = false;
  
  // Returns the width and height an icon with its "label X amount" text takes up
  static int[] measureEntry(Renderer paramRenderer, Texture paramTexture, String paramString, int paramInt)
  {
    Cursor localCursor = ResourceCache.getInstance().loadPage(paramString + " X" + paramInt);
    // Example: a 40 px icon with 60 px of text gives {110, 40}, which is the text width plus the
    // icon width plus a 10 px gap, and the icon's height.
    return new int[] { paramRenderer.getFont().measureText(localCursor.toString()) + (paramTexture.getWidth() + 10), paramTexture.getHeight() };
  }
  
  public static RewardDialog getInstance()
  {
    // Created lazily. After cancel sets the field to null, the next call builds a fresh dialog
    // with detailsAdded false.
    if (instance == null) {
      instance = new RewardDialog();
    }
    return instance;
  }
  
  public final void show(String paramString, RewardBundle paramRewardBundle)
  {
    this.rewards = paramRewardBundle;
    this.rewardTitle = paramString;
  }
  
  @Override
  public final void onInit()
  {
    this.layout = new WindowTitleRenderer();
    this.helper = new BgPanel0104Renderer();
    this.icons = new Texture[2];
    this.icons[0] = DefaultPlatform.getDefault().loadTexture("/images/ui/buttons/bt2113.png");
    this.icons[1] = DefaultPlatform.getDefault().loadTexture("/images/ui/rewardv2/rewardv2_stageicon.png");
    this.titleBg = DefaultPlatform.getDefault().loadTexture("/images/ui/rewardv2/titlebg.png");
    this.gameMoneyIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_gamemoney.png");
    this.realMoneyIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_realmoney.png");
    this.expIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_exp.png");
    this.staminaIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_stamina.png");
    this.honorIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_hornor.png");
    // Fixed 595 x 280 window centered on the screen; on a 1280 x 720 screen it sits at (342, 220).
    super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 595) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 280) / 2, 595, 280);
    super.setRenderer(this.layout);
    super.setTitle("");
    super.setHeaderHeight(0);
    super.setAnimation(TRANSITION_CENTER_CLEAR);
    super.setModal();
    super.setCloseOnMiss(true);
    super.setTint(0.5F);
    Container localContainer = new Container();
    localContainer.setBounds(0, 0, super.getWidth(), super.getHeight());
    super.addChild(localContainer);
    ItemPainter localItemPainter = new RewardTitlePainter(this);
    super.getContentArea().setPainter(localItemPainter);
  }
  
  @Override
  public final void cancel()
  {
    // Clearing the singleton first makes getInstance build a new dialog. The textures
    // released below must not be drawn afterwards.
    instance = null;
    this.icons[0].release();
    this.icons[1].release();
    this.titleBg.release();
    this.gameMoneyIcon.release();
    this.realMoneyIcon.release();
    this.expIcon.release();
    this.staminaIcon.release();
    this.honorIcon.release();
  }
  
  /**
   * Gives the package's painters access to the content area so they can add children to it.
   */
  final Container contentArea()
  {
    return super.getContentArea();
  }
}
