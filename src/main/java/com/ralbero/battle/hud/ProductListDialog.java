/*
 * Full-screen animated screen that closes on click and paints through ProgressBarRenderer. It
 * holds a static list of sixteen item ids. cancel resumes entities through the facade, releases
 * the screen's textures and text labels, and clears the static instance. dismiss is honored only
 * once the fade value has reached exactly 0.9F.
 */
package com.ralbero.battle.hud;

import com.ralbero.game.GameRegistry;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.widget.AnimatedScreen;

import java.util.Vector;

public final class ProductListDialog extends AnimatedScreen {
    private static ProductListDialog instance;
    /**
     * Filled by the static block in four groups (10xxx, 12xxx, 14xxx, 16xxx), each listed from 4
     * down to 1.
     */
    private static Vector itemIds = new Vector();
    Texture frame;
    Texture background;
    Texture icon;
    Cursor titleText;
    Cursor descText;
    float alpha;

    static {
        itemIds.add(Integer.valueOf(10004));
        itemIds.add(Integer.valueOf(10003));
        itemIds.add(Integer.valueOf(10002));
        itemIds.add(Integer.valueOf(10001));
        itemIds.add(Integer.valueOf(12004));
        itemIds.add(Integer.valueOf(12003));
        itemIds.add(Integer.valueOf(12002));
        itemIds.add(Integer.valueOf(12001));
        itemIds.add(Integer.valueOf(14004));
        itemIds.add(Integer.valueOf(14003));
        itemIds.add(Integer.valueOf(14002));
        itemIds.add(Integer.valueOf(14001));
        itemIds.add(Integer.valueOf(16004));
        itemIds.add(Integer.valueOf(16003));
        itemIds.add(Integer.valueOf(16002));
        itemIds.add(Integer.valueOf(16001));
    }

    /**
     * Always returns false, whatever the instance field holds.
     */
    public static boolean isOpen() {
        return false;
    }

    @Override
    public final void onInit() {
        super.setCloseOnClick(true);
        super.setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        super.setRenderer(new ProgressBarRenderer(this));
    }

    @Override
    public final void cancel() {
        // All five resources are released without null checks, so each must be non-null by the
        // time cancel runs.
        GameRegistry.getInstance().getFacade().resumeEntities();
        background.release();
        frame.release();
        icon.release();
        titleText.release();
        descText.release();
        instance = null;
    }

    /**
     * The comparison is an exact float match, so an alpha of, say, 0.89F makes dismiss do nothing.
     */
    @Override
    public final void dismiss() {
        // 仅在淡入完成后允许关闭
        if (this.alpha == 0.9F) {
            super.dismiss();
        }
    }
}
