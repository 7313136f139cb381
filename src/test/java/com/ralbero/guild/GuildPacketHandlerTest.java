/*
 * Drives TongPanel with hand-written guild replies delivered through TestWire. It checks the
 * GuildData singleton, the requests the client sends back and the guild dialogs. setUp connects
 * TestWire, routes the my-guild, buildings and war ids to TongPanel, and installs a local player
 * with id 7, whom the myGuild reply names as leader. Tests that need other ids route those ids
 * themselves. tearDown cancels an open GuildScreen and clears the cached guild page and base info,
 * so the next test starts without them. Sent requests are read back in order with
 * TestWire.nextRequest, which returns null once none are left.
 */
package com.ralbero.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.guild.dialog.AnnouncementDialog;
import com.ralbero.guild.dialog.CreateGuildDialog;
import com.ralbero.platform.Renderer;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ScreenManager;
import com.ralbero.ui.TextField;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuildPacketHandlerTest {
	/** Ids GameBootstrap registers the guild handler under: my guild, buildings, guild war. */
	private static final int MY_GUILD = 3245057;
	private static final int BUILDINGS = 3249921;
	private static final int WAR = 3289089;
	/** The guild list, the base upgrade and the leader's handover replies. */
	private static final int GUILD_LIST = 3244545;
	private static final int BASE_UPGRADE = 3250177;
	private static final int HANDOVER = 3248897;
	/** The guild war's versus notice, which opens the countdown to the war map. */
	private static final int VERSUS = 3289601;

	/**
	 * The local player's id, which is also written into the replies so the handler can find the
	 * player among the members and the war records.
	 */
	private int selfId;

	@BeforeClass
	public static void loadLibrary() {
		// Loads the native BufferUtils library once for the whole class, before any setUp runs.
		System.loadLibrary("BufferUtils");
	}

	@Before
	public void setUp() throws Exception {
		TestWire.connect();
		EventBridge.dispatchEvent(MY_GUILD, TongPanel.getInstance());
		EventBridge.dispatchEvent(BUILDINGS, TongPanel.getInstance());
		EventBridge.dispatchEvent(WAR, TongPanel.getInstance());
		// The local player, whom the guild screen looks up among the members.
		selfId = 7;
		// Set as the owner before any reply arrives; findMemberEntry(selfId) and the "你" in the
		// war record both rely on this player.
		GameManager.getInstance().getPlayerStats().setOwner(new BattleUnit(selfId, (short) 1, true, (byte) 1));
	}

	@After
	public void tearDown() throws Exception {
		if (GuildScreen.isOpen()) {
			// Only an opened screen is cancelled, because most tests never start it.
			GuildScreen.getInstance().cancel();
		}
		// Clears what the replies fill, so a later test does not begin with this test's guild page
		// or base info.
		GuildData.getInstance().setMyGuild(null);
		GuildData.getInstance().setBaseInfo(null);
	}

	/** The "my guild" reply: the guild, two members (the local player leads), stats, no lists. */
	private ByteArrayOutputStream myGuild(int status) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(status);
		// Status 1 carries an empty message; any other status ends the reply right after its
		// message, as a refusal does.
		out.writeUTF(status == 1 ? "" : "您还没有加入公会");
		if (status != 1) {
			return bytes;
		}
		out.writeInt(77);
		out.writeUTF("青云门");
		out.writeUTF("每晚八点公会战");
		out.writeInt(selfId);
		out.writeUTF("掌门");
		out.writeInt(5);
		// Level 3, member count 2 and capacity 30 come back as level 3 and "2/30"; the funds of
		// 120000 written next come back as the text "12".
		out.writeShort(3);
		out.writeShort(2);
		out.writeShort(30);
		out.writeInt(120000);
		out.writeInt(800);
		// Two members, matching the loop: first the local player with role 1, then selfId + 1 with
		// role 3.
		out.writeShort(2);
		for (int i = 0; i < 2; i++) {
			out.writeInt(i == 0 ? selfId : selfId + 1);
			out.writeUTF(i == 0 ? "掌门" : "弟子");
			out.writeByte(1);
			out.writeShort(40);
			out.writeByte(i == 0 ? 1 : 3);
			out.writeInt(800);
			out.writeInt(9000);
			out.writeBoolean(true);
			out.writeUTF("");
		}
		// Six ints follow the members, then four zero bytes that leave the reply's lists empty.
		for (int i = 0; i < 6; i++) {
			out.writeInt(i + 1);
		}
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(0);
		return bytes;
	}

	@Test
	public void openingTheGuildScreenRequestsMyGuildAndTheReplyFillsIt() throws Exception {
		GuildScreen screen = GuildScreen.getInstance();
		screen.start();
		screen.onInit();
		// Initialising the screen sends the my-guild request before any reply arrives.
		assertEquals(12676, TestWire.nextRequest().id);

		TestWire.deliver(MY_GUILD, myGuild(1));

		TongPage page = GuildData.getInstance().getMyGuild();
		assertTrue(GuildData.getInstance().isVisible());
		assertEquals("青云门", page.getGuildName());
		assertEquals("掌门", page.getLeaderName());
		assertEquals(5, page.getRanking());
		assertEquals(3, page.getLevel());
		assertEquals("2/30", page.getMemberCount() + "/" + page.getCapacity());
		assertEquals("12", page.getGuildFundsText());
		assertEquals(800, page.getMyContribution());
		assertEquals(2, page.getMemberEntries().size());
		assertEquals(1, page.findMemberEntry(selfId).getRole());
		// The loading overlay has given way to the two panels the reply fills.
		assertEquals(2, screen.getContentArea().getChildren().size());
	}

	@Test
	public void aFailedReplyLeavesTheGuildAsItWas() throws Exception {
		TestWire.deliver(MY_GUILD, myGuild(1));
		TongPage page = GuildData.getInstance().getMyGuild();

		// Status 2 on the my-guild id and a status-0 reply on the buildings id neither replace the
		// cached page nor set base info.
		TestWire.deliver(MY_GUILD, myGuild(2));
		TestWire.deliver(BUILDINGS, myGuild(0));

		assertSame(page, GuildData.getInstance().getMyGuild());
		assertNull(GuildData.getInstance().getBaseInfo());
	}

	@Test
	public void theWarReplyFillsTheTrackerRecordsAndRanking() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeUTF("");
		// Type 3 is read back by getType.
		out.writeByte(3);
		out.writeInt(0);
		out.writeInt(600);
		out.writeBoolean(true);
		for (int i = 0; i < 3; i++) {
			out.writeInt(0);
		}
		out.writeBoolean(true);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(4);
		out.writeBoolean(false);
		// The loop writes 10 to 60; the test reads 60 as the remaining health and 50 as the
		// remaining lives.
		for (int i = 1; i <= 6; i++) {
			out.writeInt(i * 10);
		}
		// Personal records: one, in which the local player beat someone.
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(1);
		out.writeInt(1);
		out.writeUTF("青云门");
		out.writeInt(selfId);
		out.writeUTF("掌门");
		out.writeInt(2);
		out.writeUTF("天音寺");
		out.writeInt(99);
		out.writeUTF("法相");
		// Personal ranking: one card; guild ranking: none.
		out.writeShort(1);
		out.writeInt(40);
		out.writeUTF("掌门");
		out.writeInt(1);
		out.writeUTF("青云门");
		// The score label the test expects, "12万", comes from this 125000.
		out.writeInt(125000);
		out.writeInt(4);
		out.writeShort(0);

		TestWire.deliver(WAR, bytes);

		GuildWarState war = GuildData.getInstance().getWarState();
		assertEquals(3, war.getType());
		assertEquals(4, war.getGuildGold());
		assertEquals("the last of the four bonus ints is the remaining health", 60, war.getRemainingHp());
		assertEquals(50, war.getRemainingLives());
		WarRosterEntry record = (WarRosterEntry) war.getListByType((byte) 2).get(0);
		String line = record.getLabel().toString();
		// The record names selfId as the winner, so its label shows "你" where the winner's name
		// would be.
		assertTrue(line, line.contains("你") && line.contains("击败了") && line.contains("天音寺"));
		assertEquals("12万", ((PlayerCard) war.getRankingList().get(0)).getScoreLabel().toString());
	}

	@Test
	public void theBattleCountdownSendsTheEntryEvenWhenNoFrameFallsOnItsLastSecond() throws Exception {
		// The versus id is routed only in this test.
		EventBridge.dispatchEvent(VERSUS, TongPanel.getInstance());
		// On the map, out of any fight, as the window opens only there.
		GameManager.getInstance().getState().setType((byte) 0);
		// Windows left by other tests would ask for their data on the frames below.
		Renderer renderer = TestWire.renderer();
		TestWire.closeWindows(ScreenManager.getInstance(), renderer);
		// Drains the request queue so requests sent earlier are not mistaken for the entry
		// request.
		while (TestWire.nextRequest() != null) {
		}
		// The opponent: name, not flagged, level, power, guild, icon, rarity, order, rank, tag.
		TestWire.deliver(VERSUS, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeUTF("法相");
			out.writeBoolean(false);
			out.writeInt(40);
			out.writeInt(9000);
			out.writeUTF("天音寺");
			out.writeByte(1);
			out.writeByte(1);
			out.writeShort(0);
			out.writeInt(2);
			out.writeUTF("");
		});
		ScreenManager.getInstance().render(renderer);

		// A stalled frame: the next one comes two seconds after the count reached zero.
		BattleWindow.getInstance().startTime -= 5000L;
		ScreenManager.getInstance().render(renderer);
		assertNotNull("the request to enter the war map", TestWire.next(12289));
		// Closes the window so its countdown does not keep running in later tests.
		TestWire.closeWindows(ScreenManager.getInstance(), renderer);
	}

	@Test
	public void eachWarRewardIsClaimedOnceHoweverOftenItsButtonIsPressed() throws Exception {
		// Sets the war state before the dialog is started and initialised.
		GuildData.getInstance().getWarState().setJoinedWar(false);
		GuildData.getInstance().getWarState().setCanSacrifice(false);
		GuildWarRewardDialog dialog = GuildWarRewardDialog.getInstance();
		dialog.start();
		dialog.onInit();

		// The personal button comes first; pressed, it reads "已领取" and the guild's is found next.
		ActionButton personal = TestWire.find(dialog.getContent(), "领取");
		TestWire.press(personal);
		TestWire.press(personal);
		ActionButton guild = TestWire.find(dialog.getContent(), "领取");
		TestWire.press(guild);
		TestWire.press(guild);
		// Two presses on each button give one request each, in the order pressed; the null that
		// follows shows the repeated presses sent nothing.
		assertEquals(12855, TestWire.nextRequest().id);
		assertEquals(12856, TestWire.nextRequest().id);
		assertNull(TestWire.nextRequest());
		TestWire.closeWindows(ScreenManager.getInstance(), TestWire.renderer());
	}

	@Test
	public void aFailedGuildListKeepsTheListShown() throws Exception {
		EventBridge.dispatchEvent(GUILD_LIST, TongPanel.getInstance());
		// Adds one entry to the list so the effect of a failed reply on it can be seen.
		GuildData.getInstance().getGuilds().add(new GuildStatsPanel());

		TestWire.deliver(GUILD_LIST, new byte[0], out -> {
			out.writeByte(0);
			out.writeUTF("请稍后再试");
		});
		// Status 0 keeps the one entry; clearGuilds and the window close then reset the shared
		// state.
		assertEquals(1, GuildData.getInstance().getGuilds().size());
		GuildData.getInstance().clearGuilds();
		TestWire.closeWindows(ScreenManager.getInstance(), TestWire.renderer());
	}

	@Test
	public void repliesStayInStepWhenTheClientLacksAnEntryTheyName() throws Exception {
		// Routes these two ids for this test only.
		EventBridge.dispatchEvent(BASE_UPGRADE, TongPanel.getInstance());
		EventBridge.dispatchEvent(HANDOVER, TongPanel.getInstance());
		// The guild page as the guild screen holds it, with no members cached yet.
		GuildData.getInstance().setMyGuild(new TongPage());
		GuildBuilding forge = new GuildBuilding();
		forge.setType((byte) 1);
		GuildData.getInstance().getBuildings().add(forge);
		GuildData.getInstance().setBaseInfo(new GuildBaseInfo());

		// The base upgrade lists a building type (3) the client does not hold before the forge.
		TestWire.deliver(BASE_UPGRADE, new byte[0], out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeInt(100000);
			out.writeUTF("主基地");
			out.writeUTF("升到3级");
			out.writeShort(3);
			out.writeShort(40);
			out.writeInt(60000);
			out.writeShort(0);
			// Two building entries: type 3 with cap 4, then type 1 with cap 5. Type 3 is not held,
			// yet its value must still be read past, so the forge gets 5 and not 4.
			out.writeByte(2);
			out.writeByte(3);
			out.writeShort(4);
			out.writeByte(1);
			out.writeShort(5);
		});
		assertEquals(5, forge.getLevelCap());
		// Removes the forge so the shared building list is back to its earlier contents.
		GuildData.getInstance().getBuildings().remove(forge);

		// The leader hands over while the local player is not among the cached members.
		Vector notices = GuildData.getInstance().getMyGuild().getNoticeLabels();
		int before = notices.size();
		// Delivered with selfId + 1, that is 8, while the page holds no members; the notice list
		// must still grow by exactly one.
		TestWire.deliver(HANDOVER, TestWire.ints(selfId + 1), out -> {
			out.writeByte(1);
			out.writeUTF("");
			out.writeByte(3);
			out.writeUTF("会长禅让");
			out.writeUTF("弟子成为会长");
		});
		assertEquals(before + 1, notices.size());
	}

	@Test
	public void aNewGuildsNameIsCutAtSixWideCharacters() throws Exception {
		CreateGuildDialog dialog = CreateGuildDialog.getInstance();
		dialog.onInit();
		TextField name = TestWire.find(dialog.getContentArea(), TextField.class);

		// Seven wide characters are typed and the field keeps the first six.
		TestWire.type(name, "青云门天音寺鬼");
		assertEquals("青云门天音寺", name.getText());
		// Cancels the singleton dialog so it is not left open for later tests.
		dialog.cancel();
	}

	@Test
	public void theNoticeIsCutAtFiftyWideCharacters() throws Exception {
		// Fills the guild page before the notice dialog initialises.
		TestWire.deliver(MY_GUILD, myGuild(1));
		AnnouncementDialog dialog = AnnouncementDialog.getInstance();
		dialog.onInit();
		TextField notice = TestWire.find(dialog.getContentArea(), TextField.class);

		// Builds 51 copies of 会 by replacing the NUL chars of a new 51-char array; that is one
		// over the limit, so one is dropped.
		TestWire.type(notice, new String(new char[51]).replace('\0', '会'));
		assertEquals(50, notice.getText().length());
		// Cancels the singleton dialog so it is not left open for later tests.
		dialog.cancel();
	}
}
