/*
 * A modal 650 by 360 dialog whose hint text and button label are chosen from the player's VIP
 * level and money. Its content has two stacked containers: a 120-high title area painted by
 * HintTitlePainter, and the rest painted by HintDetailPainter, which also holds the action button
 * handled by PromptClickListener. Both painters read hintLabel and titleLabel, which cancel
 * releases and sets to null.
 */
package com.ralbero.recharge.ui;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.PlayerStats;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.panel.WPanel02Renderer;
import com.ralbero.ui.widget.AnimatedScreen;

public final class PromptDialog
extends AnimatedScreen {
    WPanel02Renderer content = new WPanel02Renderer();
    Cursor hintLabel;
    Cursor titleLabel;

    public PromptDialog() {
        this.hintLabel = DefaultPlatform.getDefault().createCursor("");
        this.titleLabel = DefaultPlatform.getDefault().createCursor("");
        super.setTitle("");
        super.setModal();
        this.titleLabel.setText("");
        PlayerStats playerStats = GameManager.getInstance().getPlayerStats();
        // There are three cases. A VIP level above zero is split further by whether ghost money is
        // below real money. Otherwise, an owner level below 14 shows the next level (for example 5
        // gives 6). Any other level gets a fixed hint.
        if (playerStats.getVipLevel() > 0) {
            if (playerStats.getGhostMoney() < playerStats.getRealMoney()) {
                this.hintLabel.setText("" + playerStats.getRealMoney() + "" + playerStats.getVipExp() + "" + playerStats.getVipLevel() + "");
            } else {
                this.hintLabel.setText("" + playerStats.getRealMoney() + "" + playerStats.getVipExp() + "" + playerStats.getVipLevel() + "");
            }
        } else if (playerStats.getOwner().getVipLevel() < 14) {
            this.hintLabel.setText("" + (playerStats.getOwner().getVipLevel() + 1) + "");
        } else {
            this.hintLabel.setText("");
        }
        // Centres the dialog. For example, a 1280 by 720 screen gives x = 315 and y = 180.
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 650) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 360) / 2, 650, 360);
        Container container = new Container();
        container.setText("");
        container.setBounds(0, 0, super.getContentArea().getWidth() + 0, 120);
        container.setPainter(new HintTitlePainter(this));
        super.getContentArea().addChild(container);
        int n = container.getHeight() + 0;
        Container container2 = new Container();
        container2.setText("");
        // The lower container fills the content height left below the 120-high title area.
        container2.setBounds(0, n, super.getContentArea().getWidth() + 0, super.getContentArea().getHeight() - container.getHeight());
        container2.setPainter(new HintDetailPainter(this));
        super.getContentArea().addChild(container2);
        PlayerStats playerStats2 = GameManager.getInstance().getPlayerStats();
        // The button text follows the same three-way choice as the hint, using a fresh
        // getPlayerStats call.
        String string = playerStats2.getVipLevel() > 0 ? (playerStats2.getGhostMoney() < playerStats2.getRealMoney() ? "" : "") : (playerStats2.getOwner().getVipLevel() < 14 ? "" : "");
        ActionButton actionButton = new ActionButton();
        actionButton.setText(string);
        // Centres the 220-wide button horizontally, with its top 70 pixels above the bottom of the
        // lower container.
        actionButton.setBounds((container2.getWidth() - 220) / 2, container2.getHeight() - 70, 220, 60);
        actionButton.setHandler(new PromptClickListener(this));
        container2.addChild(actionButton);
    }

    @Override
    public final void onInit() {
    }

    @Override
    public final void cancel() {
        // Both labels are released and set to null, so the painters must not draw after cancel.
        this.hintLabel.release();
        this.hintLabel = null;
        this.titleLabel.release();
        this.titleLabel = null;
    }
}
