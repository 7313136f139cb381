package com.ralbero.battle.pass;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;

/**
 * One shared chest dialog; cancel clears the instance so the next getInstance builds a new
 * one.
 */
public final class ClearanceChestDialog extends AnimatedScreen {
    private static ClearanceChestDialog instance;
    Texture[] boxImages;
    PassData passData;
    int spacing = 5;
    int marginX = 10;
    int marginY = 10;
    byte frame = 0;
    float fadeStep2 = 0.02f;
    float fadeLimit = 0.3f;
    byte phase = 0;
    byte openState;

    private ClearanceChestDialog() {
    }

    public static ClearanceChestDialog getInstance() {
        if (instance == null) {
            instance = new ClearanceChestDialog();
        }
        return instance;
    }

    /**
     * Stores the pass result whose rewards the chest hands out; onInit sets the window's frame
     * renderer through super.setRenderer.
     */
    public final void setData(PassData data) {
        this.passData = data;
    }

    @Override
    public final void onInit() {
        this.boxImages = new Texture[]{
                DefaultPlatform.getDefault().loadTexture("/images/ui/battle/box1.png"),
                DefaultPlatform.getDefault().loadTexture("/images/ui/battle/box2.png")
        };
        super.setTitle("通关宝箱");
        // Fixed position, sized to the second box image, so the images must load before this line.
        super.setBounds(950, 340, this.boxImages[1].getWidth(), this.boxImages[1].getHeight());
        super.setHeaderHeight(0);
        super.hideCloseButton();
        super.setAnimation(TRANSITION_SLIDE_TO_BOTTOM);
        super.setRenderer(new PulseRenderer(this));
        Container group = new Container();
        group.setBounds(0, 0, super.getWidth(), super.getHeight());
        super.addChild(group);
        ActionButton btn0 = new ActionButton();
        // The button covers the whole chest, so a tap anywhere on it runs the claim action.
        btn0.setBounds(0, 0, group.getWidth(), group.getHeight());
        // The guide script finds this button by this id, so the two must change together.
        btn0.setId(8002027);
        btn0.setCommandKey(2);
        btn0.disableHighlight();
        btn0.setFocused(true);
        btn0.setPainter(new EmptyDrawListener(this));
        btn0.setHandler(new ClaimRewardAction(this));
        group.addChild(btn0);
        // Low-level players get a tutorial guide pointing at the chest.
        if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < 3) {
            TriggerManager gt = TriggerManager.getInstance();
            gt.register(301119, ("" + "//第一次开放点击开放宝箱;"
                    + "teaching:component[8002027].showguide('/images/ui/guide/teacher07.png',SIDE_DOWN);")
                    + "teaching:component[8002028].showguide('/images/ui/guide/teacher07.png',SIDE_DOWN);"
                    + "priority:(1);");
        }
    }

    /**
     * Marks the chest opened: the painter switches to the open box image and further taps are
     * ignored.
     */
    static void finishClaim(ClearanceChestDialog chest) {
        chest.openState = 1;
    }

    @Override
    public final void cancel() {
        instance = null;
        // boxImages is set in onInit, so cancel expects onInit to have run.
        for (int idx = 0; idx < this.boxImages.length; idx += 1) {
            this.boxImages[idx].dispose();
            this.boxImages[idx] = null;
        }
        this.boxImages = null;
    }
}
