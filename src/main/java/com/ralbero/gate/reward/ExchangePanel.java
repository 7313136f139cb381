package com.ralbero.gate.reward;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.e.render.ItemPainter;

/**
 * Scrollable exchange page. loadTextures must run before any row paints, because every row painter
 * draws titleBg and buttonBg.
 */
public final class ExchangePanel
  extends Container
{
  private ScrollPanel container;
  Texture titleBg;
  Texture buttonBg;
  
  /**
   * Frees the textures loaded by loadTextures. If loadTextures never ran, those fields are still
   * null.
   */
  @Override
  public final void release()
  {
    super.release();
    this.titleBg.release();
    this.buttonBg.release();
  }
  
  public final void loadTextures()
  {
    this.titleBg = DefaultPlatform.getDefault().loadTexture("/images/ui/rewardv2/titlebg.png");
    this.buttonBg = DefaultPlatform.getDefault().loadTexture("/images/ui/buttons/bt2113.png");
  }
  
  public final void buildContent()
  {
    this.container = new ScrollPanel();
    this.container.setBounds(0, 0, super.getWidth(), super.getHeight());
    this.container.setDirection((byte)1);
    addChild(this.container);
    Container localContainer1 = new Container();
    // The inner column is fixed at 3100 px high, which holds ten rows of 300 (3000 px).
    localContainer1.setBounds(10, 10, this.container.getWidth() - 18, 3100);
    this.container.addChild(localContainer1);
    // Always builds ten rows. A row whose index has no RewardInfo paints nothing.
    for (int i = 0; i < 10; i++)
    {
      int j = localContainer1.getWidth();
      Container localContainer2 = new Container();
      localContainer2.setBounds(0, i * 300, j, 300);
      ItemPainter localItemPainter = new ExchangeItemPainter(this, i);
      localContainer2.setPainter(localItemPainter);
      localContainer1.addChild(localContainer2);
    }
  }
}
