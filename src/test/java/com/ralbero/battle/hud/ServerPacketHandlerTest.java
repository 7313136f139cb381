package com.ralbero.battle.hud;

import static org.junit.Assert.assertEquals;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.PlayerStats;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.quest.TestWire;

import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HUD's server notices, handed over with the ids GameBootstrap gives them. */
@RunWith(RobolectricTestRunner.class)
public class ServerPacketHandlerTest {
	private static final long PLAYER = 7001L;

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(4194817, ServerPacketHandler.getInstance());
		EventBridge.dispatchEvent(4198401, ServerPacketHandler.getInstance());
		PlayerStats stats = GameManager.getInstance().getStage();
		stats.setOwner(new BattleUnit(PLAYER, (short) 1, true, (byte) 1));
		stats.setGold(100);
		stats.setStamina(10);
		stats.setRank(0);
	}

	private static void statNotice(long playerId, int gold, int stamina) throws IOException {
		TestWire.deliver(4194817, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(0);
			out.writeLong(playerId);
			out.writeByte(2);
			entry(out, 1, gold);
			entry(out, 23, stamina);
		});
	}

	private static void entry(DataOutputStream out, int type, int value) throws IOException {
		out.writeByte(type);
		out.writeInt(value);
	}

	@Test
	public void statNoticeStoresTheNewValuesOfTheLocalPlayer() throws Exception {
		statNotice(PLAYER, 250, 8);

		assertEquals(250, GameManager.getInstance().getStage().getGold());
		assertEquals(8, GameManager.getInstance().getStage().getStamina());
	}

	@Test
	public void statNoticeForAnotherUnitIsIgnored() throws Exception {
		statNotice(PLAYER + 1, 250, 8);

		assertEquals(100, GameManager.getInstance().getStage().getGold());
		assertEquals(10, GameManager.getInstance().getStage().getStamina());
	}

	@Test
	public void battlePointsGoToTheStatsAndThePlayer() throws Exception {
		for (int points : new int[] {1200, 1350, 1300}) {
			TestWire.deliver(4198401, new byte[0], out -> {
				out.writeByte(1);
				out.writeUTF("");
				out.writeInt(points);
			});
			assertEquals(points, GameManager.getInstance().getStage().getRank());
			assertEquals(points, GameManager.getInstance().getStage().getPlayer().getPower());
		}
	}
}
