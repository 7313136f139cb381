/*
 * Chooses and runs a strategy for one unit. On a frame with no active strategy, it picks one from
 * the unit's type and AI type, and it forwards view callbacks to whichever strategy is active. An
 * active strategy is dropped in two cases: a moving unit that is not aimed at the player, with
 * onRelease called, and an unfocused non-type-5 unit with AI type 0, without onRelease. With no
 * strategy active and the unit not finished, it works through the queued Actions in order.
 */
package com.ralbero.ai.strategy;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.battle.unit.ViewCallback;

import java.util.Vector;

public final class StrategyDispatcher implements ViewCallback {
    private ViewCallback current;
    /**
     * pending is a FIFO queue. Its head is removed only once it is due and its execute returns
     * false.
     */
    private Vector pending = new Vector();

    @Override
    public final void onShow() {
        GameManager.getInstance().getPlayerStats().getPlayer().setFlagTrue();
    }

    @Override
    public final void onBlocked(byte side) {
        if (current != null) {
            current.onBlocked(side);
        }
    }

    /**
     * targetId is compared with System.currentTimeMillis in onFrame, so it acts as the
     * earliest time, in milliseconds, at which the action may run.
     */
    public final void schedule(Action action, long targetId) {
        action.setTargetId(targetId);
        pending.add(action);
    }

    @Override
    public final void onFrame(BattleUnit unit) {
        ViewCallback strategy = null;
        BattleUnit ub = ObjectPool.getInstance().findById(unit.getLastAttackTime());
        // The flag is false only when the looked-up unit is not EMPTY, has type 5, and has a
        // getLastAttackTime equal to the player's unit id.
        boolean notTargetingPlayer = (ub != ObjectPool.EMPTY && ub.getUnitType() == 5 && ub.getLastAttackTime() == GameManager.getInstance().getPlayerStats().getPlayer().getUnitId()) ? false : true;
        // A moving unit that is not aimed at the player drops the active strategy, releasing it
        // first.
        if (notTargetingPlayer && unit.isMoving()) {
            if (current != null) {
                current.onRelease();
                current = null;
            }
        } else if (current == null) {
            // Pick a strategy from the unit's type and its AI type
            select: {
                // Type 5 gets SelectionStrategy, type 3 is chosen by AI type, type 4 gets
                // TargetStrategy, and type 1 depends on focus. Any other type leaves strategy
                // null.
                if (unit.getUnitType() == 5) {
                    strategy = new SelectionStrategy();
                } else if (unit.getUnitType() == 3) {
                    // AI types 0 and 11001 leave no strategy. 11002 gets a RandomStrategy, and any
                    // AI type not listed falls through to a TimerStrategy.
                    switch (unit.getAiType()) {
                        case 0:
                        case 11001:
                            break select;
                        case 10002:
                        case 10006:
                        case 10010:
                        case 10014:
                        case 10015:
                            strategy = new PositionStrategy(unit.getUnitId());
                            break select;
                        case 10008:
                        case 10013:
                        case 10016:
                        case 10017:
                        case 10018:
                        case 10019:
                        case 10020:
                        case 10021:
                        case 10022:
                        case 10023:
                        case 10024:
                        case 10025:
                        case 10026:
                        case 10027:
                        case 10028:
                        case 10029:
                        case 10030:
                        case 10031:
                        case 10032:
                            strategy = new LongDelayStrategy(unit.getUnitId());
                            break select;
                        case 11002: {
                            long unitId = unit.getUnitId();
                            strategy = new RandomStrategy(unitId);
                            break select;
                        }
                        default:
                            break;
                    }
                    // Only the default case reaches this line, because every other case breaks out
                    // of select.
                    strategy = new TimerStrategy(unit.getUnitId());
                } else if (unit.getUnitType() == 4) {
                    unit.getAiType();
                    strategy = new TargetStrategy();
                } else if (unit.getUnitType() == 1) {
                    if (unit.isFocused()) {
                        if (GameManager.getInstance().getState().isAutoNext()) {
                            // A focused unit gets ScreenCheckStrategy when the state
                            // auto-advances. Otherwise it gets CyclicStrategy while the count is
                            // positive, and WeightedStrategy when it is not.
                            strategy = new ScreenCheckStrategy();
                        } else {
                            strategy = GameManager.getInstance().getState().getCount() > 0 ? new CyclicStrategy() : new WeightedStrategy();
                        }
                    } else {
                        switch (unit.getAiType()) {
                            case 0:
                                break;
                            case 1004:
                                strategy = new SlowStrategy();
                                break;
                            default:
                                strategy = new TargetStrategy();
                                break;
                        }
                    }
                }
            }
            // A null choice leaves current empty, so selection is tried again on the next frame.
            current = strategy;
        } else if (unit.getUnitType() != 5 && !unit.isFocused() && unit.getAiType() == 0) {
            current = null;
        }
        // A strategy chosen on this frame already receives this same frame.
        if (current != null) {
            current.onFrame(unit);
        } else if (!unit.isFinished()) {
            while (this.pending.size() > 0) {
                Action nextAction = (Action) this.pending.get(0);
                // The loop stops for this frame when the head is not yet due or its execute
                // returns true, and the head stays queued. Example: with actions due 5 ms ago and
                // in 100 ms, the first runs, is removed if execute returns false, and the second
                // then waits.
                if (System.currentTimeMillis() < nextAction.getTargetId() || nextAction.execute(unit)) {
                    return;
                }
                this.pending.remove(0);
            }
        }
    }

    @Override
    public final void onToggle(boolean value) {
        if (current != null) {
            current.onToggle(value);
        }
    }

    @Override
    public final void onStandUp() {
        if (current != null) {
            current.onStandUp();
        }
    }

    @Override
    public final void onRelease() {
        // Clearing current makes the next onFrame pick a new strategy.
        if (current != null) {
            current.onRelease();
            current = null;
        }
    }
}
