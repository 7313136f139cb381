/*
 * Plays a short full-screen intro of four images in turn, each drawn through its own
 * FadeController. The constructor reads tier, word offset and wave index from the game state.
 * onInit loads images named by those numbers, centres the first one and chains the controllers
 * through listeners. Each finished fade swaps in the next image, offset and controller, until
 * DismissListener clears running and ScreenRenderer closes the screen. cancel releases the four
 * textures.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.FadeController;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class EmpowermentScreen extends AnimatedScreen
{
  
  private int tier = 1;
  private int wordOffset;
  private int waveIndex;
  boolean running = true;
  private FadeController introAnim = new FadeController(800);
  FadeController layerAnim = new FadeController(800);
  FadeController waveAnim = new FadeController(800);
  FadeController goAnim = new FadeController(800);
  private Texture levelImage;
  Texture layerImage;
  Texture waveImage;
  Texture goImage;
  Texture activeImage;
  FadeController activeAnim;
  int offsetX;
  int offsetY;
  
  public EmpowermentScreen()
  {
    this.tier = GameManager.getInstance().getState().getGateCount();
    // wordOffset is waveDelay minus 5 for each gate after the first; waveDelay 12 with gateCount 2
    // gives 12 - 5 = 7, which selects word_layer7.png.
    this.wordOffset = (GameManager.getInstance().getState().getWaveDelay() - (5 * (GameManager.getInstance().getState().getGateCount() - 1)));
    this.waveIndex = GameManager.getInstance().getState().getUnitLimit();
  }
  
  @Override
  public final void onInit()
  {
    // Paths are built by concatenation, so tier 3 loads /images/ui/empowerment/103.png.
    this.levelImage = DefaultPlatform.getDefault().loadImage("/images/ui/empowerment/10" + this.tier + ".png");
    this.layerImage = DefaultPlatform.getDefault().loadImage("/images/ui/empowerment/word_layer" + this.wordOffset + ".png");
    this.waveImage = DefaultPlatform.getDefault().loadImage("/images/ui/empowerment/word_wave" + this.waveIndex + ".png");
    this.goImage = DefaultPlatform.getDefault().loadImage("/images/ui/empowerment/word_go.png");
    setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
    setHeaderHeight(0);
    setTint(-1.0F);
    
    this.introAnim.resetDelay();
    this.layerAnim.resetDelay();
    this.waveAnim.resetDelay();
    this.goAnim.resetDelay();

    // Centres the level image using half the free space; a screen width of 480 and an image width
    // of 200 give offsetX 140. Each switch listener recomputes this for its own image.
    this.offsetX = ((DefaultPlatform.getDefault().getScreenWidth() - this.levelImage.getWidth()) / 2);
    this.offsetY = ((DefaultPlatform.getDefault().getScreenHeight() - this.levelImage.getHeight()) / 2);
    // ScreenRenderer draws activeImage with activeAnim, so both must be set before the painter is
    // installed below.
    this.activeImage = this.levelImage;
    this.activeAnim = this.introAnim;

    // each fade hands over to the next image: level -> layer -> wave -> go -> close
    this.introAnim.setListener(new LayerSwitchListener(this));
    this.layerAnim.setListener(new WaveSwitchListener(this));
    this.waveAnim.setListener(new GoSwitchListener(this));
    this.goAnim.setListener(new DismissListener(this));

    super.setFramePainter(new ScreenRenderer(this));
  }
  
  @Override
  public final void cancel()
  {
    // Releases only the four loaded textures; activeImage points at one of them, so nothing may be
    // drawn after this.
    this.levelImage.release();
    this.layerImage.release();
    this.waveImage.release();
    this.goImage.release();
  }
  
}
