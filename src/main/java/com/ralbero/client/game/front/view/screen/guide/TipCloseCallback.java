/*
 * Runs when the scene's remind icon fires after a new function has been filed. It either marks the
 * tip selected or registers the guide script keyed by the tip's exp. It then detaches itself from
 * the icon and the scene, and unpauses the trigger manager and the schedule manager.
 */
package com.ralbero.client.game.front.view.screen.guide;

import com.ralbero.battle.control.CloudScene;
import com.ralbero.battle.control.RemindIcon;
import com.ralbero.battle.control.RemindListener;
import com.ralbero.battle.control.SpriteData;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.game.client.view.scene.loading.GuideScripts;
import com.ralbero.ui.widget.ScheduleManager;

final class TipCloseCallback implements RemindListener {
    final NewFunctionTip owner;
    private final SpriteData tip;

    TipCloseCallback(NewFunctionTip tipWindow, SpriteData data) {
        this.owner = tipWindow;
        this.tip = data;
    }

    @Override
    public final void onTrigger(RemindIcon remindIcon, byte state) {
        // Exp 0 registers no script, and the tip is marked selected only for states 0 and 1. A
        // non-zero exp such as 5 registers the script GuideScripts returns for 5, under key 5.
        if (this.tip.getExp() == 0) {
            if (state == (byte) 1 || state == (byte) 0) {
                this.tip.setSelected(true);
            }
        } else {
            TriggerManager.getInstance().register(this.tip.getExp(), new GuideScripts().getScript(this.tip.getExp()));
        }
        // Listeners are cleared and both managers resumed on every path, so one installed callback
        // handles exactly one trigger.
        remindIcon.setListener(null, (byte) 0);
        CloudScene.getInstance().setRemindListener((RemindListener) null);
        TriggerManager.getInstance().setSuspended(false);
        ScheduleManager.getInstance().setPaused(false);
    }
}
