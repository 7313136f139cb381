/*
 * Handler for the NewItemTip's use button. It plays a sound, pauses the scheduler, and starts a
 * MoveEffect that flies the item card from its last painted position toward the screen's
 * bottom-right, then dismisses the tip. The NewItemGuideListener on the effect later unpauses the
 * scheduler and registers the tutorial.
 */
package com.ralbero.items.tips;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class NewItemTipClickListener implements ActionButtonHandler
{
    final NewItemTip owner;

    NewItemTipClickListener(NewItemTip tip)
    {
        owner = tip;
    }

    @Override
    public final void onAction(ActionButton action_button)
    {
        SoundBank.getInstance().play(1007);
        ScheduleManager.getInstance().setPaused(true);

        MoveEffect ani = new MoveEffect();

        ani.setPosition(owner.imageX, owner.imageY,
            DefaultPlatform.getInstance().getScreenWidth() - 100,
            DefaultPlatform.getInstance().getScreenHeight() - 100);
        ani.setRadius(35);
        ani.setListener(new NewItemGuideListener(this));
        ani.start();
        owner.dismiss();
    }
}
