/*
 * Handles a battle unit widget's show, hide and text events, mostly for defeat handling. On hide
 * it locks every shortcut slot matching the owner's unit id. If the owner is the player, it either
 * moves the sprite follow target to the next unlocked slot or, when none remain, fills a two-row
 * RewardTable with a defeat title and a level-based tip and starts BattleWinDialog with it. For a
 * non-player owner of unit type 1 or 5 that is currently followed, it only moves the follow
 * target. showText forwards the owner to BattleHud unless its unit type or state flag is one of
 * the listed values.
 */
package com.ralbero.game.client.app.module.feature.combat;

import com.ralbero.config.TongResourceSet;
import com.ralbero.game.GameRegistry;
import com.ralbero.render.SpriteManager;
import com.ralbero.battle.pass.BattleWinDialog;
import com.ralbero.battle.pass.RewardTable;
import com.ralbero.battle.hud.BattleHud;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlot;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlots;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.Widget;

public final class BattleFailTips extends Widget {

    private String[] tips = new String[]{
            "对装备进行强化、进阶可提高战斗力",
            "对装备进行镶嵌、封灵可提高战斗力",
            "猎命、灵宝、六艺可提高战斗力"
    };

    public BattleFailTips(BattleUnit owner) {
        super(owner);
    }

    // 选中第一个未锁定的快捷栏单位
    private static void dispatchPending() {
        // Slots are walked in list order, so the earliest unlocked slot wins; if every slot is
        // null or locked, the followed id is left unchanged.
        for (ShortcutSlot pending : ShortcutSlots.getInstance().getSlots()) {
            if (pending != null && !pending.isLocked()) {
                GameRegistry.getInstance();
                // The slot id is used directly as the followed sprite id, the same id that hide
                // compares against a unit's id.
                SpriteManager.getInstance().setFollowedId(pending.getId());
                break;
            }
        }
    }

    @Override
    public final void show() {
    }

    @Override
    public final void showText(String message) {
        // Six inequality tests joined by &&: the HUD target is updated only when the unit type is
        // none of 1, 5, 4 and the state flag is none of 3, 8, 5; the message argument is not used.
        if (this.getOwner().getUnitType() != 1
                && this.getOwner().getUnitType() != 5
                && this.getOwner().getUnitType() != 4
                && this.getOwner().getStateFlag() != 3
                && this.getOwner().getStateFlag() != 8
                && this.getOwner().getStateFlag() != 5) {
            BattleHud.getInstance().updateTarget(this.getOwner());
        }
    }

    @Override
    public final void hide() {
        // Every matching slot is locked before anything else, so the unlocked-slot search and
        // dispatchPending below can no longer pick the hidden unit's own slot.
        for (ShortcutSlot slot : ShortcutSlots.getInstance().getSlots()) {
            if (slot != null && slot.getId() == this.getOwner().getUnitId()) {
                slot.setLocked(true);
            }
        }
        // Reference comparison: only the exact player object held by the player stats takes the
        // defeat branch.
        if (this.getOwner() == GameManager.getInstance().getPlayerStats().getPlayer()) {
            // State type 6 is skipped; any other state type is passed to setQuality unchanged.
            if (GameManager.getInstance().getState().getStateType() != 6) {
                TongResourceSet.getInstance().setQuality(GameManager.getInstance().getState().getStateType());
            }
            boolean validSlotFound = false;
            // Any non-null, unlocked slot counts. The defeat dialog therefore appears only
            // when every slot is null or locked.
            for (ShortcutSlot slot : ShortcutSlots.getInstance().getSlots()) {
                if (slot != null && !slot.isLocked()) {
                    validSlotFound = true;
                    break;
                }
            }
            // While another slot is still usable, the player switches follow target and no defeat
            // dialog is shown.
            if (validSlotFound) {
                dispatchPending();
                return;
            }

            RewardTable info = new RewardTable();
            String title = "战斗失败";
            String message;

            // Two rows: row 0 holds the title and row 1 the tip picked by the level checks below.
            info.allocate(2);
            info.setRow(0, "", title, 0xFFF000);

            // Levels are tested top-down. For example, level 12 fails <10 and ==10 and matches
            // <15, so it gets the generic tip. Levels 21 to 24 get the keep-enhancing tip, and 20
            // and 25 get the advancement tip. Levels 26 to 29 match no branch and reach the final
            // else. Level 31 takes the generic tip inside the >=30 branch.
            if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < 10) {
                message = "提高战斗力是获胜的关键";
                info.setRow(1, "", message, 0xFFFFFF);
            } else if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() == 10) {
                message = "强化装备可以提高战斗力";
                info.setRow(1, "", message, 0xFFFFFF);
            } else if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < 15) {
                message = "提高战斗力是获胜的关键";
                info.setRow(1, "", message, 0xFFFFFF);
            } else if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() == 15) {
                message = "强化装备可以提高战斗力";
                info.setRow(1, "", message, 0xFFFFFF);
            } else if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < 20) {
                message = "提高战斗力是获胜的关键";
                info.setRow(1, "", message, 0xFFFFFF);
            } else if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() == 20) {
                message = "对装备进阶可以大幅提高战斗力";
                info.setRow(1, "", message, 0xFFFFFF);
            } else if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < 25) {
                message = "保持装备强化可以获得不错的战斗力";
                info.setRow(1, "", message, 0xFFFFFF);
            } else if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() == 25) {
                message = "对装备进阶可以大幅提高战斗力";
                info.setRow(1, "", message, 0xFFFFFF);
            } else if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() >= 30) {
                if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() == 30) {
                    message = "进阶、强化、灵宝都可以提高战斗力";
                    info.setRow(1, "", message, 0xFFFFFF);
                } else {
                    message = "提高战斗力是获胜的关键";
                    info.setRow(1, "", message, 0xFFFFFF);
                }
            } else {
                message = "提高战斗力是获胜的关键";
                info.setRow(1, "", message, 0xFFFFFF);
            }
            BattleWinDialog.getInstance().setData(info);
            BattleWinDialog.getInstance().start();

        } else {

            // Non-player owners move the follow target only when they are of unit type 1 or 5 and
            // are the sprite currently followed; other hidden units leave it alone.
            if (this.getOwner().getUnitType() == 1
                    || this.getOwner().getUnitType() == 5) {
                long unitId = this.getOwner().getUnitId();
                GameRegistry.getInstance();
                // If this unit was being followed, dispatchPending moves the follow to the first
                // unlocked slot, which after the locking loop cannot be this unit's own slot.
                if (unitId == SpriteManager.getInstance().getFollowedId()) {
                    dispatchPending();
                }
            }
        }
    }

    @Override
    public final void hideText(String message) {
    }
}
