/*
 * A full-screen modal splash with no close button, drawn entirely by a SplashRenderer. onInit
 * loads the five textures the renderer reads by index. getInstance builds one shared screen on
 * demand, and cancel disposes the textures and clears it. dismiss sends packet 12293 after the
 * base dismissal.
 */
package com.ralbero.battle.hud;

import com.ralbero.app.net.Packet;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.ui.widget.AnimatedScreen;

public final class SplashScreen extends AnimatedScreen {
    private static SplashScreen instance;

    Texture[] images = new Texture[5];
    private WindowFramePainter framePainter;
    /**
     * deadline starts at 0, so unless extendDeadline is called the renderer's time check passes at
     * once.
     */
    long deadline;

    public SplashScreen() {
        super();
        this.framePainter = new SplashRenderer(this);
        super.setBounds(0, 0, DefaultPlatform.getDefault().getWidth(), DefaultPlatform.getDefault().getHeight());
        super.setModal();
        super.hideCloseButton();
        super.setRenderer(this.framePainter);
    }

    @Override
    public final void onInit() {
        this.images[0] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/spashtop.png");
        this.images[1] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/spashbottom.png");
        this.images[2] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/spashlight.png");
        this.images[3] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/spashred.png");
        this.images[4] = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/spashlight2.png");
    }

    @Override
    public final void cancel() {
        // Every slot must hold a texture, so onInit has to have run before cancel.
        for (int i = 0; i < this.images.length; ++i) {
            this.images[i].dispose();
        }
        // Clearing the instance makes the next getInstance build a new screen with fresh
        // textures.
        instance = null;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        Packet.create(12293).send();
    }

    public final void extendDeadline() {
        // Each call pushes the deadline to 3,600 ms from now. The renderer dismisses only when
        // this time has passed and its fade has reached 0.
        this.deadline = System.currentTimeMillis() + 3600L;
    }

    public static SplashScreen getInstance() {
        if (instance == null) {
            instance = new SplashScreen();
        }
        return instance;
    }
}
