/*
 * Full-screen login window. onInit loads a logo texture and an enter-button texture, installs
 * LogoDrawer to paint the logo as the window frame, and adds one button that EnterButtonPainter
 * draws and OpenNoticeAction handles. cancel releases both textures.
 */
package com.ralbero.session.uc;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.widget.AnimatedScreen;

public class GameLoginScreen extends AnimatedScreen
{
  Texture logoImage = null;
  Texture enterButtonImage = null;

  @Override
  public final void onInit()
  {
    this.logoImage = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_gamelogo.png");
    this.enterButtonImage = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_button_enter.png");

    super.setTitle("");
    super.setHeaderHeight(0);
    super.hideCloseButton();
    super.setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
    super.setRenderer(new LogoDrawer(this));

    // The x value centres the button image and then shifts it 30 to the left. For example, screen
    // width 960 and image width 200 give (960 - 200) / 2 - 30 = 350. The y value is the 120 offset
    // that LogoDrawer uses for the logo's top, plus the logo height.
    int i = (DefaultPlatform.getDefault().getScreenWidth() - this.enterButtonImage.getWidth()) / 2 - 30;
    int j = 120 + this.logoImage.getHeight();
    int k = this.enterButtonImage.getWidth();
    int m = this.enterButtonImage.getHeight();

    ActionButton localActionButton1 = new ActionButton();
    localActionButton1.setBounds(i, j, k, m);
    localActionButton1.setText("进入游戏");
    localActionButton1.setButtonPainter(new EnterButtonPainter(this));
    localActionButton1.setHandler(new OpenNoticeAction(this));

    super.getContentArea().addChild(localActionButton1);
  }

  @Override
  public final void cancel()
  {
    // Each texture is nulled after it is released, so a second cancel finds nulls and releases
    // nothing twice.
    if (this.logoImage != null)
    {
      this.logoImage.release();
    }

    this.logoImage = null;

    if (this.enterButtonImage != null)
    {
      this.enterButtonImage.release();
    }

    this.enterButtonImage = null;
  }
}
