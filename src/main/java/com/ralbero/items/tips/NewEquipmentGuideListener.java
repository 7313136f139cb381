/*
 * Listener for the fly-to-bag animation that NewEquipmentTip starts when it closes. In onMove it
 * plays a sound, resumes the trigger manager and the scheduler, and registers a tutorial script
 * aimed at the equipment's bag container. It then runs the close callback that was handed to the
 * tip. onDraw paints the tip's equipment card at the effect's current position, so the card is
 * what appears to travel.
 */
package com.ralbero.items.tips;

import com.ralbero.ui.equipupgrade.TipCallback;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.platform.Renderer;

final class NewEquipmentGuideListener implements EffectListener
{
    final NewEquipmentTip owner;
	private final TipCallback callback;

    NewEquipmentGuideListener(NewEquipmentTip tip, TipCallback c)
    {
    	owner = tip;
    	this.callback = c;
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
        // This undoes the scheduler pause set in NewEquipmentTip.setCloseCallback. Until then,
        // queued tips stay held.
        ScheduleManager.getInstance().setPaused(false);

        // Tutorial script that points the player at the slot holding the new equipment
        String script = "worldui.menus.open();"
            .concat("teaching:component[1101].showguide('/images/ui/guide/teacher06.png',SIDE_UP);")
            .concat("teaching:table[8002006].container[")
            .concat(String.valueOf(owner.bagItem.getType()))
            .concat("].showguide('/images/ui/guide/teacher06.png',SIDE_UP);")
            .concat("teaching:component[8002009].showguide('/images/ui/guide/teacher03.png',SIDE_RIGHT);")
            .concat("teaching:component[8002008].showguide('/images/ui/guide/teacher07.png',SIDE_DOWN);")
            .concat("worldui.menus.close();")
            .concat("priority:(1);");

        // The script is registered under trigger id 301101, the same id NewItemGuideListener uses.
        // Its container index comes from the bag slot's getType().
        TriggerManager.getInstance().register(301101, script);

        // The tip's close callback runs last, after the scheduler is running again and the guide
        // is registered.
        callback.run();
    }

    @Override
    public final void onDraw(Effect effect, Renderer g, int x, int y)
    {
        // The card is drawn with its top-left at the effect's x, y, unlike drawIcon, which centres
        // the card on its point.
        owner.itemIcon.drawCardScaled(g, x, y, false, 100);
    }

}
