/*
 * Listener attached to the hero while it walks toward a tapped unit. On the first move callback it
 * removes itself from the hero and looks up the target by id in the ObjectPool. When the reported
 * coordinates equal the target's position, it flushes the hero's state and hands the target to the
 * move controller for selection.
 */
package com.ralbero.battle.control;

import com.ralbero.app.log.Log;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.battle.unit.ScrollListener;

final class WalkToTargetListener implements ScrollListener {
	final TapHandler tapHandler;
	private final long targetSpriteId;

	WalkToTargetListener(TapHandler tapHandler, long targetSpriteId) {
		this.tapHandler = tapHandler;
		this.targetSpriteId = targetSpriteId;
	}

	@Override
	public final void onMove(int x, int y) {
		// Cleared first, so this listener handles at most one callback; a position mismatch leaves
		// the hero with no listener and no selection.
		GameManager.getInstance().getPlayerStats().getHero().setStateListener((ScrollListener) null);

		BattleUnit targetSprite = ObjectPool.getInstance().findById(this.targetSpriteId);

		short[] targetPosition = targetSprite.getPosition();
		// The callback coordinates are narrowed to short to match the short[] layout that
		// getPosition returns.
		short[] arrivedPosition = {
				(short) x, (short) y
		};
		Log.print(Log.categories[0][0], "到达目标点arrived!");

		if (!CombatUtil.isPositionDifferent(targetPosition, arrivedPosition)) {
			BattleUnit playerSprite = GameManager.getInstance().getPlayerStats().getHero();

			playerSprite.flushState();
			NavigationManager.getInstance().getMoveController().selectSprite(targetSprite);
		}
	}

	@Override
	public final void onRelease(int x, int y) {
	}
}
