/*
 * Handles the personal-reward "领取" button. The first click relabels it, sends packet 12855 and
 * sets joinedWar on the shared war state. GuildWarRewardDialog checks isJoinedWar to decide
 * whether to add this button.
 */
package com.ralbero.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Handles click on "领取" 领取公会战个人奖励
 */
final class PersonalRewardClaimListener implements ActionButtonHandler {
	final GuildWarRewardDialog owner;
	private final GuildWarState rewardInfo;
	private boolean claimed;

	PersonalRewardClaimListener(final GuildWarRewardDialog owner,
			final GuildWarState rewardInfo) {
		this.owner = owner;
		this.rewardInfo = rewardInfo;
	}

	@Override
	public void onAction(final ActionButton attacked) {
		if (claimed) {
			return;
		}
		// This is set before the packet is sent, so repeated clicks on the same listener return
		// early and the packet goes out at most once.
		claimed = true;
		// 按钮上写"已领取",
		attacked.setText("已领取");
		// 向服务器发送话
		Packet.create(12855).send();// 发送个人领取奖励
		rewardInfo.setJoinedWar(true);
	}
}
