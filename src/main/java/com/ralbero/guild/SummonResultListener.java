/*
 * Runs on the summon action. It shows a floating confirmation, marks GuildData active, puts the
 * summon seconds on the panel's summon button and disables that button, then sends packet 12835.
 */
package com.ralbero.guild;

import com.ralbero.battle.effect.FloatingText;
import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class SummonResultListener implements ActionButtonHandler {

    final MatrixPanel panel;
    SummonResultListener(MatrixPanel matrixpanel) {
        panel = matrixpanel;
    }

    @Override
    public final void onAction(ActionButton apbutton) {
        (new FloatingText("召集成功,请您等待公会成员响应。", 0xffff,
                -1)).start();
        GuildData.getInstance().setActive(true);
        panel.summonButton.setText("" + GuildData.getInstance().getSummonSeconds() + "");
        panel.summonButton.setDisabled(true);
        Packet dp = Packet.create(12835);
        dp.send();
    }
}
