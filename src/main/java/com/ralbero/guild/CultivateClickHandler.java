/*
 * Handles the cultivate button by checking the selected attribute in order: the current tab's
 * attribute level cap, the player's level, guild contribution, then ghost money. Request 12800 is
 * sent only when all four checks pass. The first failing check shows its message and returns, so
 * one click reports one reason.
 */
package com.ralbero.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class CultivateClickHandler implements ActionButtonHandler {
    final GuildBuildingScreen screen;
    
    @Override
    public final void onAction(final ActionButton actionButton) {
        // findByType takes currentTab narrowed to a byte. Its result is dereferenced just below,
        // so the current tab must map to a building.
        final GuildBuilding byType = GuildData.getInstance().findByType((byte)this.screen.currentTab);
        // A getAttributeLevelCap() of 0 always blocks. Otherwise getLevel() must stay below getAttributeLevelCap().
        if (this.screen.selectedItem.getLevel() >= byType.getAttributeLevelCap() || byType.getAttributeLevelCap() == 0) {
            OverlayManager.showInfoDialog("属性修炼", "<c=0xFF0000>属性暂时不能升级或已达等级上限。</c>");
            return;
        }
        if (this.screen.selectedItem.getRequiredLevel() > GameManager.getInstance().getPlayerStats().getLevel()) {
            new FloatingText("您的等级不足,不能修炼。", 16711680, 16711680).show();
            return;
        }
        if (this.screen.selectedItem.getContributionCost() > GuildData.getInstance().getMyGuild().getMyContribution()) {
            new FloatingText("您的公会贡献不足,不能修炼。", 16711680, 16711680).show();
            return;
        }
        if (this.screen.selectedItem.getGhostMoneyCost() > GameManager.getInstance().getPlayerStats().getGhostMoney()) {
            new FloatingText("您的灵元不足,不能修炼。", 16711680, 16711680).show();
            return;
        }
        // The payload is the tab byte followed by the attribute type byte. This handler changes no
        // screen state; it only sends.
        final Packet create = Packet.create(12800);
        create.getTrailer().writeByte((byte)this.screen.currentTab);
        create.getTrailer().writeByte(this.screen.selectedItem.getType());
        create.send();
    }
    
    CultivateClickHandler(final GuildBuildingScreen screen) {
        this.screen = screen;
    }
}
