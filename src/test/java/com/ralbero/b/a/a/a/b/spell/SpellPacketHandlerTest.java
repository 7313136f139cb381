/*
 * Checks that SpellPacketHandler fills SpellCooldownManager and SpellPanel from the server's
 * replies. In each test, opening SpellPanel and drawing one frame sends the list request and shows
 * a loading overlay; a list reply removes the overlay. The stats helper writes the layout that the
 * list and upgrade replies share, with an extra short only in the list. Setup registers the
 * handler for five ids, although these tests deliver only 3168257 and 3170305, and it makes PLAYER
 * the owner. Teardown closes every window on the stage.
 */
package com.ralbero.b.a.a.a.b.spell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.ui.CountdownConfirmDialog;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.widget.LoadingOverlay;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The spell window asks for its list (12376), the list reply (3168257) fills it, the activation
 * button sends 12384 for the spell shown, and the upgrade reply (3170305) updates that entry.
 */
@RunWith(RobolectricTestRunner.class)
public class SpellPacketHandlerTest {
	/**
	 * The activation request carries this id as an int.
	 */
	private static final long PLAYER = 7001L;
	/**
	 * Written first in every stat block; findSpell looks the entry up by it.
	 */
	private static final int SPELL = 501;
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
		// All five ids go to the same handler instance.
		for (int id : new int[] {3168257, 3168513, 3170305, 3343873, 3344129}) {
			EventBridge.dispatchEvent(id, SpellPacketHandler.getInstance());
		}
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(PLAYER, (short) 1, true, (byte) 1));
	}

	@After
	public void tearDown() {
		TestWire.closeWindows(stage, renderer);
	}

	/** The stat block the list and the upgrade share, from the current count to the cooldown. */
	private static void stats(DataOutputStream out, String detail, int level, boolean list) throws IOException {
		out.writeInt(SPELL);
		out.writeInt(1500);
		out.writeInt(0);
		out.writeByte(0);
		out.writeInt(90);
		out.writeByte(1);
		out.writeUTF(detail);
		// Only the list sends this short before the level; the upgrade's block goes straight to
		// the level.
		if (list) {
			out.writeShort(1);
		}
		// Level 1 in the list and 2 in the upgrade, which getLevel then returns.
		out.writeShort(level);
		out.writeInt(120);
		out.writeInt(3);
		out.writeInt(4000);
	}

	private static void list(DataOutputStream out) throws IOException {
		// Result 1 with an empty message; the refused-list test sends 2 with its message.
		out.writeByte(1);
		out.writeUTF("");
		out.writeByte(2);
		out.writeByte(5);
		// The 30 here is what getSpellPoints returns after the list.
		out.writeInt(30);
		out.writeInt(4);
		out.writeInt(20);
		out.writeByte(3);
		out.writeInt(60);
		out.writeShort(80);
		out.writeByte(1);
		out.writeByte(0);
		out.writeLong(0L);
		out.writeShort(0);
		out.writeUTF("Fire");
		out.writeShort(0);
		out.writeByte(1);
		// The single spell's stat block, with detail "Fireball" and level 1.
		stats(out, "Fireball", 1, true);
		out.writeUTF("Burns");
		out.writeUTF("");
		out.writeShort(0);
		out.writeShort(5);
		out.writeBoolean(false);
	}

	/**
	 * A depth-first search of the content area for the button with id 8002010, the button the test
	 * taps. It returns the first match, or null if none is found.
	 */
	private static ActionButton find(Container container) {
		for (Object child : container.getChildren()) {
			if (child instanceof ActionButton && ((ActionButton) child).getId() == 8002010) {
				return (ActionButton) child;
			}
			// This also searches a child that is an ActionButton with a different id, if it is
			// also a Container.
			if (child instanceof Container) {
				ActionButton found = find((Container) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void theListFillsTheWindowAndActivatingASpellUpgradesIt() throws Exception {
		SpellPanel.getInstance().start();
		stage.render(renderer);
		// The first frame of the open panel sends the list request.
		assertEquals(12376, TestWire.nextRequest().id);
		TestWire.deliver(3168257, new byte[0], SpellPacketHandlerTest::list);
		SpellInfo info = SpellCooldownManager.getInstance().findSpell(SPELL);
		assertEquals("Fireball", info.getDetail());
		assertEquals(30, SpellCooldownManager.getInstance().getSpellPoints());
		// The list reply removes the loading overlay.
		assertNull(TestWire.find(SpellPanel.getInstance().getContentArea(), LoadingOverlay.class));

		ActionButton activate = find(SpellPanel.getInstance().getContentArea());
		assertNotNull(activate);
		stage.render(renderer);
		TestWire.tap(stage, activate);
		TestWire.Request request = TestWire.next(12384);
		assertNotNull(request);
		// The trailer holds the int 1, the player id as an int and the spell id as a short, read
		// in that order.
		assertEquals(1, request.trailer.readInt());
		assertEquals((int) PLAYER, request.trailer.readInt());
		assertEquals(SPELL, request.trailer.readShort());

		// The reply names the spell by the id echoed first; a full stat block follows.
		TestWire.deliver(3170305, TestWire.ints(SPELL), out -> {
			out.writeByte(1);
			out.writeUTF("");
			// The 3 here matches the purchase count that both upgrade tests expect.
			out.writeByte(3);
			out.writeInt(60);
			// One entry follows, a byte and a stat block; the next test sends 0 and no entry.
			out.writeInt(1);
			out.writeByte(1);
			stats(out, "Fireball", 2, false);
			out.writeUTF("Burns more");
			out.writeBoolean(false);
		});
		// The info object was fetched before the upgrade and now reports level 2, so the entry is
		// updated in place.
		assertEquals(2, info.getLevel());
		assertEquals(3, SpellCooldownManager.getInstance().getPurchaseCount());
	}

	@Test
	public void anUpgradeOfASpellNotListedIsTakenWhileTheWindowIsOpen() throws Exception {
		SpellPanel.getInstance().start();
		stage.render(renderer);
		// Packet prints what the handler throws; the reply is good, so nothing is printed.
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.err is swapped to capture what the packet prints and is restored in finally, so
		// later tests print normally.
		PrintStream err = System.err;
		System.setErr(new PrintStream(printed));
		try {
			// Spell 502 was never listed, and no list is delivered in this test at all.
			TestWire.deliver(3170305, TestWire.ints(SPELL + 1), out -> {
				out.writeByte(1);
				out.writeUTF("");
				out.writeByte(3);
				out.writeInt(60);
				out.writeInt(0);
			});
		} finally {
			System.setErr(err);
		}
		// Nothing was printed, so the handler threw nothing for the unlisted spell.
		assertEquals("", printed.toString());
		assertEquals(3, SpellCooldownManager.getInstance().getPurchaseCount());
	}

	@Test
	public void aRefusedListShowsItsMessageAndEndsTheLoading() throws Exception {
		SpellPanel.getInstance().start();
		stage.render(renderer);
		// Before any reply, the first frame shows the loading overlay.
		assertNotNull(TestWire.find(SpellPanel.getInstance().getContentArea(), LoadingOverlay.class));
		TestWire.deliver(3168257, new byte[0], out -> {
			// Result 2 marks the list as refused; the string is the message to show.
			out.writeByte(2);
			out.writeUTF("Spells are locked");
		});
		assertNull(TestWire.find(SpellPanel.getInstance().getContentArea(), LoadingOverlay.class));
		// The message is shown in a CountdownConfirmDialog on top of the screens.
		assertTrue(ScreenManager.getInstance().getTopScreen() instanceof CountdownConfirmDialog);
	}
}
