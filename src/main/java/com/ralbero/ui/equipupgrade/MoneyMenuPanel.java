/*
 * Container that lays out the money menu as a title and two rows of three 105-pixel buttons.
 * MoneyButtonRenderer paints each button and MoneyMenuClickHandler handles its clicks. Each lock
 * level comes from a different feature singleton. layoutButtons chains x positions through each
 * returned size. Each call adds a fresh set of children.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.activity.challenge.ExploreManager;
import com.ralbero.arena.ui.BattleData;
import com.ralbero.liveness.AwardRegistry;
import com.ralbero.southerngate.challenge.ChallengeState;
import com.ralbero.battle.control.SpriteRegistry;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.Window;

public final class MoneyMenuPanel extends Container {

    Window window;

    public MoneyMenuPanel(Window window) {
        this.window = window;
        return;
    }

    /**
     * Returns a fixed {105,105} size for the caller's layout arithmetic.
     */
    private int[] drawMoneyButton(String label, String imageName, int x, int y, int requiredLevel) {
        ActionButton button = new ActionButton();
        button.setBounds(x, y, 105, 105);
        button.setText(label);
        if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < requiredLevel) {
            button.setDisabled(true);
        }
        button.setButtonPainter(new MoneyButtonRenderer(this, imageName, requiredLevel));
        String featureName = button.getText();
        // Maps labels to the sprite name used for the lookup: the three listed names share one
        // entry and 南天门 maps to 历练; other labels, including every label layoutButtons passes, are
        // looked up unchanged.
        if ((featureName.equalsIgnoreCase("夺宝奇兵")) || ((featureName.equalsIgnoreCase("招财神符")) || (featureName.equalsIgnoreCase("探索遗迹")))) {
            featureName = "赚金币";
        } else if (featureName.equalsIgnoreCase("南天门")) {
            featureName = "历练";
        }
        // A missing sprite disables the button even when the level requirement is met.
        if (SpriteRegistry.getInstance().findByName(featureName) == null) {
            button.setDisabled(true);
        }
        button.setHandler(new MoneyMenuClickHandler(this));
        this.addChild(button);
        int[] size = new int[2];
        size[0] = 105;
        size[1] = 105;
        return size;
    }

    public final void layoutButtons() {
        ActionButton title = new ActionButton();
        title.setBounds(30, 40, this.getWidth(), 60);
        title.setText("我要赚钱");
        title.setButtonPainter(new HighlightTitleRenderer(this));
        this.addChild(title);
        int firstRowY = (title.getHeight() + 40);
        // Row one x positions are 30, 150 and 270 at y 100; row two starts at y 100+105+10 = 215.
        int secondX = (this.drawMoneyButton("赚金币", "button_duobao", 30, firstRowY, ExploreManager.getInstance().getStage().getRequiredLevel())[0] + 30 + 15);
        int[] exchangeSize = this.drawMoneyButton("赚金币", "button_zhaocai", secondX, firstRowY, ExploreManager.getInstance().getExchange().getRequiredLevel());
        int thirdX = (secondX + (exchangeSize[0] + 15));
        int[] sessionSize = this.drawMoneyButton("赚金币", "button_tansuo", thirdX, firstRowY, ExploreManager.getInstance().getSession().getLevel());
        int secondRowY = (firstRowY + (sessionSize[1] + 10));
        int arenaX = (this.drawMoneyButton("历练", "button_nantianmen", 30, secondRowY, BattleData.getInstance().getRequiredLevel())[0] + 30 + 15);
        // The inner call draws 竞技场 at arenaX (150) with AwardRegistry's level, and its width
        // places 每日必做 at 270, locked by ChallengeState's level.
        this.drawMoneyButton("每日必做", "bt2118", (arenaX + (this.drawMoneyButton("竞技场", "bt2108", arenaX, secondRowY, AwardRegistry.getInstance().getRequiredLevel())[0] + 15)), secondRowY, ChallengeState.getInstance().getRequiredLevel());
        return;
    }
}
