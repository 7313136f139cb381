/*
 * Checks that the stage-list reply registered for id 3223553 fills the EmpowermentManager
 * singleton. Setup connects TestWire and registers ChallengeHandler for that id. stageList writes
 * the reply body, and TestWire.deliver feeds it to the handler. Because the manager is a
 * singleton, the second test delivers twice to show that the groups are replaced rather than
 * appended.
 */
package com.ralbero.b.a.a.a.b.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengeHandlerTest {

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(3223553, ChallengeHandler.getInstance());
	}

	/** The stage list: manager state, then groups of five layers each. */
	private static void stageList(DataOutputStream out) throws IOException {
		out.writeByte(1);
		out.writeUTF("");
		// Of these manager fields, 450 is read back as points and the byte 4 as gold. The last
		// byte is the group count.
		out.writeInt(700);
		out.writeShort(12);
		out.writeShort(3);
		out.writeInt(450);
		out.writeByte(4);
		out.writeByte(2);
		// Per group: level 10 + g (so the second group is level 11), a short, name, summary, an
		// unlocked flag that is true only for group 0, a second flag, and the layer count.
		for (int g = 0; g < 2; g++) {
			out.writeInt(10 + g);
			out.writeShort(20 * (g + 1));
			out.writeUTF("Group " + g);
			out.writeUTF("Summary " + g);
			out.writeBoolean(g == 0);
			out.writeBoolean(false);
			out.writeByte(5);
			for (int j = 0; j < 5; j++) {
				// The rank is 100 * g + j, so the second group's last layer has rank 104. The
				// layer number is not written. The handler numbers layers itself: for g = 1 and j
				// = 4 that gives 5 + 4 + 1 = 10.
				out.writeInt(100 * g + j);
				out.writeUTF("");
				out.writeUTF("Layer");
				out.writeInt(j);
				out.writeByte(2);
				out.writeInt(1);
				out.writeInt(2);
				out.writeInt(3);
			}
		}
	}

	@Test
	public void theStageListFillsTheManagerWithNumberedLayers() throws Exception {
		// The request bytes are empty, since this reply needs no request fields.
		TestWire.deliver(3223553, new byte[0], ChallengeHandlerTest::stageList);

		EmpowermentManager manager = EmpowermentManager.getInstance();
		assertEquals(450, manager.getPoints());
		assertEquals(4, manager.getGold());
		assertEquals(2, manager.getSkillGroups().size());
		SkillGroup second = (SkillGroup) manager.getSkillGroups().get(1);
		assertEquals(11, second.getLevel());
		assertEquals("Summary 1", second.getDescription());
		assertTrue(((SkillGroup) manager.getSkillGroups().get(0)).isUnlocked());
		// Layers are numbered from 1, five to a group: the second group's last layer is 10.
		LayerReward last = (LayerReward) second.getEntries().get(4);
		assertEquals(10, last.getLayer());
		assertEquals(104, last.getRank());
	}

	@Test
	public void aRepeatedStageListReplacesTheGroups() throws Exception {
		TestWire.deliver(3223553, new byte[0], ChallengeHandlerTest::stageList);
		TestWire.deliver(3223553, new byte[0], ChallengeHandlerTest::stageList);

		// Two deliveries leave 2 groups, not 4.
		assertEquals(2, EmpowermentManager.getInstance().getSkillGroups().size());
	}
}
