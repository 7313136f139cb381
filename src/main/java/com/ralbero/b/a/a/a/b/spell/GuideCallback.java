/*
 * Carries out the close of the spell guide tip once its icon animation reports back. onDraw paints
 * the target spell's icon at each position the effect gives. onMove restarts triggers and
 * scheduling and marks the tip's spell as pending and active. It then registers the tip's guide
 * script under trigger 301102 and runs the callback passed to setCloseCallback.
 */
package com.ralbero.b.a.a.a.b.spell;

import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.ui.equipupgrade.TipCallback;
import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.platform.Renderer;

/**
 * Holds the tip it was made for, so it keeps reading that tip's target and script even after
 * GuideTip.releaseResources clears the shared instance.
 */
final class GuideCallback implements EffectListener {
    final GuideTip owner;
    private final TipCallback finishCallback;

    GuideCallback(GuideTip guidetip, TipCallback runnable) {
        owner = guidetip;
        finishCallback = runnable;
    }

    @Override
    public final void onEnd(Effect effect) {
    }

    @Override
    public final void onMove(Effect effect, int x, int y) {
        TriggerManager.getInstance().setSuspended(false);
        // Undoes the pause that GuideTip.setCloseCallback put on ScheduleManager before it started
        // the move effect.
        ScheduleManager.getInstance().setPaused(false);
        CloudScene.setPendingSpell(owner.target);
        SpellCooldownManager.getInstance().setActiveSpellId(
                owner.target.getSpellId());
        // buildGuideScript embeds containerIndex, so setGuide must have run on the owner before
        // this point.
        TriggerManager.getInstance().register(301102, owner.buildGuideScript());
        // This is the only place the close callback runs, and it runs after the trigger is
        // registered. Any code that waits on the callback therefore sees the guide script already
        // in place.
        finishCallback.run();
    }

    @Override
    public final void onDraw(Effect effect, Renderer g, int x, int y) {
        // Unlike GuideTip.drawIcon, the icon is drawn with its top-left corner at the effect's
        // point rather than centred on it.
        g.drawImage(owner.target.loadIcon(), x, y);
    }
}
