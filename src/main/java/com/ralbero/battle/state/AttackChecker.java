/*
 * Decides whether two battle units may fight, using each unit's getUnitType() code and the current
 * wave state's getType() code, and also turns screen coordinates into scroll-local ones. canAttack
 * is the entry point. It first refuses state types 1 and 2 and untargetable units, then tries
 * canAttackOneWay in both directions, so a pair is allowed if either unit may hit the other.
 * canAttackOneWay reads the state type through GameManager.getInstance() on every test, while
 * canAttack reads it through the manager passed to the constructor. The static coordinate helpers
 * read the scroll offsets from Controllers on each call and keep no state.
 */
package com.ralbero.battle.state;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.GameRegistry;
import com.ralbero.game.control.Controllers;

/**
 * 攻击可攻击性检测器
 * <p>
 * 根据两个战斗单位的类型和当前波次状态类型，
 * 判断它们之间是否可以进行攻击。
 * </p>
 *
 */
public final class AttackChecker {
    /**
     * Manager whose WaveState canAttack checks; GameManager's constructor passes itself here.
     */
    final GameManager manager;

    public AttackChecker(GameManager game) {
        this.manager = game;
    }

    /**
     * 将 X 坐标减去当前 X 偏移
     *
     * @param screenX 坐标 X
     * @return 偏移后的坐标 X
     */
    public static int toLocalX(int screenX) {
        GameRegistry.getInstance();
        // Example: screenX 200 with a scroll offset of 50 gives 150; the offset is read fresh on
        // each call, so results follow the current scroll position.
        return screenX - Controllers.getScrollController().getOffset();
    }

    /**
     * 将 Y 坐标减去当前 Y 偏移
     *
     * @param screenY 坐标 Y
     * @return 偏移后的坐标 Y
     */
    public static int toLocalY(int screenY) {
        GameRegistry.getInstance();
        // Same as toLocalX but against the vertical offset from getOffsetY().
        return screenY - Controllers.getScrollController().getOffsetY();
    }

