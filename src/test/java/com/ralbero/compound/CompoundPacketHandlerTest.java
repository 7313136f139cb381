/*
 * Drives the compound handler through the test wire. Requests that the window sends are read back
 * with TestWire.nextRequest, and replies are fed in with TestWire.deliver under RECIPE. The
 * window, the CompoundManager state and the handler are singletons shared by every test, so state
 * left by one test can reach the next. tearDown cancels the window only while it is still open.
 */
package com.ralbero.compound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompoundPacketHandlerTest {
	/** The ids GameBootstrap registers the compound handler under: the recipe of a target item. */
	private static final int RECIPE = 3228929;


	/**
	 * Connects the wire first, then binds the one handler instance to four ids; only RECIPE is
	 * ever delivered to here.
	 */
	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(RECIPE, CompoundPacketHandler.getInstance());
		EventBridge.dispatchEvent(3229185, CompoundPacketHandler.getInstance());
		EventBridge.dispatchEvent(3299329, CompoundPacketHandler.getInstance());
		EventBridge.dispatchEvent(3299585, CompoundPacketHandler.getInstance());
	}

	@After
	public void tearDown() {
		if (CompoundWindow.isOpen()) {
			CompoundWindow.getInstance().cancel();
		}
	}

	/** Recipe reply: level 12, cost 3000, the target, one material (2 of 5) and one main slot (item type 2, category 3). */
	private static ByteArrayOutputStream recipe(int status) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(status);
		// Status 1 is success. The message field is written either way, and any other status ends
		// the reply right after it.
		out.writeUTF(status == 1 ? "" : "no recipe");
		if (status != 1) {
			return bytes;
		}
		out.writeShort(12);
		out.writeInt(3000);
		out.writeInt(1);
		TestWire.writeItem(out, 4, 501, "Jade Sword", 0);
		out.writeByte(2);
		out.writeInt(1);
		TestWire.writeItem(out, 4, 601, "Iron Ore", 0);
		out.writeShort(5);
		out.writeInt(2);
		out.writeByte(0);
		// The main-slot list holds one entry whose card has category 3; the handler puts it in the
		// selected slot, not in the material list.
		out.writeInt(1);
		TestWire.writeItem(out, 2, 701, "Sword Blank", 3);
		out.writeShort(1);
		out.writeInt(1);
		out.writeByte(0);
		return bytes;
	}

	@Test
	public void openingForATargetRequestsItsRecipeAndTheReplyFillsTheState() throws Exception {
		CompoundWindow window = CompoundWindow.getInstance();
		window.setTargetId((short) 501);
		window.onInit();
		// Opening with a target sends request 12613, whose trailer holds the target id as a short.
		TestWire.Request request = TestWire.nextRequest();
		assertEquals(12613, request.id);
		assertEquals(501, request.trailer.readShort());

		TestWire.deliver(RECIPE, recipe(1));

		CompoundState state = CompoundManager.getInstance().getState();
		assertEquals(12, state.getLevel());
		assertEquals(3000, state.getTotal());
		assertEquals("Jade Sword", state.getTarget().getName());
		assertEquals(1, state.getRecipes().size());
		CompoundIngredient ore = (CompoundIngredient) state.getRecipes().elementAt(0);
		assertEquals("Iron Ore", ore.getItem().getName());
		assertEquals("the category-3 item becomes the main slot", "Sword Blank",
				state.getSelected().getItem().getName());
	}

	@Test
	public void theCompoundButtonSendsTheTargetOnlyOnceTheRecipeHasArrived() throws Exception {
		// Cleared first because the shared state may still hold a target from an earlier test,
		// which would let the first press send at once.
		CompoundManager.getInstance().getState().clear();
		CompoundWindow window = CompoundWindow.getInstance();
		window.setTargetId((short) 501);
		window.onInit();
		TestWire.nextRequest();
		CompoundActionHandler compound = new CompoundActionHandler(window);

		compound.onAction(new ActionButton());
		// With no target in the state, the press only shows a wait message, so nextRequest returns
		// null.
		assertNull("no target yet: only a wait message", TestWire.nextRequest());

		TestWire.deliver(RECIPE, recipe(1));
		compound.onAction(new ActionButton());
		// Request 12614 carries the recipe level in its trailer and the target's id and name in
		// its body.
		TestWire.Request request = TestWire.nextRequest();
		assertEquals(12614, request.id);
		assertEquals(12, request.trailer.readShort());
		DataInputStream body = request.body();
		assertEquals(501, body.readInt());
		assertEquals("Jade Sword", body.readUTF());
	}

	@Test
	public void aFailedReplyKeepsTheState() throws Exception {
		TestWire.deliver(RECIPE, recipe(1));
		CompoundState state = CompoundManager.getInstance().getState();
		Object ore = state.getRecipes().elementAt(0);

		// A status-0 reply is read as a message alone: assertSame shows the material list still
		// holds the very same ingredient object.
		TestWire.deliver(RECIPE, recipe(0));
		assertSame("status 0 only shows the message", ore, state.getRecipes().elementAt(0));
	}
}
