package com.ralbero.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralbero.app.net.NetworkClient;
import com.ralbero.net.socket.ByteQueue;
import com.ralbero.net.socket.SocketConnection;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuildUpgradeRulesTest {
	private ByteQueue outgoing;
	private Object previousPrimary;
	private GuildBuildingScreen screen;
	private GuildData2 base;

	@Before
	public void setUp() throws Exception {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		// The requests the client sends are read back from the primary connection's send queue.
		SocketConnection primary = new SocketConnection("127.0.0.1", 0);
		Field field = NetworkClient.class.getDeclaredField("primary");
		field.setAccessible(true);
		previousPrimary = field.get(NetworkClient.getInstance());
		field.set(NetworkClient.getInstance(), primary);
		field = SocketConnection.class.getDeclaredField("sendQueue");
		field.setAccessible(true);
		outgoing = (ByteQueue) field.get(primary);

		// The guild page as the "my guild" reply leaves it: 120000 funds.
		TongPage page = new TongPage();
		page.setMemberCount(120000);
		GuildData.getInstance().setRefresher(page);
		// The main base as the buildings reply leaves it: level 2 of at most 4, upgrade cost 50000.
		base = new GuildData2();
		base.setBuildScale((short) 2);
		base.setCapacity((short) 4);
		base.setRank(50000);
		screen = GuildBuildingScreen.updateTransition();
	}

	@After
	public void tearDown() throws Exception {
		Field field = NetworkClient.class.getDeclaredField("primary");
		field.setAccessible(true);
		field.set(NetworkClient.getInstance(), previousPrimary);
		GuildData.getInstance().setRefresher(null);
	}

	/** The id of the next request sent, or -1 when none was sent; the trailer is left in in. */
	private int nextRequest(DataInputStream[] trailer) throws IOException {
		byte[] frame = outgoing.dequeue();
		if (frame == null) {
			return -1;
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
		in.readInt();
		int id = in.readInt();
		in.skipBytes(20);
		in.skipBytes(in.readInt());
		trailer[0] = in;
		return id;
	}

	@Test
	public void theMainBaseIsUpgradedOnlyBelowItsCapAndWhileFundsCoverTheCost() throws Exception {
		DataInputStream[] trailer = new DataInputStream[1];
		screen.setCurrentTab(0);
		UpgradeClickHandler upgrade = new UpgradeClickHandler(screen, base);

		upgrade.onAction(new ActionButton());
		assertEquals(12696, nextRequest(trailer));

		GuildData.getInstance().getRefresher().setMemberCount(40000);
		upgrade.onAction(new ActionButton());
		assertEquals("funds short of the cost", -1, nextRequest(trailer));

		GuildData.getInstance().getRefresher().setMemberCount(120000);
		base.setBuildScale((short) 4);
		upgrade.onAction(new ActionButton());
		assertEquals("already at the cap", -1, nextRequest(trailer));
	}

	@Test
	public void aBuildingIsUpgradedByTypeAndTheTechWorkshopByItsOwnRequest() throws Exception {
		DataInputStream[] trailer = new DataInputStream[1];
		GuildBattleInfo forge = new GuildBattleInfo();
		forge.setType((byte) 1);
		forge.setMinA((short) 1);
		forge.setMinC((short) 3);
		forge.setTotal(20000);
		screen.setCurrentTab(1);
		screen.selectedBuilding = forge;
		UpgradeClickHandler upgrade = new UpgradeClickHandler(screen, base);

		upgrade.onAction(new ActionButton());
		assertEquals(12697, nextRequest(trailer));
		assertEquals(1, trailer[0].readByte());

		forge.setType((byte) 4);
		upgrade.onAction(new ActionButton());
		assertEquals(12833, nextRequest(trailer));

		forge.setMinA((short) 3);
		upgrade.onAction(new ActionButton());
		assertNull("level already at the building's cap", outgoing.dequeue());
	}
}
