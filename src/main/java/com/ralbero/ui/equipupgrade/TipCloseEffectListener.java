package com.ralbero.ui.equipupgrade;

import com.ralbero.battle.effect.Effect;
import com.ralbero.battle.effect.EffectListener;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.game.client.view.scene.loading.GuideScripts;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.widget.ScheduleManager;

/**
 * Listener of the equipment-upgrade tip's closing effect. Ignores
 * movement and draws the equipment image while the effect runs; on end
 * it releases that image, registers the guide script of the unlocked
 * feature, lifts the trigger suspension and the schedule pause, and
 * runs the supplied {@link TipCallback}.
 */
final class TipCloseEffectListener implements EffectListener {
	final EquipUpgradeTip owner;
	private final TipCallback closeCallback;

	TipCloseEffectListener(EquipUpgradeTip owner,
			TipCallback closeCallback) {
		this.owner = owner;
		this.closeCallback = closeCallback;
	}

	@Override
	public final void onEnd(Effect effect) {
		owner.equipImage.release();
		owner.equipImage = null;
		if (owner.taskId > 0) {
			TriggerManager tm = TriggerManager.getInstance();
			new GuideScripts();
			tm.register(owner.taskId, GuideScripts
					.getScript(owner.taskId));
		}
		TriggerManager.getInstance().setSuspended(false);
		ScheduleManager.getInstance().setPaused(false);
		closeCallback.run();
	}

	@Override
	public final void onMove(Effect effect, int x, int y) {
	}

	@Override
	public final void onDraw(Effect effect, Renderer renderer, int x, int y) {
		renderer.drawImage(owner.equipImage, x, y);
	}
}