    /**
     * 判断攻击方是否可以攻击防守方（单向）
     * <p>检测攻防单位类型匹配规则和当前状态类型规则</p>
     *
     * @param attacker 攻击方单位
     * @param defender 防守方单位
     * @return true 可以攻击
     */
    private static boolean canAttackOneWay(BattleUnit attacker, BattleUnit defender) {
        // Starts false, so any attacker and defender combination that no branch below accepts is
        // refused.
        boolean canAttack = false;

        // Attacker type 3 never consults the state type: it may hit defenders of type 1, 4 or 5
        // and nothing else, not even another type 3.
        if (attacker.getUnitType() == 3) {
            if (defender.getUnitType() != 3) {
                if (defender.getUnitType() == 4) {
                    canAttack = true;
                } else if (defender.getUnitType() != 2
                        && (defender.getUnitType() == 1 || defender.getUnitType() == 5)) {
                    canAttack = true;
                }
            }
        } else if (attacker.getUnitType() == 4) {
            // Attacker type 4 hits a type 3 defender in any state, and never hits a type 2
            // defender from this branch.
            if (defender.getUnitType() == 3) {
                canAttack = true;
            } else if (defender.getUnitType() != 2) {
                if (defender.getUnitType() == 4) {
                    // Type 4 against type 4 is allowed only when the state type is outside the set
                    // 1, 2, 3, 4, 7, 10, 11, 12, 15, 16, 17, 18; for example states 5, 6 and 8
                    // allow it, and so does an unlisted value such as 9.
                    if (GameManager.getInstance().getState().getType() != 1
                            && GameManager.getInstance().getState().getType() != 2
                            && GameManager.getInstance().getState().getType() != 3
                            && GameManager.getInstance().getState().getType() != 15
                            && GameManager.getInstance().getState().getType() != 16
                            && GameManager.getInstance().getState().getType() != 4) {
                        if (GameManager.getInstance().getState().getType() == 5) {
                            canAttack = true;
                        } else if (GameManager.getInstance().getState().getType() == 6) {
                            canAttack = true;
                        } else if (GameManager.getInstance().getState().getType() == 8) {
                            canAttack = true;
                        } else if (GameManager.getInstance().getState().getType() != 7
                                && GameManager.getInstance().getState().getType() != 12
                                && GameManager.getInstance().getState().getType() != 10
                                && GameManager.getInstance().getState().getType() != 11
                                && GameManager.getInstance().getState().getType() != 17
                                && GameManager.getInstance().getState().getType() != 18) {
                            canAttack = true;
                        }
                    }
                } else {
                    // Defenders of type 1 or 5 go through the state checks below; any other
                    // defender type not handled above (not 2, 3 or 4) skips them and reaches the
                    // unconditional true at the end of this block.
                    if (defender.getUnitType() == 1 || defender.getUnitType() == 5) {
                        // These are the same twelve state types as above; in any of them a type 4
                        // attacker cannot hit a type 1 or 5 defender.
                        if (GameManager.getInstance().getState().getType() == 1
                                || GameManager.getInstance().getState().getType() == 2
                                || GameManager.getInstance().getState().getType() == 17
                                || GameManager.getInstance().getState().getType() == 18
                                || GameManager.getInstance().getState().getType() == 7
                                || GameManager.getInstance().getState().getType() == 12
                                || GameManager.getInstance().getState().getType() == 10
                                || GameManager.getInstance().getState().getType() == 11
                                || GameManager.getInstance().getState().getType() == 3
                                || GameManager.getInstance().getState().getType() == 15
                                || GameManager.getInstance().getState().getType() == 16
                                || GameManager.getInstance().getState().getType() == 4) {
                            return canAttack;
                        }
                        // In state types 5, 6 and 8 the pair is refused when the attacker's
                        // getLastAttackTime() equals the defender's getUnitId(). For example, an
                        // attacker value of 42 against defender id 42 gives false, and against
                        // defender id 43 gives true.
                        if (GameManager.getInstance().getState().getType() == 5) {
                            if (attacker.getLastAttackTime() != defender.getUnitId()) {
                                canAttack = true;
                            }
                            return canAttack;
                        }
                        if (GameManager.getInstance().getState().getType() == 6) {
                            if (attacker.getLastAttackTime() != defender.getUnitId()) {
                                canAttack = true;
                            }
                            return canAttack;
                        }
                        if (GameManager.getInstance().getState().getType() == 8) {
                            if (attacker.getLastAttackTime() != defender.getUnitId()) {
                                canAttack = true;
                            }
                            return canAttack;
                        }
                    }
                    // Reached for a type 1 or 5 defender in a state type not listed above (for
                    // example 9), and for every other unhandled defender type, giving true.
                    canAttack = true;
                }
            }
        } else if (attacker.getUnitType() != 2 && (attacker.getUnitType() == 1 || defender.getUnitType() == 5)) {
            // This branch is entered when the attacker is not type 2 and either the attacker is
            // type 1 or the defender is type 5; a type 3 defender is accepted here in any state.
            if (defender.getUnitType() == 3) {
                canAttack = true;
            } else if (defender.getUnitType() != 2) {
                if (defender.getUnitType() == 4) {
                    // Against a type 4 defender the same twelve state types block the attack. In
                    // states 5, 6 and 8 the check mirrors the one above with the roles swapped,
                    // comparing the defender's getLastAttackTime() with the attacker's
                    // getUnitId(). Every other state allows it outright.
                    if (GameManager.getInstance().getState().getType() != 1
                            && GameManager.getInstance().getState().getType() != 2
                            && GameManager.getInstance().getState().getType() != 17
                            && GameManager.getInstance().getState().getType() != 18
                            && GameManager.getInstance().getState().getType() != 7
                            && GameManager.getInstance().getState().getType() != 12
                            && GameManager.getInstance().getState().getType() != 10
                            && GameManager.getInstance().getState().getType() != 11
                            && GameManager.getInstance().getState().getType() != 3
                            && GameManager.getInstance().getState().getType() != 15
                            && GameManager.getInstance().getState().getType() != 16
                            && GameManager.getInstance().getState().getType() != 4) {
                        if (GameManager.getInstance().getState().getType() == 5) {
                            if (defender.getLastAttackTime() != attacker.getUnitId()) {
                                canAttack = true;
                            }
                        } else if (GameManager.getInstance().getState().getType() == 6) {
                            if (defender.getLastAttackTime() != attacker.getUnitId()) {
                                canAttack = true;
                            }
                        } else if (GameManager.getInstance().getState().getType() == 8) {
                            if (defender.getLastAttackTime() != attacker.getUnitId()) {
                                canAttack = true;
                            }
                        } else {
                            canAttack = true;
                        }
                    }
                } else if ((defender.getUnitType() == 1 || defender.getUnitType() == 5)
                        && GameManager.getInstance().getState().getType() != 1
                        && GameManager.getInstance().getState().getType() != 2
                        && GameManager.getInstance().getState().getType() != 3
                        && GameManager.getInstance().getState().getType() != 15
                        && GameManager.getInstance().getState().getType() != 16
                        && GameManager.getInstance().getState().getType() != 4
                        && GameManager.getInstance().getState().getType() != 5) {
                    // Reached only for a type 1 or 5 defender when the state is not 1, 2, 3, 4, 5,
                    // 15 or 16. State 6 allows it, states 7, 10, 11, 12, 17 and 18 refuse it, and
                    // every remaining value, 8 included, allows it.
                    if (GameManager.getInstance().getState().getType() == 6) {
                        canAttack = true;
                    } else if (GameManager.getInstance().getState().getType() != 7
                            && GameManager.getInstance().getState().getType() != 12
                            && GameManager.getInstance().getState().getType() != 10
                            && GameManager.getInstance().getState().getType() != 11
                            && GameManager.getInstance().getState().getType() != 17
                            && GameManager.getInstance().getState().getType() != 18) {
                        canAttack = GameManager.getInstance().getState().getType() == 8 ? true : true;
                    }
                }
            }
        }

        return canAttack;
    }

    /**
     * 判断两个单位之间是否可以攻击（双向判定）
     * <p>状态类型为 1 或 2，或任一方 isUntargetable() 为真时，视为不可攻击。</p>
     *
     * @param attacker 攻击方单位
     * @param defender 防守方单位
     * @return true 可以攻击
     */
    public final boolean canAttack(BattleUnit attacker, BattleUnit defender) {
        boolean can = false;

        // State types 1 and 2 block every pair before the type rules are consulted, and an
        // untargetable unit on either side blocks it too. canAttackOneWay does not test the state
        // for attacker type 3 or for unhandled defender types, so in those cases only this guard
        // stops an attack during states 1 and 2.
        if (manager.getState().getType() != 2 && manager.getState().getType() != 1
                && !attacker.isUntargetable() && !defender.isUntargetable()) {
            can = canAttackOneWay(attacker, defender);
            // The reverse check runs only when the forward one failed, so the result is the
            // logical OR of both directions, and canAttack(a, b) always equals canAttack(b, a).
            if (!can) {
                can = canAttackOneWay(defender, attacker);
            }
        }

        return can;
    }
}
