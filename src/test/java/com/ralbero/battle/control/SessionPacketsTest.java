package com.ralbero.battle.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.battle.unit.PlayerStats;
import com.ralbero.input.MoveKeyController;
import com.ralbero.net.socket.ProtocolRegistry;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.WindowListener;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * World entry and server time, handed over with the ids GameBootstrap registers them under. The
 * view is a recording BattleUi, so that the messages shown can be read back.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionPacketsTest {
	private final RecordingView view = new RecordingView();

	static final class RecordingView implements BattleUi {
		final List<String> messages = new ArrayList<>();
		public void setMapPos(int x, int y) {}
		public void addUnit(BattleUnit unit) {}
		public void showMessage(String message) { messages.add(message); }
		public void setTurnOrder(long[] order) {}
		public void showAttack(String message) { messages.add(message); }
		public void onBattleStart() {}
		public void onBattleEnd() {}
		public void refresh() {}
		public void hide() {}
		public byte getState() { return 0; }
	}

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		// As MainActivity does before the first frame: world loading resets this input handler.
		DefaultPlatform.getDefault().setInputHandler(MoveKeyController.getInstance());
		ProtocolRegistry.getInstance().registerHandler(2098177, new SessionLoader());
		ProtocolRegistry.getInstance().registerHandler(3236609, new SyncTimePacketHandler());
		BattleUiHolder.getInstance().setView(view);
	}

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@After
	public void clear() {
		ObjectPool.getInstance().removeById(7001L);
		// The entry starts the battle screen; closed here so later loads are not held behind it.
		if (CloudScene.isCreated()) {
			CloudScene.getInstance().setListener((WindowListener) null);
			CloudScene.getInstance().dismiss();
			for (int i = 0; i < 30 && CloudScene.isCreated(); i++) {
				try {
					DefaultPlatform.getDefault().getStage().render(DefaultPlatform.getDefault().getRenderer());
				} catch (RuntimeException e) {
					// A window left unopened by another test fails in cancel, once off the stacks.
				}
			}
			// The time reply's scene was never started, so no frame closes it.
			if (CloudScene.isCreated()) {
				CloudScene.getInstance().cancel();
			}
		}
	}

	@Test
	public void firstEntryReadsTheLocalPlayerAndItsPurse() throws Exception {
		TestWire.deliver(2098177, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(1);
			// LocalPlayer: id, level, skin, position (x, y, no hit points), name, power, label
			out.writeInt(7001);
			out.writeByte(1);
			out.writeByte(0);
			out.writeShort(10);
			out.writeShort(12);
			out.writeByte(0);
			out.writeUTF("Wukong");
			out.writeInt(0);
			out.writeUTF("");
			// rank, level, exp, max exp, slot capacity, reset count
			out.writeByte(0);
			out.writeShort(12);
			out.writeInt(0);
			out.writeInt(100);
			out.writeShort(0);
			out.writeShort(0);
			// gold, diamonds, energy, max energy, honor, max honor, rank points, vip level, vip exp
			out.writeInt(2500);
			out.writeInt(40);
			out.writeInt(30);
			out.writeInt(60);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(3);
			out.writeInt(0);
			// no stat extras, no level info; size, stance, skin, speed, three flags
			out.writeInt(0);
			out.writeInt(0);
			out.writeShort(64);
			out.writeShort(96);
			out.writeByte(0);
			out.writeByte(0);
			out.writeInt(4);
			out.writeBoolean(false);
			out.writeBoolean(false);
			out.writeBoolean(true);
			// WorldData with no state block and no blocks, then every later flag 0
			for (int i = 0; i < 10; i++) {
				out.writeInt(0);
			}
			for (int i = 0; i < 8; i++) {
				out.writeInt(0);
			}
		});

		PlayerStats stats = GameManager.getInstance().getPlayerStats();
		assertEquals(7001L, stats.getPlayerId());
		assertEquals("Wukong", stats.getPlayer().getUnitName());
		assertEquals(12, stats.getPlayer().getLevel());
		assertEquals(2500, stats.getGold());
		assertEquals(40, stats.getRealMoney());
		assertEquals(30, stats.getStamina());
		assertTrue(view.messages.toString(), view.messages.isEmpty());
	}

	@Test
	public void refusedEntryOnlyShowsItsMessage() throws Exception {
		TestWire.deliver(2098177, new byte[0], out -> {
			out.writeByte(3);
			out.writeUTF("server full");
		});

		assertEquals("[server full]", view.messages.toString());
	}

	@Test
	public void timeReplyMeasuresTheRoundTripFromTheEchoedSendTime() throws Exception {
		ByteArrayOutputStream ping = new ByteArrayOutputStream();
		new DataOutputStream(ping).writeLong(System.currentTimeMillis() - 80);

		TestWire.deliver(3236609, ping.toByteArray(), out -> {
			out.writeByte(1);
			out.writeUTF("");
		});

		long latency = CloudScene.getInstance().getLatency();
		assertTrue("latency " + latency, latency >= 80 && latency < 5000);
	}
}
