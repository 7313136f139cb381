/*
 * Handles the guild-reward "领取" button. The first click relabels it, sends packet 12856 and sets
 * canSacrifice on the shared war state. GuildWarRewardDialog checks that flag to decide whether to
 * add this button.
 */
package com.ralbero.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Handles click on "领取" 领取公会奖励
 */
final class GuildRewardClaimListener implements ActionButtonHandler {
	final GuildWarRewardDialog owner;
	private final GuildWarState rewardInfo;
	private boolean claimed;

	GuildRewardClaimListener(final GuildWarRewardDialog owner,
			final GuildWarState rewardInfo) {
		this.owner = owner;
		this.rewardInfo = rewardInfo;
	}

	@Override
	public void onAction(final ActionButton attacked) {
		if (claimed) {
			return;
		}
		// This is set before the packet is sent, so any later click on the same listener returns
		// early and the packet goes out at most once.
		claimed = true;
		// 按钮上写"已领取"
		attacked.setText("已领取");
		// 向服务器发送话
		Packet.create(12856).send();// 发送公会领取奖励
		rewardInfo.setCanSacrifice(true);
	}
}
