/*
 * Turns a screen tap into a movement or a selection. In state type 7 the tap goes straight to the
 * move controller. Otherwise the units under the tap are looked up, and one is picked as the
 * target. That target is either selected at once or walked to, with WalkToTargetListener selecting
 * it on arrival. A tap on empty ground is converted to world coordinates with the scroll offsets,
 * and the hero walks there with a MapWalkListener attached.
 */
package com.ralbero.battle.control;

import com.ralbero.game.control.Controllers;
import com.ralbero.app.log.Log;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.GameRegistry;

final class TapHandler {
	/**
	 * Eager singleton; the walk listeners receive this instance as their handler.
	 */
	private static TapHandler instance = new TapHandler();

	public static TapHandler getInstance() {
		return instance;
	}

	private TapHandler() {
	}

	public final void handleTap(int x, int y) {
		if (GameManager.getInstance().getState().getStateType() == 7) {
			// Needs NavigationManager to hold a controller; a null controller makes this call
			// throw NullPointerException.
			NavigationManager.getInstance().getMoveController().tapAt(x, y);

			return;
		}

		long[] spriteIds = GameRegistry.getInstance().getFacade().findUnitsAt(x, y);
		Log.print(Log.categories[0][0], "-----------------------------------------------------------");
		Log.print(Log.categories[0][0], "Tap Screen[" + x + "," + y + "] get sprites size :" + spriteIds.length);
		BattleUnit selectedSprite;
		if (spriteIds.length > 0) {
			selectedSprite = CombatUtil.pickAttackTarget(spriteIds);
			selectedSprite.setFlagTrue();
			// A tapped unit whose isStunned() is false ends the tap here, before any walk or
			// selection; the log message says this NPC cannot be focused.
			if (!selectedSprite.isStunned()) {
				Log.print(Log.categories[0][0], "所选择的NPC不允许聚焦");
				return;
			}

			short[] targetPosition = selectedSprite.getPosition();
			short[] playerPosition = GameManager.getInstance().getPlayerStats().getHero().getPosition();

			// When the checker reports that the unit and the hero can attack, the tap does nothing
			// further here.
			if (GameManager.getInstance().getChecker().canAttack(selectedSprite, GameManager.getInstance().getPlayerStats().getHero())) {
				return;
			}

			Log.print(Log.categories[0][0], "目前选择的聚焦精灵 [不是] 敌对关系");
			// If the positions differ, the hero walks to the target's tile and the listener
			// selects the target on arrival; if they are equal, the target is selected
			// immediately.
			if (CombatUtil.isPositionDifferent(targetPosition, playerPosition)) {
				long targetId = selectedSprite.getUnitId();
				GameManager.getInstance().getPlayerStats().getHero().setStateListener(new WalkToTargetListener(this, targetId));
				GameManager.getInstance().getPlayerStats().getHero().tryMove(targetPosition[0], targetPosition[1]);
				Log.print(Log.categories[0][0], "开始走向目标startAutoWalking[" + targetPosition[0] + "," + targetPosition[1] + "]");
			} else {
				NavigationManager.getInstance().getMoveController().selectSprite(selectedSprite);
			}
		} else {
			GameRegistry.getInstance();
			// Screen to world: a scroll offset of 300 and a tap at x 40 give worldX 340; the cast
			// to short wraps values above 32767.
			short worldX = (short) (Controllers.getScrollController().getOffset() + x);
			GameRegistry.getInstance();
			short worldY = (short) (Controllers.getScrollController().getOffsetY() + y);
			// The listener is attached before tryMove so that callbacks from this walk reach it.
			GameManager.getInstance().getPlayerStats().getHero().setStateListener(new MapWalkListener(this));
			Log.print(Log.categories[0][0], "调用sprite.startAutoWalking to map [" + worldX + "," + worldY + "]");
			GameManager.getInstance().getPlayerStats().getHero().tryMove(worldX, worldY);
		}
	}
}
