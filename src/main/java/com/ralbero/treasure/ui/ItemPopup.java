/*
 * A lazily created singleton popup that shows an item icon with a message. setContent stores the
 * item id and text. onInit loads the textures and sizes the popup 275 by 180 centred on screen, or
 * over the compound dialog when that is open. It also makes the popup modal and closable by click,
 * and hands drawing to PopupPainter. cancel clears the singleton and frees the textures, so the
 * next getInstance builds a fresh popup.
 */
package com.ralbero.treasure.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class ItemPopup extends AnimatedScreen {
  private static ItemPopup instance;
  String message;
  int messageColor;
  Texture circleBackground;
  int itemId;
  Texture glowIcon;
  
  public static ItemPopup getInstance() {
    if (instance == null)
      instance = new ItemPopup();
    return instance;
  }
  
  public final void setContent(int i, String string) {
    message = string;
    // Every message is given the same fixed colour.
    messageColor = 65280;
    itemId = i;
  }
  
  @Override
  public final void onInit() {
    circleBackground = (DefaultPlatform.getDefault().loadTexture
			("/images/ui/share/circle_img_bg.png"));
    glowIcon = (DefaultPlatform.getDefault().loadTexture
		("/images/ui/tip/newfunction_light.png"));
    int screenWidth = 275;
    int screenHeight = 180;
    // Centring example: a 1280 by 720 screen gives 502 and 270.
    int x = (DefaultPlatform.getDefault().getScreenWidth() - 275) / 2;
    int y = (DefaultPlatform.getDefault().getScreenHeight() - 180) / 2;
    // Take over the bounds of an open compound dialog.
    if (CompoundDialog.isOpen()) {
      x = CompoundDialog.getInstance().getX();
      y = CompoundDialog.getInstance().getY();
      screenWidth = CompoundDialog.getInstance().getWidth();
      screenHeight = CompoundDialog.getInstance().getHeight();
    }
    super.setBounds(x, y, screenWidth, screenHeight);
    super.setAnimation(TRANSITION_CENTER_CLEAR);
    super.setTint(0.5F);
    super.setModal();
    super.setCloseOnClick(true);
    super.setRenderer(new PopupPainter(this));
    SoundBank.getInstance().play(3009);
  }
  
  @Override
  public final void cancel() {
    instance = null;
    // These textures are loaded in onInit, so cancel relies on onInit having run.
    circleBackground.release();
    glowIcon.release();
    // Closing the popup also closes an open compound dialog.
    if (CompoundDialog.isOpen())
      CompoundDialog.getInstance().dismiss();
  }
}
