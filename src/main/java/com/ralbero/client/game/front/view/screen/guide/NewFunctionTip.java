/*
 * Announces a newly opened function in a single shared tip window. TipPacketReader passes decoded
 * data to addToGroup, which loads the icon named by that data, and then schedules the window.
 * While the window is shown, drawIcon records where the icon sits, drawTitle centres the title
 * image that loadResources loads, and drawContent centres a slogan chosen by the data's level. On
 * close, setCloseCallback flies the icon from the recorded spot to a target, and TipActionCallback
 * and TipCloseCallback take over from there. addToGroup must run before any draw or close, because
 * tip and tipImage are read without checks.
 */
package com.ralbero.client.game.front.view.screen.guide;

import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.battle.control.SpriteData;
import com.ralbero.battle.control.SpriteRegistry;
import com.ralbero.ui.equipupgrade.TipCallback;
import com.ralbero.ui.equipupgrade.TipWindow;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;

public final class NewFunctionTip extends TipWindow {
    /**
     * Shared window; releaseResources sets this to null, so the next getInstance builds a new one.
     */
    private static NewFunctionTip instance;
    /**
     * Package-visible because TipActionCallback draws this icon during the move effect, then
     * disposes it and sets it to null when the effect ends.
     */
    Texture tipImage;
    /**
     * Set by addToGroup. Its level picks the slogan, its power picks the close target, and its
     * type picks the slot and the registry entry.
     */
    SpriteData tip;
    /**
     * Top-left corner of the icon as last drawn, x then y. The close animation starts here, so the
     * icon should be drawn before closing, or the move starts from 0,0.
     */
    private int[] position = new int[2];
    /**
     * Loaded in loadResources and disposed in releaseResources. drawTitle reads it with no null
     * check, so it is valid only between those two calls.
     */
    private Texture titleImage;

    private NewFunctionTip() {
    }

    public static NewFunctionTip getInstance() {
        // Builds the window on the first call, and again after releaseResources has cleared the
        // field.
        if (instance == null) {
            instance = new NewFunctionTip();
        }
        return instance;
    }

    // Slogan shown under the new function's icon; null where the function has none.
    private Cursor getSlogan() {
        Cursor cursor = null;
        // Each listed level maps to at most one cached text page. Levels listed with null, and
        // levels not listed at all, give null, which makes drawContent draw nothing. For example,
        // 1104 and 2100 load the same text, and 1113 yields null.
        if (this.tip.getLevel() == 1100 || this.tip.getLevel() == 1101) {
            cursor = null;
        } else if (this.tip.getLevel() == 1102) {
            cursor = ResourceCache.getInstance().loadPage("激活技能,升级技能");
        } else if (this.tip.getLevel() == 1103) {
            cursor = null;
        } else if (this.tip.getLevel() == 1104) {
            cursor = ResourceCache.getInstance().loadPage("装备强化可提高战斗力");
        } else if (this.tip.getLevel() == 1105) {
            cursor = ResourceCache.getInstance().loadPage("高级命魄威力巨大");
        } else if (this.tip.getLevel() == 1106) {
            cursor = null;
        } else if (this.tip.getLevel() == 1107) {
            cursor = ResourceCache.getInstance().loadPage("团队的力量是无尽的");
        } else if (this.tip.getLevel() == 1108) {
            cursor = ResourceCache.getInstance().loadPage("团队的力量是无尽的");
        } else if (this.tip.getLevel() == 1109) {
            cursor = null;
        } else if (this.tip.getLevel() == 1110) {
            cursor = ResourceCache.getInstance().loadPage("朋友多了路好走");
        } else if (this.tip.getLevel() == 1111) {
            cursor = ResourceCache.getInstance().loadPage("他是你忠实的守护神");
        } else if (this.tip.getLevel() == 1112) {
            cursor = ResourceCache.getInstance().loadPage("王者之巅,万众瞩目");
        } else if (this.tip.getLevel() == 1113 || this.tip.getLevel() == 1114 || this.tip.getLevel() == 1115) {
            cursor = null;
        } else if (this.tip.getLevel() == 2100) {
            cursor = ResourceCache.getInstance().loadPage("装备强化可提高战斗力");
        } else if (this.tip.getLevel() == 2101 || this.tip.getLevel() == 2102) {
            cursor = null;
        } else if (this.tip.getLevel() == 2103) {
            cursor = ResourceCache.getInstance().loadPage("想获得宝石图纸吗?");
        } else if (this.tip.getLevel() == 2104) {
            cursor = ResourceCache.getInstance().loadPage("想获得镶嵌宝石吗?");
        } else if (this.tip.getLevel() == 2105) {
            cursor = ResourceCache.getInstance().loadPage("丰厚奖励助你一臂之力");
        } else if (this.tip.getLevel() == 2106) {
            cursor = null;
        } else if (this.tip.getLevel() == 2107) {
            cursor = ResourceCache.getInstance().loadPage("大量经验等你来拿");
        } else if (this.tip.getLevel() == 2108) {
            cursor = ResourceCache.getInstance().loadPage("论剑之巅,勇者无敌");
        } else if (this.tip.getLevel() == 2109) {
            cursor = ResourceCache.getInstance().loadPage("真正勇者的试炼场");
        } else if (this.tip.getLevel() == 2110) {
            cursor = ResourceCache.getInstance().loadPage("王者之巅,万众瞩目");
        } else if (this.tip.getLevel() == 2111) {
            cursor = ResourceCache.getInstance().loadPage("奇珍异宝等你来抢");
        } else if (this.tip.getLevel() == 2112) {
            cursor = ResourceCache.getInstance().loadPage("快乐是赚钱的目的");
        } else if (!(this.tip.getLevel() == 2113 || this.tip.getLevel() == 2114 || this.tip.getLevel() == 2115 || this.tip.getLevel() == 2116)) {
            this.tip.getLevel();
        }
        return cursor;
    }

