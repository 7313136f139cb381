package com.ralbero.b.a.a.a.b.enhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.equip.upgrade.CardSlot;
import com.ralbero.equip.upgrade.EquipmentCard;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ScreenManager;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Equipment enhancing: the dialog asks for the upgrade state (12418) and the item list (13060);
 * their replies (3179009 and 3343361, registered as GameBootstrap does) fill the upgrade tracks. An
 * inlay (3180033) refills the equipment's attributes and leaves the sockets 3179777 set.
 */
@RunWith(RobolectricTestRunner.class)
public class EnhancePacketHandlerTest {
	private static final byte[] NONE = new byte[0];
	private Renderer renderer;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		renderer = TestWire.renderer();
		for (int id : new int[] {3179009, 3343361, 3343617, 3179777, 3180033, 3180289, 3180545, 4199425, 3347457}) {
			EventBridge.dispatchEvent(id, EnhancePacketHandler.getInstance());
		}
	}

	/** One track: its card as PacketDecoder.readItemDetails reads an equipment, slot type and all. */
	private static void track(DataOutputStream out, long key, int slotType, String name) throws IOException {
		out.writeByte(1);
		out.writeByte(1);
		out.writeLong(key);
		out.writeBoolean(false);
		out.writeInt(1);
		out.writeByte(1);
		out.writeInt(0);
		out.writeInt(170000 + slotType);
		out.writeByte(0);
		out.writeByte(1);
		out.writeShort(0);
		out.writeShort(1);
		out.writeShort(20);
		out.writeInt(0);
		out.writeUTF(name);
		out.writeUTF("");
		out.writeUTF("");
		for (int i = 0; i < 4; i++) {
			out.writeBoolean(false);
		}
		out.writeShort(12);
		out.writeByte(slotType);
		out.writeByte(0);
		out.writeInt(900);
		out.writeInt(20);
	}

	private static void upgradeState(DataOutputStream out) throws IOException {
		out.writeByte(1);
		out.writeUTF("");
		out.writeShort(30);
		out.writeShort(4);
		out.writeShort(0);
		out.writeByte(1);
		out.writeByte(1);
		out.writeLong(77L);
		out.writeShort(1);
		out.writeUTF("");
		out.writeInt(1);
		out.writeLong(77L);
		out.writeByte(2);
		track(out, 501L, 3, "Blade");
		track(out, 502L, 5, "Helm");
		// active tracks, auto-upgrade tracks, item ids
		out.writeByte(1);
		out.writeLong(501L);
		out.writeByte(1);
		out.writeLong(502L);
		out.writeByte(0);
		out.writeByte(0);
		out.writeLong(0L);
		out.writeLong(0L);
	}

	@Test
	public void theOpenedDialogAsksForTheTracksAndTheReplyReplacesThem() throws Exception {
		EnhanceDialog.getInstance().start();
		ScreenManager.getInstance().render(renderer);
		TestWire.Request request = TestWire.nextRequest();
		assertEquals(12418, request.id);
		assertEquals(0L, request.trailer.readLong());
		assertEquals(13060, TestWire.nextRequest().id);

		TestWire.deliver(3179009, NONE, EnhancePacketHandlerTest::upgradeState);
		TrackManager tracks = TrackManager.getInstance();
		// Each track sits at its slot type; the built-in ones are gone.
		assertNull(tracks.getTrack((byte) 1));
		assertEquals("Blade", tracks.getTrack((byte) 3).getConfig().getName());
		assertTrue(tracks.findByKey(501L).isActive());
		assertFalse(tracks.findByKey(501L).isAutoUpgrade());
		assertTrue(tracks.findByKey(502L).isAutoUpgrade());
		assertEquals(4, EntryPool.getInstance().getRequiredLevel());
		ScreenManager.getInstance().render(renderer);

		// The item list gives each named track its level and every track one cost table, from 1.
		TestWire.deliver(3343361, NONE, out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(10);
			out.writeByte(1);
			out.writeLong(502L);
			out.writeShort(7);
			out.writeByte(0);
			out.writeShort(2);
			out.writeInt(100);
			out.writeInt(250);
			out.writeShort(0);
		});
		assertEquals(7, tracks.findByKey(502L).getLevel());
		assertEquals(250, tracks.findByKey(501L).getCost(2));

		EnhanceDialog.getInstance().dismiss();
		for (int i = 0; i < 30 && EnhanceDialog.isOpen(); i++) {
			ScreenManager.getInstance().render(renderer);
		}
	}

	@Test
	public void aCardPlayWithAGradeZeroEntryTurnsOffTheListedTracks() throws Exception {
		EnhanceDialog.getInstance().start();
		ScreenManager.getInstance().render(renderer);
		TestWire.deliver(3179009, NONE, EnhancePacketHandlerTest::upgradeState);
		// The blade dragged onto the advance panel.
		EnhanceDialog.getInstance().getAdvancePanel().selectedItem = TrackManager.getInstance().findByKey(501L);

		// The reply (its request carries the result's start point): one grade 0 entry, then the
		// blade's track turned off, and no upgrade.
		TestWire.deliver(3180545, TestWire.ints(300, 200), out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(1);
			out.writeLong(9L);
			out.writeByte(1);
			out.writeByte(1);
			out.writeByte(0);
			out.writeLong(601L);
			out.writeBoolean(false);
			out.writeInt(1);
			TestWire.writeItem(out, 4, 0, "Blade", 0);
			out.writeByte(1);
			out.writeLong(501L);
			out.writeBoolean(false);
		});
		assertFalse(TrackManager.getInstance().findByKey(501L).isActive());
		TestWire.closeWindows(ScreenManager.getInstance(), renderer);
	}

	@Test
	public void experiencePastTheEndOfTheCostTableIsRefused() throws Exception {
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(7001L, (short) 1, true, (byte) 1));
		TestWire.deliver(3179009, NONE, EnhancePacketHandlerTest::upgradeState);
		// Every track's cost table: 100 for each of 21 levels, 2100 in all.
		TestWire.deliver(3343361, NONE, out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(10);
			out.writeByte(0);
			out.writeShort(21);
			for (int i = 0; i < 21; i++) {
				out.writeInt(100);
			}
			out.writeShort(0);
		});
		// The level 20 blade starts at 1900 of the table, so 300 more passes its end.
		UpgradeTrack blade = TrackManager.getInstance().findByKey(501L);
		assertEquals(20, blade.getTargetLevel());
		assertFalse(blade.tryUpgrade(300));
		assertEquals(0, blade.getProgress());
	}

	/** A gem's details as readItemDetails reads item type 3: the common part, then its attribute. */
	private static void gem(DataOutputStream out) throws IOException {
		TestWire.writeItem(out, 3, 0, "Ruby", 0);
		out.writeByte(1);
		out.writeInt(30);
	}

	@Test
	public void theInlayButtonWithNoTrackSelectedSendsNothing() throws Exception {
		TestWire.deliver(3179009, NONE, EnhancePacketHandlerTest::upgradeState);
		// Socket 0 is empty and a free ruby for it is in the bag.
		TestWire.deliver(3179777, TestWire.bytes(out -> out.writeLong(501L)), out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(1);
			out.writeInt(0);
			out.writeInt(1);
			gem(out);
			out.writeInt(0);
			out.writeInt(0);
			out.writeBoolean(true);
			out.writeBoolean(false);
		});
		ActionButton inlay = new ActionButton();
		inlay.setText("镶嵌");
		new SlotClickHandler(new GemPanel(null), 0).onAction(inlay);
		assertNull(TestWire.nextRequest());
	}

	@Test
	public void anInlayFillsTheEquipmentsAttributesAndKeepsItsSockets() throws Exception {
		TestWire.deliver(3179009, NONE, EnhancePacketHandlerTest::upgradeState);
		EquipmentCard blade = TrackManager.getInstance().findByKey(501L).getConfig();
		// The track dragged in (12421, its key): socket 0 holds a ruby, socket 1 is empty.
		TestWire.deliver(3179777, TestWire.bytes(out -> out.writeLong(501L)), out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(2);
			out.writeInt(1);
			gem(out);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(0);
		});
		CardSlot[] sockets = blade.getSockets();
		assertTrue(sockets[0].isEnabled());

		// The inlay (12422: key, gem column, fly-in points): the equipment's two attribute lines.
		TestWire.deliver(3180033, TestWire.bytes(out -> {
			out.writeLong(501L);
			for (int v : new int[] {0, 730, 415, 730, 245}) {
				out.writeInt(v);
			}
		}), out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(2);
			for (int type = 1; type <= 2; type++) {
				out.writeByte(type);
				out.writeInt(100 + type);
				for (int i = 0; i < 4; i++) {
					out.writeInt(0);
				}
			}
			// no gem flying in, no new entry, no track turned off
			out.writeInt(0);
			out.writeInt(0);
			out.writeByte(0);
		});

		assertEquals(2, blade.getAttributes().length);
		assertEquals(102, blade.getAttributes()[1].getAttrValue());
		assertSame(sockets, blade.getSockets());
		assertTrue(sockets[0].isEnabled());
	}

	@Test
	public void theAdvanceCostIsRedWhenThePlayersMoneyIsShort() throws Exception {
		// A level 50 player with 10 coins; the advance costs 30.
		int[] surface = TestWire.landscape();
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(7001L, (short) 1, true, (byte) 1));
		GameManager.getInstance().getPlayerStats().setLevel(50);
		GameManager.getInstance().getPlayerStats().setGold(10);
		EnhanceDialog.getInstance().setType((byte) 1);
		EnhanceDialog.getInstance().start();
		ScreenManager.getInstance().render(renderer);
		TestWire.deliver(3180289, NONE, out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeBoolean(true);
			out.writeShort(1);
			out.writeInt(30);
			out.writeShort(0);
			out.writeInt(0);
		});

		// The colour the cost is drawn in on the money background.
		int[] costColour = {-1};
		Renderer recording = (Renderer) Proxy.newProxyInstance(Renderer.class.getClassLoader(), new Class<?>[] {Renderer.class},
				(proxy, method, args) -> {
					if (method.getName().equals("drawTextWithAlign")
							&& " 30".equals(((Cursor) args[0]).getText())) {
						costColour[0] = (Integer) args[1];
					}
					return method.invoke(renderer, args);
				});
		for (int i = 0; i < 5; i++) {
			ScreenManager.getInstance().render(recording);
		}
		TestWire.closeWindows(ScreenManager.getInstance(), renderer);
		TestWire.restoreSurface(surface);
		assertEquals(0xff0000, costColour[0]);
	}
}
