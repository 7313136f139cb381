/*
 * Tests ServerPacketHandler as it handles the HUD's server notices. Setup binds eight message ids
 * to the single handler instance and resets the local player to unit 7001 with gold 100, stamina
 * 10 and rank 0, so each test starts from known values. Each test delivers a body through TestWire
 * and reads the result back from the singletons the handler writes to. Every body starts with
 * result 1 and an empty message, which notice and statNotice write before their fields.
 */
package com.ralbero.battle.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbero.announce.AnnounceEntry;
import com.ralbero.announce.AnnounceManager;
import com.ralbero.b.a.character.ui.AccountScreen;
import com.ralbero.b.a.a.a.b.enhance.EntryPool;
import com.ralbero.b.a.a.a.b.enhance.UpgradeState;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.PlayerStats;
import com.ralbero.game.ui.CountdownAlert;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.liveness.AwardRegistry;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;
import com.ralbero.session.GameSdk;
import com.ralbero.session.LoginListener;
import com.ralbero.session.RoleInfo;
import com.ralbero.session.SuccessCallback;
import com.ralbero.southerngate.challenge.ChallengeState;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.Window;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The HUD's server notices, handed over with the ids GameBootstrap gives them (the level up,
 * 4198913, in HudJoinsTest with the window it schedules).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerPacketHandlerTest {
	/**
	 * The id that statNotice either matches or, plus one, misses.
	 */
	private static final long PLAYER = 7001L;

	@BeforeClass
	public static void loadLibrary() {
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void registerAsGameBootstrapDoes() throws Exception {
		TestWire.connect();
		// Every id the tests below deliver is bound here first.
		EventBridge.dispatchEvent(4194817, ServerPacketHandler.getInstance());
		EventBridge.dispatchEvent(4195585, ServerPacketHandler.getInstance());
		EventBridge.dispatchEvent(4196097, ServerPacketHandler.getInstance());
		EventBridge.dispatchEvent(4196353, ServerPacketHandler.getInstance());
		EventBridge.dispatchEvent(4196609, ServerPacketHandler.getInstance());
		EventBridge.dispatchEvent(4198401, ServerPacketHandler.getInstance());
		EventBridge.dispatchEvent(4199169, ServerPacketHandler.getInstance());
		EventBridge.dispatchEvent(3311873, ServerPacketHandler.getInstance());
		PlayerStats stats = GameManager.getInstance().getPlayerStats();
		stats.setOwner(new BattleUnit(PLAYER, (short) 1, true, (byte) 1));
		// The baseline that statNoticeForAnotherUnitIsIgnored expects to survive a notice for
		// another unit.
		stats.setGold(100);
		stats.setStamina(10);
		stats.setRank(0);
	}

	/**
	 * After the header comes a byte 0, the target unit's id as a long, an entry count of 2, then
	 * type and value pairs: type 1 carries the gold and type 23 the stamina.
	 */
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

	/** A notice as the server sends it: result 1, no message, then its fields. */
	private static void notice(int id, TestWire.Body fields) throws IOException {
		TestWire.deliver(id, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			fields.write(out);
		});
	}

	/**
	 * One stat entry: a type byte, then an int value.
	 */
	private static void entry(DataOutputStream out, int type, int value) throws IOException {
		out.writeByte(type);
		out.writeInt(value);
	}

	@Test
	public void statNoticeStoresTheNewValuesOfTheLocalPlayer() throws Exception {
		statNotice(PLAYER, 250, 8);

		assertEquals(250, GameManager.getInstance().getPlayerStats().getGold());
		assertEquals(8, GameManager.getInstance().getPlayerStats().getStamina());
	}

	@Test
	public void statNoticeForAnotherUnitIsIgnored() throws Exception {
		statNotice(PLAYER + 1, 250, 8);

		assertEquals(100, GameManager.getInstance().getPlayerStats().getGold());
		assertEquals(10, GameManager.getInstance().getPlayerStats().getStamina());
	}

	@Test
	public void battlePointsGoToTheStatsAndThePlayer() throws Exception {
		// 1300 follows 1350, so the asserts show that each notice replaces the rank and power
		// rather than adding to them or keeping the larger value.
		for (int points : new int[] {1200, 1350, 1300}) {
			TestWire.deliver(4198401, new byte[0], out -> {
				out.writeByte(1);
				out.writeUTF("");
				out.writeInt(points);
			});
			assertEquals(points, GameManager.getInstance().getPlayerStats().getRank());
			assertEquals(points, GameManager.getInstance().getPlayerStats().getPlayer().getPower());
		}
	}

	@Test
	public void expNoticeTakesOnlyItsType9EntryAsTheExpAndItsCap() throws Exception {
		// Two entries: type 3 with two ints of 999, then type 9 with 300 and 1000. The type 3 pair
		// must be read past for the type 9 values to land, and only type 9 sets the exp and its
		// cap.
		notice(4195585, out -> {
			out.writeByte(2);
			out.writeByte(3);
			out.writeInt(999);
			out.writeInt(999);
			out.writeByte(9);
			out.writeInt(300);
			out.writeInt(1000);
		});

		assertEquals(300, GameManager.getInstance().getPlayerStats().getPlayer().getExperience());
		assertEquals(1000, GameManager.getInstance().getPlayerStats().getPlayer().getMaxExperience());
	}

	@Test
	public void announcementsKeepTheSecondTextOfTypes1And2() throws Exception {
		// The announcement list is shared, so it is cleared and the size counts only this notice.
		Vector entries = AnnounceManager.getInstance().getEntries();
		entries.clear();
		notice(4196097, out -> {
			// Count 3: a type 1 entry with two texts, a type 5 entry written with no texts, and a
			// type 2 entry with two texts. Only the second texts of types 1 and 2 are expected in
			// the list.
			out.writeByte(3);
			out.writeByte(1);
			out.writeUTF("guild");
			out.writeUTF("first");
			out.writeByte(5);
			out.writeByte(2);
			out.writeUTF("world");
			out.writeUTF("second");
		});

		assertEquals(2, entries.size());
		assertEquals("first", ((AnnounceEntry) entries.get(0)).getTexture().toString());
		assertEquals("second", ((AnnounceEntry) entries.get(1)).getTexture().toString());
	}

	@Test
	public void stageLevelAndCombatPowerNoticesStoreTheirValue() throws Exception {
		// Each of these two notices carries a single int after the header.
		notice(4196609, out -> out.writeInt(35));
		notice(3311873, out -> out.writeInt(48000));

		assertEquals(35, GameManager.getInstance().getPlayerStats().getLevel());
		assertEquals(48000, GameManager.getInstance().getPlayerStats().getCombatPower());
	}

	@Test
	public void featureLevelsAreTakenInTheirFixedOrder() throws Exception {
		notice(4199169, out -> {
			// Eleven shorts, 101 to 111. The asserts pick positions 1, 2, 9 and 11, so each
			// feature reads from its own fixed position.
			for (int i = 1; i <= 11; i++) {
				out.writeShort(100 + i);
			}
		});

		assertEquals(101, UpgradeState.getInstance().getLevel());
		assertEquals(102, EntryPool.getInstance().getRequiredLevel());
		assertEquals(109, ChallengeState.getInstance().getRequiredLevel());
		assertEquals(111, AwardRegistry.getInstance().getRequiredLevel());
	}

	@Test
	public void reminderOpensAnAlertWhoseButtonClosesItForTheAccountScreen() throws Exception {
		// Nothing follows the message, and the test checks the alert's title, not its text.
		TestWire.deliver(4196353, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("stamina is full");
		});

		Window alert = ScreenManager.getInstance().getTopScreen();
		assertTrue(alert instanceof CountdownAlert);
		assertEquals("提醒", alert.getTitle());
		// Its only button (added on the first frame) closes it and goes back to the account screen,
		// whose login the SDK here leaves pending.
		GameSdk sdk = com.ralbero.session.ScreenManager.getInstance().getSdkListener();
		// The current SDK listener is saved above and restored at the end, because the account
		// screen would otherwise start a real login through it.
		com.ralbero.session.ScreenManager.getInstance().setSdkListener(new PendingLoginSdk());
		Renderer renderer = TestWire.renderer();
		ScreenManager.getInstance().render(renderer);
		TestWire.press(TestWire.find(alert.getContentArea(), "确定"));
		// Up to eight frames for the close to take effect; the loop stops once another window is
		// on top.
		for (int i = 0; i < 8 && ScreenManager.getInstance().getTopScreen() == alert; i++) {
			ScreenManager.getInstance().render(renderer);
		}
		assertTrue(ScreenManager.getInstance().getTopScreen() instanceof AccountScreen);
		// Closed here, so later tests see no window.
		TestWire.closeWindows(ScreenManager.getInstance(), renderer);
		// Puts back the session singleton's SDK for later tests.
		com.ralbero.session.ScreenManager.getInstance().setSdkListener(sdk);
	}

	/** An SDK whose login never answers. */
	private static final class PendingLoginSdk implements GameSdk {
		/**
		 * Every method returns an empty string or does nothing, so a login started through it
		 * never calls its listener back.
		 */
		public String getSessionId() { return ""; }
		public void showLogin(LoginListener listener) { }
		public void login(LoginListener listener, SuccessCallback success) { }
		public void submitRoleInfo(RoleInfo role) { }
		public String getUserName() { return ""; }
		public void logout(LoginListener listener) { }
		public void exit() { }
	}
}
