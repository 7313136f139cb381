/*
 * Splash window. The private constructor sets a full-screen frame with no title and no header, and
 * installs SplashFramePainter. onInit loads the logo and background textures, which the painter
 * reads through package-visible fields, and cancel releases them. The painter decides what is
 * drawn and when UpdateScreen starts; this class only owns the textures and the shared instance.
 */
package com.ralbero.session.uc;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.widget.AnimatedScreen;

/**
 * One shared instance, created by getInstance. cancel clears it, so the next call builds a
 * fresh screen whose constructor installs a new frame listener.
 */
public final class SplashScreen extends AnimatedScreen
{
  private Texture uclogoImage = null;
  /**
   * These fields are package-private so that SplashFramePainter can draw them. They stay null
   * until onInit runs.
   */
  Texture gwlogoImage = null;
  Texture hylogoImage = null;
  Texture swlogoImage = null;

  Texture backgroundImage = null;
  private static SplashScreen instance = null;

  private SplashScreen()
  {
	  super.setTitle("");
	  super.hideCloseButton();
	  super.setHeaderHeight(0);
	  // Bounds use the screen size read at construction, so each rebuilt instance picks up the
	  // current size.
	  super.setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
	  super.setRenderer(new SplashFramePainter(this));
  }

  public static SplashScreen getInstance()
  {
    if (instance == null)
    {
      instance = new SplashScreen();
    }

    return instance;
  }

  @Override
  public final void onInit()
  {
    this.uclogoImage = DefaultPlatform.getDefault().loadTexture("/images/uclogo.png");
    this.gwlogoImage = DefaultPlatform.getDefault().loadTexture("/images/gwlogo.png");
    this.hylogoImage = DefaultPlatform.getDefault().loadTexture("/images/hylogo.png");
    this.swlogoImage = DefaultPlatform.getDefault().loadTexture("/images/swlogo.png");
    this.backgroundImage = DefaultPlatform.getDefault().loadTexture("/images/ui/login/account_winbg.png");
  }

  @Override
  public final void cancel()
  {
    instance = null;

    // Each texture is released only if it was loaded, and then nulled. A cancel before onInit, or
    // a second cancel, releases nothing.
    if (this.uclogoImage != null)
    {
      this.uclogoImage.release();
      this.uclogoImage = null;
    }

    if (this.gwlogoImage != null)
    {
    	this.gwlogoImage.release();
    	this.gwlogoImage = null;
    }
    
    if (this.hylogoImage != null)
    {
    	this.hylogoImage.release();
    	this.hylogoImage = null;
    }
    
    if (this.swlogoImage != null)
    {
    	this.swlogoImage.release();
    	this.swlogoImage = null;
    }
    
    if (this.backgroundImage != null)
    {
    	this.backgroundImage.release();
    	this.backgroundImage = null;
    }
    
  }
}
