/*
 * Holds the message rows of one chat tab, stacking them from the top and growing its own height
 * with each row, up to 20 rows. Each row is a container whose user data is the message. addBubble
 * lays out the row's children by sender: a bubble alone for ids of 0 or below, a bubble with the
 * head on the right for the local player, and the head on the left for others. All head buttons
 * draw the shared headBg texture, which release disposes.
 */
package com.ralbero.chat.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.game.client.ui.screen.main.hud.chat.ChatMessage;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;

import java.util.Vector;

public final class ChatMessageList extends Container {
	/**
	 * Rows in display order, oldest first. When 20 are held, the oldest is evicted and the rest
	 * are shifted up.
	 */
	private Vector messages;
	/**
	 * Package-visible so ChatEntryRenderer can draw it; its size also sets the head button size
	 * and the minimum row height.
	 */
	Texture headBg;

	private int addBubble(ChatMessage chatMessage, int yPos) {
		Container container = new Container();

		container.setUserData(chatMessage);

		// Row height is the wrapped text height plus 12, but at least the head height plus 5. For
		// example, text 30 high with an 80-high head gives max(42, 85) = 85.
		int i = GameResources.fontSize22
				.measureWrapped(chatMessage.getPlainText(), super.getWidth());

		container.setBounds(0, yPos, super.getWidth(), Math.max(i + 12, this.headBg
				.getHeight() + 5));
		super.addChild(container);
		this.messages.add(container);
		if (chatMessage.getId() <= 0L) {
			// system message: bubble only
			int j = container.getWidth();
			int k = container.getHeight();

			Container container1 = new Container();

			container1.setUserData(container.getUserData());
			container1.setBounds(0, 0, j, k);
			container1.setPainter(new ChatBubbleRenderer(this));

			container.addChild(container1);
		} else if (chatMessage.getId() == GameManager.getInstance().getPlayerStats()
				.getPlayer().getUnitId()) {
			// own message: bubble on the left, head on the right
			int l = container.getWidth()
					- this.headBg.getWidth() - 50;
			int i1 = this.headBg.getHeight();

			Container container2 = new Container();

			container2.setUserData(container.getUserData());
			// The bubble starts 40 pixels in and is 10 pixels shorter than the row.
			container2.setBounds(40, 0, l, container.getHeight() - 10);
			container2.setPainter(new ChatBubbleRenderer(this));

			container.addChild(container2);

			// The head button fills the space right of the bubble and sits on the row's bottom.
			// For a 600-wide row and a 100-wide head, the bubble is 450 wide, and the button
			// starts at 490 and is 150 wide.
			int l1 = container2.getWidth() + 40;
			int i2 = container.getWidth() - container2.getWidth();
			int j2 = container.getHeight() - i1;

			ActionButton actionButton = new ActionButton();

			actionButton.setBounds(l1, j2, i2, i1);
			actionButton.setUserData(container.getUserData());
			actionButton.setRenderer(new ChatEntryRenderer(this));
			actionButton.setHandler(new ChatEntryClickHandler(this));

			container.addChild(actionButton);
		} else {
			// other player's message: head on the left, bubble on the right
			int j = this.headBg.getWidth();
			int k = this.headBg.getHeight();

			ActionButton actionButton = new ActionButton();

			// The head sits 10 pixels from the left, aligned to the row's bottom.
			actionButton.setBounds(10, container.getHeight() - k, j, k);
			actionButton.setUserData(container.getUserData());
			actionButton.setRenderer(new ChatEntryRenderer(this));
			actionButton.setHandler(new ChatEntryClickHandler(this));
			container.addChild(actionButton);

			int l = actionButton.getWidth() + 10;
			// The bubble starts just right of the head and leaves 50 pixels at the right. With a
			// 100-wide head and a 600-wide row, it runs from x = 110 and is 450 wide.
			int i1 = container.getWidth() - actionButton.getWidth() - 50;

			Container container2 = new Container();

			container2.setUserData(container.getUserData());
			container2.setBounds(l, 0, i1, container.getHeight());
			container2.setPainter(new ChatBubbleRenderer(this));

			container.addChild(container2);
		}

		// Returns the row height so addMessage can grow the list by it.
		return container.getHeight();
	}

	/**
	 * When full, the oldest bubble is released and the rest shift up by its height. The new one
	 * goes at their summed height, and the list height becomes that sum plus its height. Otherwise the bubble goes at
	 * the bottom and the list grows by its height.
	 */
	public final void addMessage(ChatMessage chatMessage) {
		int i;
		if (this.messages.size() == 20) {
			Container container = (Container) this.messages.remove(0);
			i = container.getHeight();
			container.release();
			// j sums the heights of the remaining rows, which after the shift equals the y where
			// the new row goes.
			int j = 0;
			for (int k = 0; k < this.messages.size(); k++) {
				Container container1 = (Container) this.messages.get(k);
				container1.setBounds(container1.getPosX(), container1
						.getPosY()
						- i, container1.getWidth(), container1.getHeight());

				j += container1.getHeight();
			}
			i = addBubble(chatMessage, j);
			super.setBounds(super.getPosX(), super.getPosY(), super
					.getWidth(), j + i);
		} else {
			// The list starts at height 0 and grows by each row, so its current height is the
			// bottom edge of the last row.
			i = addBubble(chatMessage, super.getHeight());
			super.setBounds(super.getPosX(), super.getPosY(), super
					.getWidth(), i + super.getHeight());
		}
	}

	@Override
	public final void release() {
		// Disposes the shared head texture before the children that drew it are released.
		this.headBg.dispose();
		super.release();
	}

	public ChatMessageList() {
		this.messages = new Vector();
		this.headBg = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/chat/headbg.png");
	}
}
