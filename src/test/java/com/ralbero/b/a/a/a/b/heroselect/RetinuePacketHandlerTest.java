package com.ralbero.b.a.a.a.b.heroselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ScreenManager;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetinuePacketHandlerTest {

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(3306753, RetinuePacketHandler.getInstance());
	}

	/** The retinue list: player-wide values, then one summon (template 1) with one skill. */
	private static void retinueList(DataOutputStream out) throws IOException {
		retinueList(out, (byte) 4);
	}

	/** The same list, its summon of the given type (6, 12, 13, 14, 15 and 18 are equip slots). */
	private static void retinueList(DataOutputStream out, byte type) throws IOException {
		out.writeByte(1);
		out.writeUTF("");
		out.writeInt(30);
		out.writeInt(4);
		out.writeInt(900);
		out.writeInt(77);
		out.writeInt(1234);
		for (int i = 0; i < 6; i++) {
			out.writeShort(i);
		}
		out.writeInt(1);
		out.writeLong(5001L);
		out.writeShort(3);
		out.writeShort(1);
		out.writeUTF("Retinue");
		out.writeShort(8);
		out.writeByte(1);
		out.writeByte(2);
		out.writeByte(1);
		out.writeByte(type);
		out.writeInt(6);
		out.writeShort(5000);
		out.writeShort(2);
		out.writeShort(1);
		out.writeInt(40);
		out.writeInt(100);
		out.writeByte(1);
		out.writeByte(2);
		out.writeInt(3300);
		out.writeInt(500);
		out.writeShort(60);
		out.writeInt(11);
		// Six stats, each an int value and two shorts; the first value is read as skill 2.
		out.writeInt(800);
		out.writeShort(1);
		out.writeShort(2);
		out.writeInt(900);
		out.writeShort(3);
		out.writeShort(4);
		out.writeInt(1000);
		out.writeShort(5);
		out.writeShort(6);
		out.writeInt(1100);
		out.writeShort(7);
		out.writeShort(8);
		out.writeInt(1200);
		out.writeShort(9);
		out.writeShort(10);
		out.writeInt(1300);
		out.writeShort(11);
		out.writeShort(12);
		out.writeByte(1);
		out.writeInt(1);
		out.writeInt(7001);
		out.writeUTF("Strike");
		out.writeShort(5);
		out.writeUTF("A blow");
	}

	@Test
	public void theListFillsTheManagerAndScalesStatsByTheRatio() throws Exception {
		TestWire.deliver(3306753, new byte[0], RetinuePacketHandlerTest::retinueList);

		RetinueManager manager = RetinueManager.getInstance();
		assertEquals(30, manager.getGoldRefinesLeft());
		assertEquals(77, manager.getIngotRefineCost());
		SummonData summon = manager.getRetinue(5001L);
		assertEquals("Retinue", summon.getName());
		assertEquals(3300, summon.getCombatPower());
		// The ratio is in ten-thousandths: 5000 halves each stat value.
		assertEquals(450, RetinueManager.computeStat((byte) 12, summon));
		assertEquals(550, RetinueManager.computeStat((byte) 14, summon));
		assertEquals(0, RetinueManager.computeStat((byte) 99, summon));
	}

	@Test
	public void anEquippedRetinueSpentOnAnAdvanceLeavesItsSlot() throws Exception {
		EventBridge.dispatchEvent(3309825, RetinuePacketHandler.getInstance());
		// The summon comes equipped in the 生命 slot (type 6).
		TestWire.deliver(3306753, new byte[0], out -> retinueList(out, (byte) 6));
		RetinueManager manager = RetinueManager.getInstance();
		assertEquals(5001L, manager.getEquippedId((byte) 6));

		// It is the advance's material: the reply removes it, and its slot is left empty.
		manager.setSelectedRetinueId(5001L);
		TestWire.deliver(3309825, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
		});
		assertNull(manager.getRetinue(5001L));
		assertEquals(0L, manager.getEquippedId((byte) 6));
	}

	@Test
	public void theDevourPickerDrawsTheRetinuesCell() throws Exception {
		TestWire.deliver(3306753, new byte[0], RetinuePacketHandlerTest::retinueList);
		SummonScreen screen = SummonScreen.getInstance();
		screen.start();
		ScreenManager.getInstance().render(TestWire.renderer());
		new SummonTabListener(screen).visit(1, screen.devourTab);

		// The devour tab's main slot opens the picker, whose first frame lays out a cell for the
		// retinue. The cell scales its head (heads/buttons/1.png) by the head's height; drawn
		// here, as a frame draws it, but without the window's catch that prints and goes on.
		TestWire.press(TestWire.find(screen.devourTab, ActionButton.class));
		ScreenManager.getInstance().render(TestWire.renderer());
		HeroSelectDialog picker = (HeroSelectDialog) ScreenManager.getInstance().getTopScreen();
		ActionButton cell = TestWire.find(picker.getContentArea(), ActionButton.class);
		cell.paintContent(TestWire.renderer(), cell.getScreenX(), cell.getScreenY());
		TestWire.closeWindows(ScreenManager.getInstance(), TestWire.renderer());
	}

	@Test
	public void anOpenAssistSlotOpensTheRetinueChoiceForItsSlot() throws Exception {
		TestWire.deliver(3306753, new byte[0], RetinuePacketHandlerTest::retinueList);
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(7001L, (short) 1, true, (byte) 1));
		AssistPanel assist = new AssistPanel();
		assist.loadImages();
		assist.build();

		TestWire.press(TestWire.find(assist, ActionButton.class));
		assertTrue(ScreenManager.getInstance().getTopScreen() instanceof HeroSelectDialog);
		TestWire.closeWindows(ScreenManager.getInstance(), TestWire.renderer());
	}
}
