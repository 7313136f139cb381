/*
 * Shows a full-screen time-up notice. onInit loads the timeup image, covers the screen modally,
 * clears the player's cache and hands painting to TimeUpPainter, which dismisses the dialog after
 * the fade. cancel then picks the follow-up. For scene types other than 12 and 10 it builds a
 * two-row RewardTable and starts BattleWinDialog with it. Otherwise it sends packet 12868. The
 * trigger manager is set unsuspended both at construction and on cancel.
 */
package com.ralbero.battle.pass;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.FadeController;
import com.ralbero.battle.control.CloudScene;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class TimeUpDialog extends AnimatedScreen {
    Texture timeupImage;
    long startTime = 0;
    FadeController timerBar = new FadeController(800);
    /**
     * Hint texts for the second row of the result dialog, indexed by level band below.
     */
    private String[] tips = new String[]{
            "对装备进行强化、进阶可提高战斗力",
            "对装备进行镶嵌、封灵可提高战斗力",
            "猎命、灵宝、六艺可提高战斗力"
    };

    public TimeUpDialog() {
        TriggerManager.getInstance().setSuspended(false);
        CloudScene.getInstance();
        CloudScene.stopAll();
    }

    @Override
    public final void onInit() {
        this.timeupImage = DefaultPlatform.getDefault().loadTexture("/images/ui/battle/timeup.png");
        super.setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        super.setModal();
        GameManager.getInstance().getPlayerStats().getPlayer().clearCache();
        super.hideCloseButton();
        super.setRenderer(new TimeUpPainter(this));
    }

    @Override
    public final void cancel() {
        if (GameManager.getInstance().getState().getSceneType() != 12
                && GameManager.getInstance().getState().getSceneType() != 10) {
            RewardTable it = new RewardTable();
            it.allocate(2);
            // Column 0 is left empty because BattleWinPainter draws only column 1.
            it.setRow(0, "", "时间结束", 16773120);
            // Higher levels draw the hint from a wider pool of tips.
            if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < 30) {
                it.setRow(1, "", this.tips[0], 16777215);
            } else if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < 40) {
                // The remainder by 2 limits the choice to the first two tips; a draw of 7 gives 7
                // % 2 = 1.
                it.setRow(1, "", this.tips[Math.abs(GameManager.getInstance().getRandom().nextInt()) % 2], 16777215);
            } else {
                // The remainder by 3 allows all three tips; a draw of 8 gives 8 % 3 = 2.
                it.setRow(1, "", this.tips[Math.abs(GameManager.getInstance().getRandom().nextInt()) % 3], 16777215);
            }
            BattleWinDialog.getInstance().setData(it);
            BattleWinDialog.getInstance().start();
        } else {
            Packet.create(12868).send();
        }
        if (this.timeupImage != null) {
            this.timeupImage.dispose();
        }
        TriggerManager.getInstance().setSuspended(false);
    }
}
