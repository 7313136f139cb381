/*
 * Feeds QuestSyncHandler a quest list and a status change. It checks both QuestManager and the
 * option sprites of two NPC units added to ObjectPool. An acceptable quest hangs on the offering
 * NPC, and a hand-in status moves it to the hand-in NPC and from the main count to the branch
 * count. Failed lists add nothing, and a missing NPC does not stop the rest of the list. After
 * each test the pool entries and QuestManager are cleared, so quests do not carry over.
 */
package com.ralbero.quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.model.Quest;
import com.ralbero.quest.model.QuestManager;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestSyncHandlerTest {
	private static final int OFFERER = 501;
	private static final int HAND_IN = 502;
	private OptionSprite offerer;
	private OptionSprite handIn;

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(3150081, QuestSyncHandler.getInstance());
		EventBridge.dispatchEvent(3150337, QuestSyncHandler.getInstance());
		offerer = npc(OFFERER);
		handIn = npc(HAND_IN);
	}

	@After
	public void clear() {
		ObjectPool.getInstance().removeById(OFFERER);
		ObjectPool.getInstance().removeById(HAND_IN);
		QuestManager.getInstance().clear();
	}

	/**
	 * Builds a unit, adds an option sprite to it as an effect and adds the unit to ObjectPool by
	 * id, so the handler can reach the sprite through the pool.
	 */
	private static OptionSprite npc(long id) {
		BattleUnit unit = new BattleUnit(id, (short) 2, false, (byte) 0);
		OptionSprite options = new OptionSprite("SpriteRender.Option", unit);
		unit.addEffect(options);
		ObjectPool.getInstance().add(unit);
		return options;
	}

	/** One quest record as PacketDecoder.readItemData reads it, without objective or rewards. */
	private static void quest(DataOutputStream out, int id, byte status) throws IOException {
		// The status byte is the third after the id. The offerer and hand-in NPCs each come as a
		// short id, a short and a name, and those ids tie the quest to the two sprites.
		out.writeInt(id);
		out.writeByte(0);
		out.writeByte(1);
		out.writeByte(status);
		out.writeByte(1);
		out.writeShort(5);
		out.writeShort(1);
		out.writeShort(OFFERER);
		out.writeShort(0);
		out.writeUTF("Elder");
		out.writeShort(HAND_IN);
		out.writeShort(0);
		out.writeUTF("Smith");
		out.writeUTF("First Steps");
		out.writeUTF("Go and see the smith.");
		out.writeUTF("Thank you.");
		out.writeInt(0);
		out.writeByte(0);
		out.writeUTF("");
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(0);
	}

	@Test
	public void questListPutsAnAcceptableQuestOnTheNpcThatOffersIt() throws Exception {
		TestWire.deliver(3150081, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			// Result 1 and an empty message, an int 1, then a short count of one quest record.
			out.writeInt(1);
			out.writeShort(1);
			quest(out, 9001, (byte) 1);
		});

		Quest quest = QuestManager.getInstance().getQuestById(9001);
		assertEquals("First Steps", quest.getName());
		assertEquals(1, quest.getStatus());
		assertEquals(1, offerer.getTasks().size());
		assertEquals(9001, ((QuestTaskRef) offerer.getTasks().get(0)).getTask().getId());
		assertEquals(0, handIn.getTasks().size());
	}

	@Test
	public void statusChangeStoresProgressAndMovesTheOptionToTheHandInNpc() throws Exception {
		// Runs the list test first to place quest 9001 on the offerer.
		questListPutsAnAcceptableQuestOnTheNpcThatOffersIt();

		deliverHandInStatus();

		Quest quest = QuestManager.getInstance().getQuestById(9001);
		assertEquals(3, quest.getStatus());
		// The short 4 from the status packet shows as the first number of the progress text.
		assertEquals("4/0", quest.getProgress().getText());
		assertEquals(0, offerer.getTasks().size());
		assertEquals(1, handIn.getTasks().size());
	}

	@Test
	public void statusChangeMovesTheQuestFromTheMainToTheBranchCountOfTheMenuBadge() throws Exception {
		questListPutsAnAcceptableQuestOnTheNpcThatOffersIt();
		// Before the status change, the acceptable quest counts as a main quest.
		assertEquals(1, QuestManager.getInstance().getMainCount());

		deliverHandInStatus();

		assertEquals(0, QuestManager.getInstance().getMainCount());
		assertEquals(1, QuestManager.getInstance().getBranchCount());
	}

	/** The status change that makes quest 9001 ready to hand in, with progress 4. */
	private static void deliverHandInStatus() throws Exception {
		TestWire.deliver(3150337, new byte[0], out -> {
			// Result 1 and an empty message, then quest id 9001, new status 3, an int 0 and
			// progress 4.
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(9001);
			out.writeByte(3);
			out.writeInt(0);
			out.writeShort(4);
		});
	}

	@Test
	public void failedUpdatesReadNoQuest() throws Exception {
		TestWire.deliver(3150081, new byte[0], out -> {
			// Result 0 with the message busy, so the record after it is not read.
			out.writeByte(0);
			out.writeUTF("busy");
			out.writeInt(1);
			out.writeShort(1);
			quest(out, 9002, (byte) 1);
		});
		TestWire.deliver(3150081, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			// Result 1, but the int ahead of the record count is 0, so this record is not read
			// either.
			out.writeInt(0);
			out.writeShort(1);
			quest(out, 9003, (byte) 1);
		});

		assertNull(QuestManager.getInstance().getQuestById(9002));
		assertNull(QuestManager.getInstance().getQuestById(9003));
		assertTrue(offerer.getTasks().isEmpty());
	}

	@Test
	public void aQuestWhoseNpcIsNotOnTheMapIsStillListed() throws Exception {
		// The hand-in NPC is removed first, so its lookup fails for both quests.
		ObjectPool.getInstance().removeById(HAND_IN);

		TestWire.deliver(3150081, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(1);
			// Two records: the second still loads after the first finds no hand-in NPC, and both
			// hang on the offerer.
			out.writeShort(2);
			quest(out, 9004, (byte) 1);
			quest(out, 9005, (byte) 1);
		});

		assertEquals("First Steps", QuestManager.getInstance().getQuestById(9005).getName());
		assertEquals(2, offerer.getTasks().size());
	}
}
