/*
 * Shows a modal 600 by 300 dialog centered on screen. A hint box drawn by RechargeHintRenderer
 * shows the prompt, above a recharge button handled by RechargeButtonHandler. All layout happens
 * in the constructor, so onInit does nothing. cancel disposes the hint text.
 */
package com.ralbero.game.client.screens.modules.features.reward;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;

public final class VipRechargeDialog extends AnimatedScreen {
    Cursor hintText = DefaultPlatform.getDefault().createText("");

    public VipRechargeDialog(String prompt) {
        this.hintText.setText(prompt);
        super.setTitle("VIP提示");
        super.setModal();
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 600) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 300) / 2, 600, 300);
        Container hintBox = new Container();
        hintBox.setText("");
        // Hint box spans the content width minus 40 and is 120 tall, so it ends where the button
        // starts at y 140.
        hintBox.setBounds(20, 20, super.getContentArea().getWidth() - 40, 120);
        hintBox.setItemPainter(new RechargeHintRenderer(this));
        super.getContentArea().addChild(hintBox);
        ActionButton rechargeBtn = new ActionButton();
        rechargeBtn.setText("立即充值");
        // Centers the 220-wide button; a content width of 560 gives x = 170.
        rechargeBtn.setBounds((super.getContentArea().getWidth() - 220) / 2, 140, 220, 60);
        rechargeBtn.setHandler(new RechargeButtonHandler(this));
        super.getContentArea().addChild(rechargeBtn);
    }

    @Override
    public final void onInit() {
    }

    @Override
    public final void cancel() {
        this.hintText.dispose();
        this.hintText = null;
    }
}
