/*
 * Shows a tip for a newly learned spell and hands the player on to a scripted guide when the tip
 * closes. loadResources loads the title image and plays a sound. drawIcon draws the spell icon
 * centred and remembers the centre, and drawContent prints the spell's getSprite text centred in a
 * size-26 font. On close, ScheduleManager is paused and a MoveEffect carries the icon from that
 * remembered centre towards the bottom-right corner, and GuideCallback finishes the work. setGuide
 * must supply target and containerIndex before the close, because both are read then.
 */
package com.ralbero.b.a.a.a.b.spell;

import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.equipupgrade.TipCallback;
import com.ralbero.ui.equipupgrade.TipWindow;
import com.ralbero.game.ui.GameResources;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;

/**
 * One shared tip. getInstance creates it on first use, and onDismiss drops it so the next
 * call builds a new one with no target and a zeroed lastPosition.
 */
public final class GuideTip extends TipWindow {

    /**
     * Null until the first getInstance call, and null again after releaseResources.
     */
    private static GuideTip instance;

    /**
     * Package-private so GuideCallback can read it. It stays null until setGuide runs, and while
     * it is null drawIcon and drawContent draw nothing.
     */
    Spell target;
    /**
     * Inserted into the container selector of the guide script built by buildGuideScript.
     */
    private byte containerIndex;
    private Texture titleImage;
    /**
     * The centre point from the most recent drawIcon call, used as the start of the closing
     * animation. It stays {0,0} if the icon was never drawn.
     */
    private int[] lastPosition = new int[2];

    public static GuideTip getInstance() {
        if (instance == null) instance = new GuideTip();
        return instance;
    }

    @Override
    public final void setCloseCallback(TipCallback cb) {
        SoundBank.getInstance().play(1007);
        ScheduleManager.getInstance().setPaused(true);
        // Move the spell icon from its last drawn position towards the bottom-right corner.
        MoveEffect e = new MoveEffect();
        // The end point sits 100 px in from the right and bottom edges; on an 800x480 screen the
        // icon travels to (700, 380).
        e.setPosition(lastPosition[0], lastPosition[1],
                DefaultPlatform.getDefault().getScreenWidth() - 100,
                DefaultPlatform.getDefault().getScreenHeight() - 100);
        e.setRadius(30);
        // cb is not run here; GuideCallback runs it from the effect's onMove.
        e.setListener(new GuideCallback(this, cb));
        e.start();
    }

    public final void setGuide(Spell s, byte idx) {
        target = s;
        containerIndex = idx;
    }

    @Override
    public final void drawIcon(Renderer g, int x, int y) {
        if (target == null || target.loadIcon() == null)
            return;
        // Half the icon size is subtracted to centre it on (x, y). A 64x64 icon at (200, 150) is
        // drawn from (168, 118), and (200, 150) is kept as lastPosition.
        g.drawImage(target.loadIcon(), x - target.loadIcon().getWidth() / 2,
                y - target.loadIcon().getHeight() / 2);
        lastPosition[0] = x;
        lastPosition[1] = y;
    }

    @Override
    public final void drawTitle(Renderer g, int x, int y, int h) {
        // The second parameter is used as the width to centre across. With x=20, y=300 and a 100
        // px title image, the image starts at 20 + (300-100)/2 = 120. Vertically it is drawn at h
        // - 10.
        g.drawImage(titleImage, x + (y - titleImage.getWidth()) / 2, h - 10);
    }

    @Override
    public final void drawContent(Renderer g, int x, int y, int w, int h) {
        if (target != null) {
            // The previous font is restored afterwards so that later drawing by the window is not
            // left in the size-26 font.
            Font oldfont = g.getFont();
            g.setFont(GameResources.fontSize26);
            g.drawString(target.getSprite(), 0xffffff, 0, FrameRenderer.centerTextX(g, target.getSprite(), x, y),
                    FrameRenderer.centerTextY(g, w, h),
                    Alignment.LEFT);
            g.setFont(oldfont);
        }
    }

    @Override
    public final byte getPriority() {
        return (byte) 3;
    }

    @Override
    public final void loadResources() {
        // Loaded each time resources are loaded and released again in releaseResources, so
        // titleImage is non-null only in between.
        titleImage = DefaultPlatform.getDefault().loadImage(
                "/images/ui/tip/tip_title_newspell.png");
        SoundBank.getInstance().play(3009);
    }

    @Override
    public final void releaseResources() {
        // Clearing the shared instance first means a later getInstance never returns this
        // dismissed tip.
        instance = null;
        if (titleImage != null) titleImage.release();
        titleImage = null;
        SoundBank.getInstance().play(1007);
    }

    /**
     * Builds one command string whose parts all end in a semicolon. It opens the menus, shows
     * guide markers on component 1102, on container containerIndex of list 8002036, and on
     * components 8002010 and 8002005, then closes the menus and sets priority 1.
     */
    public final String buildGuideScript() {
        String s = "worldui.menus.open();";
        s += "teaching:component[1102].showguide('/images/ui/guide/teacher06.png',SIDE_UP);";
        // The byte is concatenated as a decimal number, so containerIndex 2 yields "container[2]".
        s += "teaching:list[8002036].container[" + containerIndex
                + "].showguide('/images/ui/guide/teacher03.png',SIDE_RIGHT);";
        s += "teaching:component[8002010].showguide('/images/ui/guide/teacher06.png',SIDE_UP);";
        s += "teaching:component[8002005].showguide('/images/ui/guide/teacher07.png',SIDE_DOWN);";
        s += "worldui.menus.close();";
        s += "priority:(1);";
        return s;
    }
}
