/*
 * Handles a tab selection by storing the selected tab's id as the window's channel type and
 * applying it as the chat log filter. It rebuilds the input bar only when the type changes.
 */
package com.ralbero.chat.ui;

import com.ralbero.game.client.ui.screen.main.hud.chat.ChatLog;
import com.ralbero.ui.ChildVisitor;
import com.ralbero.ui.Container;
import com.ralbero.ui.Widget;

final class ChannelSelectListener implements ChildVisitor {

	@Override
	public final void visit(int idx, Widget child) {
		// Keeps the previous type so the input bar is not rebuilt on a repeated selection. A null
		// child keeps the current type but still reapplies the filter.
		byte i = this.owner.channelType;

		if (child != null) {
			Container container = (Container) child;

			this.owner.channelType = (byte) container.getId();
		}

		ChatLog.getInstance().setFilter(this.owner.channelType);

		// Follows the same choices as setChannel: guild (6) and team (5) need membership, system
		// (1) cannot post, 4 uses the private layout, and every other type gets the plain bar.
		if (i != this.owner.channelType)
			if (this.owner.channelType == 6) {
				if (!ChatWindow.hasGuild())
					this.owner.showInputBar("你尚未加入公会,不能在该频道发言!", false, false);
				else
					this.owner.showInputBar("", false, true);
			} else if (this.owner.channelType == 5) {
				if (!ChatWindow.hasTeam())
					this.owner.showInputBar("你尚未加入队伍,不能在该频道发言!", false, false);
				else
					this.owner.showInputBar("", false, true);
			} else if (this.owner.channelType == 1)
				this.owner.showInputBar("系统消息频道不能发言!", false, false);
			else if (this.owner.channelType == 4)
				this.owner.showInputBar("", true, true);
			else
				this.owner.showInputBar("", false, true);
	}

	ChannelSelectListener(ChatWindow window) {
		super();
		this.owner = window;
	}

	private final ChatWindow owner;
}
