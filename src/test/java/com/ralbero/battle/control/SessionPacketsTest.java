package com.ralbero.battle.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.hud.GameFlow;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.PlayerStats;
import com.ralbero.net.socket.ProtocolRegistry;
import com.ralbero.quest.TestWire;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** World entry and server time, handed over with the ids GameBootstrap registers them under. */
@RunWith(RobolectricTestRunner.class)
public class SessionPacketsTest {

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		ProtocolRegistry.getInstance().registerHandler(2098177, new SessionLoader());
		ProtocolRegistry.getInstance().registerHandler(3236609, new SyncTimePacketHandler());
		BattleUiHolder.getInstance().setView(new GameFlow());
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

		PlayerStats stats = GameManager.getInstance().getStage();
		assertEquals(7001L, stats.getPlayerId());
		assertEquals("Wukong", stats.getPlayer().getUnitName());
		assertEquals(12, stats.getPlayer().getLevel());
		assertEquals(2500, stats.getGold());
		assertEquals(40, stats.getRealMoney());
		assertEquals(30, stats.getStamina());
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
