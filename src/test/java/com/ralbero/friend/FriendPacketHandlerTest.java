/*
 * Checks the friend handler's list reply and the add-friend request the friend window sends, with
 * the handler bound to the five ids in setUp.
 */
package com.ralbero.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.TextField;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendPacketHandlerTest {

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		for (int id : new int[] {3159297, 3160065, 3160321, 3162113, 3162369}) {
			EventBridge.dispatchEvent(id, FriendPacketHandler.getInstance());
		}
	}

	@Test
	public void friendListReplyReplacesTheList() throws Exception {
		// Two replies of one friend each. Ending with one entry shows that the second reply
		// replaced the first instead of adding to it.
		for (final String name : new String[] {"Old", "Ann"}) {
			TestWire.deliver(3160321, new byte[0], out -> {
				out.writeByte(1);
				out.writeUTF("");
				out.writeShort(1);
				// The int read as the player id is the name's length, 3 for both names, which is
				// the 3 the test reads back.
				out.writeInt(name.length());
				out.writeUTF(name);
				out.writeByte(3);
				out.writeByte(1);
				out.writeShort(12);
				out.writeUTF(name + " of the Hills");
				out.writeBoolean(true);
			});
		}

		assertEquals(1, FriendList.getInstance().getFriends().size());
		Friend friend = (Friend) FriendList.getInstance().getFriends().get(0);
		assertEquals(3, friend.getPlayerId());
		assertTrue(friend.isOnline());
	}

	@Test
	public void theTypedNameIsTrimmedAndSentAsTheFriendToAdd() throws Exception {
		BattleUnit player = new BattleUnit(7001L, (short) 1, true, (byte) 1);
		player.setUnitName("Wanderer");
		// An owner unit is set before the window builds its content.
		GameManager.getInstance().getPlayerStats().setOwner(player);
		FriendWindow window = FriendWindow.getInstance();
		window.buildContent();
		TextField field = (TextField) window.getContentArea().getChildren().get(0);

		TestWire.type(field, " Bob ");
		TestWire.press(TestWire.find(window.getContentArea(), "添加"));
		// The spaces typed around the name are gone from the UTF that request 12352 carries.
		assertEquals("Bob", TestWire.next(12352).trailer.readUTF());
	}
}