    @Override
    public final void setCloseCallback(TipCallback callback) {
        // Closing is animated: the icon moves from its last drawn corner to a target, and the
        // caller's callback goes to TipActionCallback, which runs it from onMove.
        MoveEffect effect = new MoveEffect();
        // Power 1 targets a bar slot for the tip's type, and power 4 targets a top slot. Each rect
        // is recycled once its corner is copied, so it must not be read afterwards.
        if (this.tip.getPower() == 1) {
            Rect rect = CloudScene.getInstance().findBarSlot(this.tip.getType(), 100);
            effect.setPosition(this.position[0], this.position[1], rect.left, rect.top);
            rect.recycle();
            SpriteRegistry.getInstance();
            SpriteRegistry.sendSecondary(this.tip.getType());
        } else if (this.tip.getPower() == 4) {
            Rect rect = CloudScene.getInstance().findTopSlot(this.tip.getType());
            effect.setPosition(this.position[0], this.position[1], rect.left, rect.top);
            rect.recycle();
            SpriteRegistry.getInstance();
            SpriteRegistry.sendPrimary(this.tip.getType());
        } else {
            // Any other power aims 100 pixels in from the bottom-right corner, for example
            // 1180,620 on a 1280 by 720 screen.
            effect.setPosition(this.position[0], this.position[1], DefaultPlatform.getDefault().getScreenWidth() - 100, DefaultPlatform.getDefault().getScreenHeight() - 100);
        }
        effect.setRadius(30);
        // The listener keeps a reference to this window so it can reach tip and tipImage when the
        // move reports progress.
        effect.setListener(new TipActionCallback(this, callback));
        effect.start();
    }

    public final void addToGroup(SpriteData data) {
        this.tip = data;
        // The texture path comes from the data's name, so a name that matches no image shows up
        // here and not at draw time.
        this.tipImage = DefaultPlatform.getDefault().loadTexture(this.tip.getName());
    }

    @Override
    public final void drawIcon(Renderer renderer, int x, int y) {
        // Centres the icon on x,y. For example, a 64 by 48 icon at 200,100 is drawn at 168,76, and
        // that corner is saved for the close move.
        renderer.drawTexture(this.tipImage, x - (this.tipImage.getWidth() / 2), y - (this.tipImage.getHeight() / 2));
        this.position[0] = x - (this.tipImage.getWidth() / 2);
        this.position[1] = y - (this.tipImage.getHeight() / 2);
    }

    @Override
    public final void drawTitle(Renderer renderer, int x, int width, int y) {
        // Centres the title across width and lifts it 15 pixels above y. For example, x 50, width
        // 400 and a 120-wide title give x 190.
        renderer.drawTexture(this.titleImage, x + ((width - this.titleImage.getWidth()) / 2), y - 15);
    }

    @Override
    public final void drawContent(Renderer renderer, int x, int y, int width, int height) {
        // Draws only when the level has a slogan; each getSlogan call repeats the level lookup and
        // the cache load.
        if (getSlogan() != null) {
            renderer.drawText(getSlogan(), 16777215, 0, FrameRenderer.centerTextX(renderer, getSlogan(), x, y), FrameRenderer.centerTextY(renderer, width, height), Alignment.LEFT);
        }
    }

    @Override
    public final byte getPriority() {
        return (byte) 3;
    }

    @Override
    public final void loadResources() {
        // Runs each time the window loads its resources, so the title image and the opening sound
        // are renewed on every showing.
        this.titleImage = DefaultPlatform.getDefault().loadTexture("/images/ui/tip/newfunction_title.png");
        SoundBank.getInstance().play(3009);
    }

    @Override
    public final void releaseResources() {
        // The singleton is cleared before disposal, so later getInstance calls return a fresh
        // window. The icon is not disposed here, because TipActionCallback does that when the move
        // ends.
        instance = null;
        if (this.titleImage != null) {
            this.titleImage.dispose();
        }
        this.titleImage = null;
        SoundBank.getInstance().play(1007);
    }
}
