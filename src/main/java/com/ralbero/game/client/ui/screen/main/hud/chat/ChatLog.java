package com.ralbero.game.client.ui.screen.main.hud.chat;

import java.util.Vector;

/**
 * The chat log keeps the chat messages shown to the player, the most recent
 * messages and the announcements.
 */
public final class ChatLog {
	private static ChatLog instance = new ChatLog();

	private byte filter = 7;
	private Vector announcements = new Vector(); // holds Announcements
	private Vector recent = new Vector(); // holds the 2 most recent ChatMessages
	private Vector messages = new Vector(); // holds ChatMessages to be shown in the log.

	private ChatLog() {
	}

	public static ChatLog getInstance() {
		return instance;
	}

	/**
	 * Returns the message channel filter byte.
	 */
	public final byte getFilter() {
		return filter;
	}

	/**
	 * Sets the message channel filter byte to show only messages from a given
	 * channel. The value 7 shows messages of all channels.
	 */
	public final void setFilter(byte filter_) {
		filter = filter_;
	}

	/**
	 * Adds a chat message to the log. If more than twenty messages of the same
	 * kind are already logged, the oldest of them is removed. If the log then
	 * holds more than twenty messages, the oldest message is removed. The
	 * message is also added to the recent messages, of which at most two are kept.
	 *
	 * @param message The message to add to the chat log
	 */
	public final void addMessage(ChatMessage message) {
		int amountOfSameTypeOfMessage = 0, oldestOfSameTypeMessage = 0, i;
		byte kind = message.getKind();

		for (i = 0; i < messages.size(); i++) {
			if (((ChatMessage)messages.get(i)).getKind() == kind) {
				if (amountOfSameTypeOfMessage == 0) {
					oldestOfSameTypeMessage = i;
				}

				amountOfSameTypeOfMessage++;
			}
		}

		if (amountOfSameTypeOfMessage > 20) {
			((ChatMessage)messages.remove(oldestOfSameTypeMessage)).dispose();
		}

		messages.add(message);

		if (messages.size() > 20) {
			((ChatMessage)messages.remove(0)).dispose();
		}

		if (recent.size() >= 2) {
			recent.removeElementAt(0);
		}
		recent.add(message);
	}

	/**
	 * Adds an announcement in front, unless one with the same id is already
	 * present. At most ten announcements are kept.
	 */
	public final void addAnnouncement(Announcement announcement) {
		for(int i = 0; i < announcements.size(); i++) {
			if (((Announcement)announcements.get(i)).getId() == announcement.getId()) {
				announcement.dispose();
				return;
			}
		}

		Vector announcements_ = new Vector();
		announcements_.add(announcement);

		for(int i = 0; i < announcements.size(); i++) {
			announcements_.add((Announcement)announcements.get(i));
		}

		if (announcements_.size() > 10) {
			((Announcement)announcements_.remove(10)).dispose();
		}

		announcements.removeAllElements();
		announcements = announcements_;
	}

	public final Vector getAnnouncements() {
		return announcements;
	}

	public final Vector getMessagesByChannel(byte channel) {
		Vector result = new Vector();
		for (int i = 0; i < messages.size(); i++){
			if (channel == 7) {
				result.add((ChatMessage)messages.get(i));
			} else if (((ChatMessage)messages.get(i)).getKind() == channel) {
				result.add((ChatMessage)messages.get(i));
			}
		}

		return result;
	}

	/**
	 * Removes the oldest recent ChatMessage if it was created more than 15
	 * seconds before this method is called.
	 */
	public final void expireOldest() {
		if (recent.size() == 0) {
			return;
		}

		ChatMessage msg = (ChatMessage)recent.get(0);
		if (System.currentTimeMillis() - msg.getCreatedAt() > 15000) {
			recent.removeElementAt(0);
		}
	}

	/**
	 * Returns the recent messages.
	 */
	public final Vector getRecent() {
		return recent;
	}
}
