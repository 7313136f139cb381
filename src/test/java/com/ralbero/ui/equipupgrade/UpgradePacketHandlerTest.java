/*
 * Registers UpgradePacketHandler under the feature-notice and options ids and checks several
 * paths. Opening EquipUpgradeWindow for an ItemCard sends request 12944 naming the card. An
 * options reply with status 1 appends a ListWidget to the window's scroll container, and a refused
 * reply moves the window to closing. A feature notice followed by the tip's close effect leaves a
 * guide trigger on the HUD menu button. tearDown cancels any open window and clears
 * TriggerManager, since both are singletons.
 */
package com.ralbero.ui.equipupgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.RecordRegistry;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.Widget;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradePacketHandlerTest {
	/** Ids GameBootstrap registers the upgrade handler under: feature notices, upgrade options. */
	private static final int OPTIONS = 3313665;


	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(3291393, UpgradePacketHandler.getInstance());
		EventBridge.dispatchEvent(OPTIONS, UpgradePacketHandler.getInstance());
	}

	@After
	public void tearDown() {
		if (EquipUpgradeWindow.isOpen()) {
			EquipUpgradeWindow.getInstance().cancel();
		}
		TriggerManager.getInstance().clear();
	}

	/**
	 * Writes the status and message. Only status 1 goes on to two option records, each an int
	 * 40+i, a source name, byte i, int i*10 and a description. Any other status yields just the
	 * header that the refusal test needs.
	 */
	private static ByteArrayOutputStream options(int status) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(status);
		out.writeUTF("");
		if (status != 1) {
			return bytes;
		}
		out.writeByte(2);
		for (int i = 1; i <= 2; i++) {
			out.writeInt(40 + i);
			out.writeUTF(i == 1 ? "Stage 3" : "Shop");
			out.writeByte(i);
			out.writeInt(i * 10);
			out.writeUTF("where to find it");
		}
		return bytes;
	}

	private EquipUpgradeWindow open() throws Exception {
		ItemCard card = new ItemCard();
		// The card's duration is the value the request sends to name the item, as open() checks
		// below.
		card.setDuration(9001);
		EquipUpgradeWindow window = EquipUpgradeWindow.getInstance();
		window.open(ChoiceDialog.getInstance(), card);
		window.onInit();
		TestWire.Request request = TestWire.nextRequest();
		assertEquals(12944, request.id);
		assertEquals("the card's duration names the item", 9001, request.trailer.readInt());
		return window;
	}

	@Test
	public void theOptionsReplyListsWhereTheItemComesFrom() throws Exception {
		EquipUpgradeWindow window = open();
		TestWire.deliver(OPTIONS, options(1));

		Field field = EquipUpgradeWindow.class.getDeclaredField("container");
		field.setAccessible(true);
		ScrollPanel container = (ScrollPanel) field.get(window);
		// lastElement is used because the loading overlay comes before the list in the container.
		Object list = container.getChildren().lastElement();
		assertTrue("a list follows the loading overlay", list instanceof ListWidget);
	}

	@Test
	public void aRefusedReplyClosesTheWindow() throws Exception {
		EquipUpgradeWindow window = open();
		TestWire.deliver(OPTIONS, options(0));
		assertEquals("closing", 3, window.state);
	}

	@Test
	public void theClosedUnlockTipLeavesAGuideOnTheMenuButton() throws Exception {
		TriggerManager triggers = TriggerManager.getInstance();
		// Cleared here as well as in tearDown, so triggers left by earlier tests in the same JVM
		// don't count.
		triggers.clear();
		// Notice payload: status 1, an empty message, a count of 1 and the feature id 1002.
		TestWire.deliver(3291393, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(1);
			out.writeInt(1002);
		});
		// The end of the tip's closing flight, whose listener starts guide 301116 (装备升级).
		new TipCloseEffectListener(EquipUpgradeTip.getInstance(), () -> { }).onEnd(null);
		// The HUD's menu button, where the icon lands.
		Container hud = new Container();
		ActionButton menu = new ActionButton();
		menu.setBounds(1182, 622, 90, 90);
		menu.setId(8002002);
		hud.addChild(menu);
		Renderer renderer = TestWire.renderer();
		// handleEvent runs five times with the renderer, so the guide started above is processed
		// before the checks.
		for (int i = 0; i < 5; i++) {
			triggers.handleEvent(renderer);
		}
		// The first widget registered under that id, as the guide finds it.
		Widget target = RecordRegistry.findById(8002002);
		assertTrue("a tap away from the menu button is held back", triggers.hasActiveTriggerAt(640, 100));
		// A point 5 px inside the button's screen corner is not held back, while the far point at
		// (640, 100) is.
		assertFalse(triggers.hasActiveTriggerAt(target.getScreenX() + 5, target.getScreenY() + 5));
		hud.reset();
	}
}
