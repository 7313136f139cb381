/*
 * Static battle helpers: two convert a cursor value by subtracting a scroll offset, one compares
 * two coordinate pairs, one picks a preferred unit from candidate ids, and useSpell casts a spell
 * for the local player. useSpell builds a BattleRound for the player and picks a target from the
 * ObjectPool: through a hit box placed in front of the player, or the first non-player object
 * while capturing. It then always calls the player's attack, even with a null target. All state is
 * read through the GameManager, ObjectPool and GameRegistry singletons.
 */
package com.ralbero.battle.control;

import com.ralbero.app.log.Log;
import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.battle.round.BattleRound;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.control.Controllers;
import com.ralbero.geom.Rect;

import java.util.Vector;

/**
 * 战斗工具方法 提供技能施放与目标选取的静态方法
 */
public final class CombatUtil {

	/**
	 * 根据起始值修正游标值
	 * 
	 * @param cursor
	 *            当前游标值
	 * @return 修正后的游标值
	 */
	public static int correctByStartTime(int cursor) {
		GameRegistry.getInstance();
		// Subtracts the scroll controller's horizontal offset, so a cursor of 300 with offset 120
		// gives 180.
		return cursor
				- Controllers.getScrollController().getOffset();
	}

	/**
	 * 根据结束值修正游标值
	 * 
	 * @param cursor
	 *            当前游标值
	 * @return 修正后的游标值
	 */
	public static int correctByEndTime(int cursor) {
		GameRegistry.getInstance();
		// Same as correctByStartTime but subtracts the vertical offset from getOffsetY instead.
		return cursor
				- Controllers.getScrollController().getOffsetY();
	}

	/**
	 * 判断两个坐标点是否不同
	 * 
	 * @param pos1
	 *            第一个坐标点
	 * @param pos2
	 *            第二个坐标点
	 * @return true 表示坐标不同
	 */
	public static boolean isPositionDifferent(short[] pos1, short[] pos2) {
		// Only the first two entries are compared, so both arrays need at least two elements and
		// anything past index 1 is ignored.
		return pos1[0] != pos2[0] || pos1[1] != pos2[1];
	}

	/**
	 * 选取攻击目标
	 * 
	 * @param candidateIds
	 *            候选单位ID列表
	 * @return 第一个类型为2或3的单位，没有则返回第一个候选单位
	 */
	public static BattleUnit pickAttackTarget(long[] candidateIds) {
		// An empty array returns null here, before candidateIds[0] is read by the fallback below.
		if (candidateIds.length == 0) {
			return null;
		}
		for (int i = 0; i < candidateIds.length; i++) {
			BattleUnit unit = ObjectPool.getInstance().findById(
					candidateIds[i]);
			// Candidates are scanned in order and the first unit of type 2 or 3 wins; with units
			// of types 1, 3, 2 the second one is returned.
			if (unit.getUnitType() == 2
					|| unit.getUnitType() == 3) {
				return unit;
			}
		}
		// When no candidate matches, the first id is looked up again and returned whatever its
		// type.
		return ObjectPool.getInstance()
				.findById(candidateIds[0]);
	}

