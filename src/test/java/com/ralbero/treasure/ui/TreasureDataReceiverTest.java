/*
 * Registers TreasureDataReceiver under three reply ids, the pavilion first, and drives
 * TreasurePanel through onInit and a hand-built pavilion reply. A successful reply fills
 * CompoundState with one recipe layer, whose success rate, attribute card and boards are then read
 * back. A refusal replaces the loading overlay with a text field showing the server's message.
 * setUp clears CompoundState's recipes because that singleton persists between tests, and tearDown
 * nulls the panel's static instance through reflection.
 */
package com.ralbero.treasure.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.TextField;
import com.ralbero.ui.widget.LoadingOverlay;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TreasureDataReceiverTest {
	/** Ids GameBootstrap registers the treasure receiver under: the treasure pavilion first. */
	private static final int PAVILION = 3183105;


	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		// Cleared before each test, so the size check counts only what this test's reply adds.
		CompoundState.getInstance().getRecipes().clear();
		EventBridge.dispatchEvent(PAVILION, TreasureDataReceiver.getInstance());
		EventBridge.dispatchEvent(3183361, TreasureDataReceiver.getInstance());
		EventBridge.dispatchEvent(3183617, TreasureDataReceiver.getInstance());
	}

	@After
	public void tearDown() throws Exception {
		// The screen was never started, so it is dropped rather than closed.
		java.lang.reflect.Field instance = TreasurePanel.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// For a static field, null is passed as the target object.
		instance.set(null, null);
	}

	/** One layer: id 800, required level 5, one attribute card, two boards of which the second is complete. */
	private static ByteArrayOutputStream pavilion() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeUTF("");
		out.writeByte(1);
		out.writeBoolean(true);
		out.writeByte(1);
		out.writeInt(800);
		out.writeShort(5);
		out.writeInt(40);
		out.writeByte(2);
		out.writeInt(120);
		out.writeByte(1);
		out.writeByte(3);
		out.writeInt(25);
		out.writeBoolean(false);
		out.writeByte(2);
		out.writeByte(1);
		out.writeByte(4);
		out.writeByte(2);
		for (int j = 0; j < 2; j++) {
			out.writeInt(100 + j);
			out.writeUTF("board " + j);
			out.writeUTF(j == 0 ? "Jade Shard" : "Gold Shard");
			out.writeInt(300 + j);
			out.writeByte(j == 0 ? 1 : TreasureSlot.STATE_COMPLETED);
		}
		return bytes;
	}

	@Test
	public void openingThePavilionRequestsItAndTheReplyBuildsItsLayer() throws Exception {
		TreasurePanel panel = TreasurePanel.getInstance();
		panel.onInit();
		// The panel's onInit sends request 12434 for the pavilion.
		assertEquals(12434, TestWire.nextRequest().id);

		TestWire.deliver(PAVILION, pavilion());

		assertTrue(CompoundState.getInstance().isEnabled());
		assertEquals(1, CompoundState.getInstance().getRecipes().size());
		CompoundRecipe layer = (CompoundRecipe) CompoundState.getInstance().getRecipes().elementAt(0);
		assertEquals(1, layer.getLayer());
		assertEquals(800, layer.getId());
		assertEquals("one of two boards complete", 0.5, layer.getSuccessRate(), 0.0);
		AttributeCard card = (AttributeCard) layer.getWidgets().elementAt(0);
		assertEquals("1,4", card.getStatusCode());
		TreasureSlot second = (TreasureSlot) layer.getBoards().elementAt(1);
		assertEquals(1, second.getGroupId());
		// Item id 301 comes from 300 + j with j = 1, the second board.
		assertEquals(301, second.getItemId());
	}

	@Test
	public void aRefusalBeforeAnyLayerShowsItsMessageInPlaceOfTheLoadingPage() throws Exception {
		TreasurePanel panel = TreasurePanel.getInstance();
		panel.onInit();
		// The pavilion request is drained, so the queue is empty before the refusal arrives.
		TestWire.nextRequest();

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Status 0 with a message is a refusal, and no layer data follows it.
		out.writeByte(0);
		out.writeUTF("灵宝阁尚未开启");
		TestWire.deliver(PAVILION, bytes);

		assertNull(TestWire.find(panel.getContentArea(), LoadingOverlay.class));
		assertEquals("灵宝阁尚未开启", TestWire.find(panel.getContentArea(), TextField.class).getText());
	}
}
