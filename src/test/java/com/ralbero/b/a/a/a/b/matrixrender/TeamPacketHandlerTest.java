/*
 * Drives TeamPacketHandler through the UI. Setup connects the wire, attaches the window manager,
 * takes the platform stage and a test renderer, registers the handler for three ids, makes 7001
 * the owner and resets TeamManager. Because dialogs and windows are built and closed during
 * frames, the tests render the stage between deliveries before looking for buttons or checking
 * state. Teardown closes every window, cancels the team room if it is still open and resets
 * TeamManager again, since it, ShortcutSlots and the screens are shared singletons.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlot;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlots;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.ScreenManager;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An invitation (3158529) opens a choice dialog; accepting sends 12322 with the inviter's id, and
 * the join reply (3154433) fills the team and its member slots; leaving (3155969) closes the team
 * window and clears the team.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamPacketHandlerTest {
	/**
	 * Server packet ids for the invitation, the join reply and the leave reply.
	 */
	private static final int INVITED = 3158529;
	private static final int JOINED = 3154433;
	private static final int LEFT = 3155969;
	/**
	 * Rendered to advance frames; teardown also passes it to closeWindows.
	 */
	private Stage stage;
	private Renderer renderer;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		RecordRegistry.attachWindowManager();
		stage = DefaultPlatform.getDefault().getStage();
		renderer = TestWire.renderer();
		EventBridge.dispatchEvent(INVITED, TeamPacketHandler.getInstance());
		EventBridge.dispatchEvent(JOINED, TeamPacketHandler.getInstance());
		EventBridge.dispatchEvent(LEFT, TeamPacketHandler.getInstance());
		// Owner 7001 matches the member "Me" in the join reply, which lands in shortcut slot 1.
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(7001L, (short) 1, true, (byte) 1));
		TeamManager.getInstance().reset();
	}

	@After
	public void tearDown() {
		TestWire.closeWindows(stage, renderer);
		// Only the leave test closes the team room itself; in the other test it may still be open.
		if (TeamRoomScreen.isOpen()) {
			TeamRoomScreen.getInstance().cancel();
		}
		TeamManager.getInstance().reset();
	}

	/** A member entry of the team update: id, name, slot, group, key, level, locked, visible. */
	private static void member(DataOutputStream out, int id, String name) throws IOException {
		out.writeInt(id);
		out.writeUTF(name);
		// Both members are written with this same byte 0, yet they fill shortcut slots 0 and 1, so
		// the shortcuts follow the order of the entries.
		out.writeByte(0);
		out.writeByte(1);
		out.writeByte(0);
		out.writeShort(30);
		out.writeBoolean(false);
		out.writeBoolean(true);
	}

	/** The join reply: the team (level 3, "Stage 3"), one checkpoint slot, then Lin and the player. */
	private static void joined(DataOutputStream out) throws IOException {
		out.writeByte(1);
		out.writeUTF("");
		// The team level, which getLevel returns as 3.
		out.writeInt(3);
		out.writeUTF("");
		out.writeLong(0L);
		out.writeUTF("Stage 3");
		// One checkpoint slot follows, with id 9; findSlot(9) finds it afterwards.
		out.writeShort(1);
		out.writeInt(9);
		out.writeInt(1);
		out.writeUTF("Gate");
		out.writeByte(3);
		member(out, 42, "Lin");
		member(out, 7001, "Me");
		out.writeInt(0);
	}

	@Test
	public void acceptingAnInvitationJoinsTheTeam() throws Exception {
		// The invitation comes from Lin, id 42, which the accept request later carries.
		TestWire.deliver(INVITED, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(42);
			out.writeUTF("Lin");
		});
		// One frame builds the choice dialog so its buttons can be found.
		stage.render(renderer);
		// The button is found by its label 同意 inside the top screen's content area.
		ActionButton accept = TestWire.find(ScreenManager.getInstance().getTopScreen().getContentArea(), "同意");
		assertNotNull(accept);
		// Without the dialog's art it has no size to tap within: the touch goes to the button.
		accept.onPointerTap(0, accept.getScreenX(), accept.getScreenY(), 0);
		// Accepting sends request 12322, whose trailer starts with the inviter's id.
		TestWire.Request request = TestWire.next(12322);
		assertNotNull(request);
		assertEquals(42, request.trailer.readInt());

		TestWire.deliver(JOINED, new byte[0], TeamPacketHandlerTest::joined);
		TeamInfo team = TeamManager.getInstance().getCurrentTeam();
		assertEquals("Stage 3", team.getName());
		assertEquals(3, team.getLevel());
		assertEquals(9, TeamManager.getInstance().findSlot(9).getId());
		ShortcutSlot[] slots = ShortcutSlots.getInstance().getSlots();
		assertEquals(42, slots[0].getId());
		assertEquals(7001, slots[1].getId());
		// Only two members were sent, so the third shortcut slot stays null.
		assertNull(slots[2]);
	}

	@Test
	public void leavingClosesTheTeamWindowAndTheTeamIsClearedOnceItIsGone() throws Exception {
		TestWire.deliver(JOINED, new byte[0], TeamPacketHandlerTest::joined);
		// The team window is opened and drawn once so the leave reply has a window to close.
		TeamRoomScreen.getInstance().start();
		stage.render(renderer);
		TestWire.deliver(LEFT, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
		});
		// Right after the leave reply, the team's slot is still there.
		assertEquals("kept while the window closes", 1, TeamManager.getInstance().getSlots().size());
		// Three frames are rendered; after them the window is shut, the team's slots are empty and
		// shortcut slot 0 is null.
		for (int i = 0; i < 3; i++) {
			stage.render(renderer);
		}
		assertFalse(TeamRoomScreen.isOpen());
		assertEquals(0, TeamManager.getInstance().getSlots().size());
		assertNull(ShortcutSlots.getInstance().getSlots()[0]);
	}
}
