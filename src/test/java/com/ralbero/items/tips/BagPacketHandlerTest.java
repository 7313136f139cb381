/*
 * Drives the bag handler with TestWire standing in for both the server and the player. A bag list
 * fills SlotRegistry cells by slot type. The use action sends a request and shows a loading dialog
 * that the used-item reply closes. The sell window's reduce button is driven with raw pointer
 * events, and a flag reply sets an item's flag when its result is 1 but not when it is 0. Each
 * test starts by delivering the same one-cell list. The last test starts the real activity so that
 * the handler registry is filled as in the game.
 */
package com.ralbero.items.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.game.ui.CountdownConfirmDialog;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.a.PooledPointerEvent;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ScreenManager;
import com.ralbero.xjourney.startup.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BagPacketHandlerTest {
	/** Ids GameBootstrap registers the bag handler under: the bag list, an item used, the flags. */
	private static final int BAG = 3150849;
	private static final int USED = 3151617;
	private static final int FLAGS = 3343105;


	@BeforeClass
	public static void loadLibrary() {
		// Loaded once for the class, before any test draws a frame through the renderer.
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		// The handler goes under all six ids, including three that no test here delivers.
		int[] ids = { BAG, 3151105, 3151361, USED, 3151873, FLAGS };
		for (int id : ids) {
			EventBridge.dispatchEvent(id, BagPacketHandler.getInstance());
		}
		// The player stats get an owner unit before any packet is handled.
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(7L, (short) 1, true, (byte) 1));
		// Ten bag cells: slot types 0 to 9, two per list.
		SlotRegistry.getInstance().initSlots((short) 10);
	}

	@After
	public void tearDown() throws Exception {
		// The screen was never started, so it is dropped rather than closed.
		java.lang.reflect.Field instance = BagScreen.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Nulling the static instance field means no screen from this test is held for the next
		// one.
		instance.set(null, null);
	}

	/** The bag list: one cell, type 3, holding 2 of a plain item. */
	private static ByteArrayOutputStream bag() throws IOException {
		// Result 1 and an empty message, then an int 1 and a short 1 ahead of the cell's type 3.
		// Item type 4 adds no trailing fields, so the int 2 written after the item is the count
		// that the first test reads back.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeUTF("");
		out.writeInt(1);
		out.writeShort(1);
		out.writeShort(3);
		out.writeByte(1);
		out.writeByte(0);
		out.writeLong(9001L);
		out.writeBoolean(false);
		out.writeInt(1);
		TestWire.writeItem(out, 4, 801, "Healing Pill", 0);
		out.writeInt(2);
		out.writeBoolean(false);
		out.writeBoolean(false);
		return bytes;
	}

	@Test
	public void theBagListFillsTheCellItNames() throws Exception {
		TestWire.deliver(BAG, bag());

		// Type 4 is one of the ten initialised cells, but the list names only type 3, so that cell
		// stays empty.
		assertEquals("Healing Pill", SlotRegistry.getInstance().findSlotByType((short) 3).getItem().getName());
		assertEquals(2, SlotRegistry.getInstance().findSlotByType((short) 3).getCount());
		assertNull(SlotRegistry.getInstance().findSlotByType((short) 4).getItem());
	}

	@Test
	public void theUseButtonSendsTheCellAndTheReplyClosesTheLoadingDialog() throws Exception {
		TestWire.deliver(BAG, bag());
		BagScreen screen = BagScreen.getInstance();
		// The selection is set directly, the way a player's pick would leave it.
		screen.selectedItem = SlotRegistry.getInstance().findSlotByType((short) 3);
		ActionButton use = new ActionButton();
		use.setText("使用");
		new BagActionHandler(screen).onAction(use);

		TestWire.Request request = TestWire.nextRequest();
		// Request 12311 carries the cell type 3 and a count of 1 in its trailer, and the item name
		// in its body.
		assertEquals(12311, request.id);
		assertEquals(3, request.trailer.readShort());
		assertEquals(1, request.trailer.readShort());
		DataInputStream body = request.body();
		assertEquals("Healing Pill", body.readUTF());
		assertEquals("one is taken off before the reply", 1, SlotRegistry.getInstance().findSlotByType((short) 3).getCount());
		assertTrue(OverlayManager.isLoadingDialogShowing());

		// The reply's attachment echoes the request body, which is the item name. Its body is
		// result 1, an empty message and a trailing byte 0.
		ByteArrayOutputStream echo = new ByteArrayOutputStream();
		new DataOutputStream(echo).writeUTF("Healing Pill");
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(reply);
		out.writeByte(1);
		out.writeUTF("");
		out.writeByte(0);
		TestWire.deliver(USED, echo.toByteArray(), reply::writeTo);
		assertFalse(OverlayManager.isLoadingDialogShowing());
	}

	@Test
	public void theUseButtonOnAnEmptyCellSendsNothingAndOpensNoLoadingDialog() throws Exception {
		TestWire.deliver(BAG, bag());
		BagScreen screen = BagScreen.getInstance();
		// Cell type 4 holds no item after the bag list, so the action has nothing to send.
		screen.selectedItem = SlotRegistry.getInstance().findSlotByType((short) 4);
		ActionButton use = new ActionButton();
		use.setText("使用");
		new BagActionHandler(screen).onAction(use);

		assertNull(TestWire.nextRequest());
		assertFalse(OverlayManager.isLoadingDialogShowing());
	}

	@Test
	public void theSellWindowsReduceButtonStopsWhenTheFingerLiftsAwayFromIt() throws Exception {
		TestWire.deliver(BAG, bag());
		// landscape returns the size it replaced, and restoreSurface puts that size back at the
		// end so later tests see the original surface.
		int[] surface = TestWire.landscape();
		Renderer renderer = TestWire.renderer();
		SellWindow window = SellWindow.create(SlotRegistry.getInstance().findSlotByType((short) 3));
		// As the choice dialog's sell button places it.
		window.setBounds(440, 220, 400, 280);
		window.start();
		// One frame lays the window out, which gives the reduce button a screen position to aim
		// at.
		ScreenManager.getInstance().render(renderer);
		ActionButton reduce = TestWire.find(window.getContentArea(), "减");

		// Down on the button, up 20 px lower: no tap, only the release.
		int x = reduce.getScreenX() + 5;
		int y = reduce.getScreenY() + 5;
		ScreenManager.getInstance().pointerDown(PooledPointerEvent.obtain(0, x, y));
		ScreenManager.getInstance().render(renderer);
		ScreenManager.getInstance().pointerUp(PooledPointerEvent.obtain(0, x, y + 20));
		// A held button takes one off each drawn frame 200 ms after the last step.
		for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) {
			ScreenManager.getInstance().render(renderer);
		}
		// After a second of frames the field still reads 2, which shows that releasing away from
		// the button ended the hold.
		assertEquals("2", window.quantityField.getText());
		// Closes this window and any others so the shared ScreenManager starts the next test
		// empty.
		TestWire.closeWindows(ScreenManager.getInstance(), renderer);
		TestWire.restoreSurface(surface);
	}

	@Test
	public void theFlagReplySetsEachNamedCellAndAFailureSetsNone() throws Exception {
		TestWire.deliver(BAG, bag());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Result 0, then one entry naming cell type 3 with the flag true; a failed reply must
		// leave the flag unset.
		out.writeByte(0);
		out.writeUTF("");
		out.writeShort(1);
		out.writeShort(3);
		out.writeBoolean(true);
		TestWire.deliver(FLAGS, bytes);
		assertFalse(SlotRegistry.getInstance().findSlotByType((short) 3).getItem().isFlagged());

		// reset empties the buffer while out keeps writing into it, so the second packet starts
		// clean.
		bytes.reset();
		out.writeByte(1);
		out.writeUTF("");
		out.writeShort(1);
		out.writeShort(3);
		out.writeBoolean(true);
		TestWire.deliver(FLAGS, bytes);
		assertTrue(SlotRegistry.getInstance().findSlotByType((short) 3).getItem().isFlagged());
	}

	@Test
	public void aRefusedSaleArrivingThroughGameBootstrapsRegistryShowsItsMessage() throws Exception {
		// Clears windows left by earlier tests so that the top-screen check below starts from an
		// empty stack.
		TestWire.closeWindows(ScreenManager.getInstance(), TestWire.renderer());
		int[] surface = TestWire.landscape();
		// The registry as the first surface fills it: MainActivity's renderer runs GameBootstrap.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Reflection reaches the activity's GL view and that view's renderer. Calling
		// onSurfaceChanged at 1280 by 720 runs the first-surface setup without a real GL context.
		Field view = MainActivity.class.getDeclaredField("glView");
		Field renderer = GLSurfaceView.class.getDeclaredField("mRenderer");
		view.setAccessible(true);
		renderer.setAccessible(true);
		((GLSurfaceView.Renderer) renderer.get(view.get(activity))).onSurfaceChanged(null, 1280, 720);
		assertFalse(ScreenManager.getInstance().getTopScreen() instanceof CountdownConfirmDialog);

		// Id 3286529 is not among the ids setUp registers, so it reaches a handler only through
		// the registry filled by the run above. The attachment echoes the item name, and result 0
		// with a message should raise a CountdownConfirmDialog.
		TestWire.deliver(3286529, TestWire.bytes(out -> out.writeUTF("Healing Pill")), out -> {
			out.writeByte(0);
			out.writeUTF("not sold");
		});
		assertTrue(ScreenManager.getInstance().getTopScreen() instanceof CountdownConfirmDialog);
		TestWire.closeWindows(ScreenManager.getInstance(), TestWire.renderer());
		TestWire.restoreSurface(surface);
	}
}