	/**
	 * 使用技能书中选定的法术
	 * 
	 * @param spell
	 *            要施放的技能
	 */
	public static void useSpell(Spell spell) {
		BattleUnit target = null;

		Log.print(Log.categories[2][0],
				"从技能书中选取法术 WorldUtil.usingSpell(GSpellVO spell["
						+ spell.getSpellId() + "])");
		Log.print(Log.categories[2][0],
				" 本机玩家是否处于可攻击状态:GWorld.getInstance().getPlayerDat().getSprite().attackingable()="
						+ GameManager.getInstance()
								.getPlayerStats().getPlayer()
								.isReady());

		// When the player is not ready, only the two log lines run and no attack is issued.
		if (GameManager.getInstance().getPlayerStats()
				.getPlayer().isReady()) {
			// Load status 1 takes the hit-box path; any other status skips geometry and only
			// targets while capturing.
			if (spell.getLoadStatus() == 1) {
				BattleRound instruction = BattleRound.create(
						GameManager.getInstance().getPlayerStats()
								.getPlayer().getUnitId(),
						spell.getSpellId(), (byte) 0);
				GameManager.getInstance().getPlayerStats()
						.getPlayer().getDirectionValue();
				short[] attackParams = GameRegistry.getInstance()
						.getFacade().getAttackArea(spell.getSpellId());

				byte defaultDir = GameManager.getInstance().getPlayerStats()
						.getPlayer().getDirectionValue();
				Rect hitBox = Rect.obtain();
				short[] attackPos = GameManager.getInstance().getPlayerStats()
						.getPlayer().getPosition();

				// attackParams gives an offset in front of the player, a vertical offset, a width
				// and a height; a nonzero direction mirrors the box to the left. For position
				// (100,50) and params (20,-10,60,40), direction 0 gives (120,40,180,80) and any
				// other direction gives (20,40,80,80).
				if (defaultDir == 0) {
					hitBox.set(
							attackPos[0] + attackParams[0], 
							attackPos[1] + attackParams[1],
							attackPos[0] + attackParams[0]
									+ attackParams[2], 
							attackPos[1] + attackParams[1]
									+ attackParams[3]);
				} else {
					hitBox.set(
							attackPos[0] - attackParams[0]
									- attackParams[2], 
							attackPos[1] + attackParams[1],
							attackPos[0] - attackParams[0], 
							attackPos[1] + attackParams[1]
									+ attackParams[3]);
				}

				// While capturing, the hit box and canAttack are ignored and the first pooled
				// object that is not the player becomes the target.
				if (GameManager.getInstance().getState()
						.isCapturing()) {
					Vector allObjects = ObjectPool.getInstance().getObjects();
					for (int k = 0; k < allObjects.size(); k++) {
						if (allObjects.get(k) != GameManager
								.getInstance().getPlayerStats().getPlayer()) {
							target = (BattleUnit) allObjects.get(k);
							break;
						}
					}
				} else {
					// A unit stays as target only by breaking out of the loop after passing both
					// canAttack and the intersection test, so a loop that runs to the end leaves
					// target null.
					for (int nearbyIndex = 0; nearbyIndex < ObjectPool
							.getInstance().getObjects().size(); nearbyIndex++) {
						target = (BattleUnit) ObjectPool.getInstance()
								.getObjects().elementAt(nearbyIndex);
						if (GameManager.getInstance().getChecker()
								.canAttack(GameManager.getInstance().getPlayerStats()
										.getPlayer(), target)) {
							int[] targetBox = target.getHitBox();
							if (hitBox.intersects(targetBox[0],
									targetBox[1], targetBox[2],
									targetBox[3])) {
								break;
							}
						}
						// 没有命中的单位时不选目标
						target = null;
					}
				}
				// The rectangle from Rect.obtain is handed back here after its last use, before
				// the attack call, so it must not be read after this line.
				hitBox.recycle();
				GameManager
						.getInstance()
						.getPlayerStats()
						.getPlayer()
						.attack(instruction,
								target);
			} else {
				// Without the hit box, target stays null unless the capturing branch below finds a
				// non-player object.
				BattleRound instruction = BattleRound.create(
						GameManager.getInstance().getPlayerStats()
								.getPlayer().getUnitId(),
						spell.getSpellId(), (byte) 0);
				if (GameManager.getInstance().getState()
						.isCapturing()) {
					Vector allObjects = ObjectPool.getInstance()
							.getObjects();
					for (int k = 0; k < allObjects.size(); k++) {
						if (allObjects.get(k) != GameManager
								.getInstance().getPlayerStats().getPlayer()) {
							target = (BattleUnit) allObjects.get(k);
							break;
						}
					}
				}

				GameManager.getInstance().getPlayerStats()
						.getPlayer().attack(instruction, target);
			}
		}
	}
}
