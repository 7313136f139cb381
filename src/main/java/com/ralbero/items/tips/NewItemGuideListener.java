/*
 * Listener for the animation launched when the NewItemTip's use button is pressed. In onMove it
 * plays a sound and resumes the triggers that NewItemTip.onInit suspended. It registers a tutorial
 * script aimed at the item's bag container, then unpauses the scheduler that
 * NewItemTipClickListener paused. onDraw paints the tip's item card at the effect's position,
 * reaching the tip through the click listener's owner field.
 */
package com.ralbero.items.tips;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.platform.Renderer;

final class NewItemGuideListener implements EffectListener
{
    final NewItemTipClickListener owner;

    NewItemGuideListener(NewItemTipClickListener listener)
    {
        owner = listener;
    }

    @Override
    public final void onEnd(Effect effect)
    {
    }

    @Override
    public final void onMove(Effect movingAnimation, int created_x, int created_y)
    {
        SoundBank.getInstance().play(3004);
        TriggerManager.getInstance().setSuspended(false);

        // Tutorial script that points the player at the slot holding the new item
        String script = "worldui.menus.open();"
            .concat("teaching:component[1101].showguide('/images/ui/guide/teacher06.png',SIDE_UP);")
            .concat("teaching:table[8002006].container[")
            .concat(String.valueOf(owner.owner.bagItem.getType()))
            .concat("].showguide('/images/ui/guide/teacher06.png',SIDE_UP);")
            .concat("teaching:component[8002009].showguide('/images/ui/guide/teacher03.png',SIDE_RIGHT);")
            .concat("worldui.menus.close();")
            .concat("priority:(1);");

        // The script uses trigger id 301101, as the equipment guide does, but it has no component
        // 8002008 step.
        TriggerManager.getInstance().register(301101, script);

        ScheduleManager.getInstance().setPaused(false);
    }

    @Override
    public final void onDraw(Effect effect, Renderer g, int x, int y)
    {
        owner.owner.itemIcon.drawCardScaled(g, x, y, false, 100);
    }
}
