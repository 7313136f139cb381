/*
 * Shows a full-screen modal sequence of centered images, each timed by its own FadeController
 * built with 800. onInit loads the four textures, starts on baseImage with pageOne, and gives each
 * controller a listener. When pageOne reports state 0, FirstPageListener moves to midImage and
 * pageTwo; when pageTwo reports state 0, SecondPageListener moves to leftImage and pageThree. The
 * listeners and FrameRenderer read and rewrite the package-visible offset, panel and page fields.
 * cancel disposes all four textures.
 */
package com.ralbero.battle.hud;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.FadeController;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class BattleScreen extends AnimatedScreen {

    /**
     * Top-left corner that centers currentPanel on the screen, recomputed each time the panel
     * changes. For example, a 480-wide screen and a 200-wide image give (480 - 200) / 2 = 140; an
     * image wider than the screen gives a negative offset.
     */
    int offsetX;
    int offsetY;
    /**
     * currentPanel and currentPage are always switched together, so the drawn image matches the
     * controller timing it.
     */
    Texture currentPanel;
    FadeController currentPage;
    private Texture baseImage;
    Texture midImage;
    Texture leftImage;
    Texture rightImage;
    /**
     * advance sets this back to true each time it restarts the current fade.
     */
    boolean firstFrame = true;
    private FadeController pageOne = new FadeController(800);
    FadeController pageTwo = new FadeController(800);
    FadeController pageThree = new FadeController(800);
    FadeController pageFour = new FadeController(800);

    @Override
    public final void onInit() {
        // Textures are loaded on every onInit and disposed in cancel, so each init pairs with one
        // cancel.
        baseImage = DefaultPlatform.getDefault().loadImage("/images/ui/battle/b3.png");
        midImage = DefaultPlatform.getDefault().loadImage("/images/ui/battle/b2.png");
        leftImage = DefaultPlatform.getDefault().loadImage("/images/ui/battle/b1.png");
        rightImage = DefaultPlatform.getDefault().loadImage("/images/ui/battle/bgo.png");
        super.setBounds(0, 0,
                DefaultPlatform.getDefault().getScreenWidth(),
                DefaultPlatform.getDefault().getScreenHeight());
        super.setModal();
        super.hideCloseButton();

        // All four delays are reset before use, so a repeated onInit restarts the whole sequence
        // instead of resuming a half-finished fade.
        pageOne.resetDelay();
        pageTwo.resetDelay();
        pageThree.resetDelay();
        pageFour.resetDelay();

        // Same centering formula the page listeners use, applied to the first image.
        offsetX = (DefaultPlatform.getDefault().getScreenWidth() - baseImage.getWidth()) / 2;
        offsetY = (DefaultPlatform.getDefault().getScreenHeight() - baseImage.getHeight()) / 2;
        currentPanel = baseImage;
        currentPage = pageOne;

        // pageOne and pageTwo each get a listener that hands off to the next page.
        pageOne.setListener(new FirstPageListener(this));
        pageTwo.setListener(new SecondPageListener(this));
        pageThree.setListener(new ScreenCenterer(this));
        pageFour.setListener(new ReopenAction(this));
        super.setRenderer(new FrameRenderer(this));
    }

    /**
     * Restarts the current fade and turns drawing back on.
     */
    final void advance() {
        // This restarts whichever controller currentPage points to at the time of the call, not
        // necessarily pageOne.
        currentPage.resetDelay();
        firstFrame = true;
    }

    /**
     * Called when the last fade (the go image) settles: the countdown is over and the screen
     * closes.
     */
    static void reopen(BattleScreen screen) {
        screen.dismiss();
    }

    @Override
    public final void cancel() {
        // Disposes the same four textures loaded in onInit.
        baseImage.dispose();
        midImage.dispose();
        leftImage.dispose();
        rightImage.dispose();
    }
}
