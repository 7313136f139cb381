/*
 * Value listener for an equipment upgrade window that reacts to a chosen UpgradeOption. It plays a
 * sound and asks CraftHelper for the option's craft state. Then it either refreshes the craft or
 * shows a floating "not activated" message.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.CraftHelper;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ValueListener;

final class ItemActivateHandler implements ValueListener {

    final EquipUpgradeWindow owner;

    ItemActivateHandler(EquipUpgradeWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onValue(Object value) {
        // A null value is ignored entirely, without the sound.
        if (value != null) {
            SoundBank.getInstance().play(1007);
            UpgradeOption option = (UpgradeOption) value;
            // State 0 refreshes the craft; 1 puts the option's name in the message; any other
            // state uses its description instead.
            switch (CraftHelper.getCraftState(option.getType(), option.getId(), option.getValue())) {
                case 0:
                    CraftHelper.refreshCraft(option.getType(), option.getId(), option.getValue());
                    break;
                case 1:
                    new FloatingText(new StringBuilder().append(option.getName()).append(" 暂未激活,要努力呦!").toString(), 16711680, 0).start();
                    break;
                default:
                    new FloatingText(new StringBuilder().append(option.getDescription()).append(" 暂未激活,要努力呦!").toString(), 16711680, 0).start();
                    break;
            }
        }
        return;
    }
}
