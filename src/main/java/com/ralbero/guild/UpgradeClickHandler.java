/*
 * Handles the upgrade button for the current tab. Tab 0 upgrades the main base through request
 * 12696. Other tabs upgrade screen.selectedBuilding through 12833 for type 4, or through 12697
 * with the type byte. Each blocked case shows a floating message and sends nothing.
 */
package com.ralbero.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class UpgradeClickHandler implements ActionButtonHandler {
    final GuildBuildingScreen screen;
    private final GuildBaseInfo baseInfo;
    
    @Override
    public final void onAction(final ActionButton actionButton) {
        if (this.screen.currentTab == 0) {
            // Capacity equal to or below build scale blocks the upgrade, so capacity 5 with scale
            // 5 shows the limit message.
            if (this.baseInfo.getCapacity() <= this.baseInfo.getBuildScale()) {
                new FloatingText("主基地等级已达当前最大等级。", 16711680, 16711680).show();
            }
            else if (this.baseInfo.getUpgradeCost() <= GuildData.getInstance().getMyGuild().getGuildFunds()) {
                // Funds equal to getUpgradeCost() are enough.
                Packet.create(12696).send();
            }
            else {
                new FloatingText("公会资金不足,升级失败。", 16711680, 16711680).show();
            }
        }
        else if (this.screen.selectedBuilding.getLevelCap() <= this.screen.selectedBuilding.getLevel()) {
            // Blocked when getLevelCap() is not above getLevel().
            new FloatingText(String.valueOf(this.screen.selectedBuilding.getName()) + " 已达当前升级上限。", 16711680, 16711680).show();
        }
        else if (this.screen.selectedBuilding.getUpgradeCost() > GuildData.getInstance().getMyGuild().getGuildFunds()) {
            // A cost of 800 against funds of 799 lands here. With funds of 800 the request is
            // sent.
            new FloatingText("公会资金不足!", 16711680, 16711680).show();
        }
        else {
            // building type 4 is upgraded through its own request
            if (this.screen.selectedBuilding.getType() == 4) {
                // Type 4 sends 12833 with no payload and returns before the generic request.
                Packet.create(12833).send();
                return;
            }
            // Every other type uses id 12697, with the building type as its only byte.
            final Packet create = Packet.create(12697);
            create.getTrailer().writeByte(this.screen.selectedBuilding.getType());
            create.send();
        }
    }
    
    UpgradeClickHandler(final GuildBuildingScreen screen, final GuildBaseInfo baseInfo) {
        this.screen = screen;
        this.baseInfo = baseInfo;
    }
}
