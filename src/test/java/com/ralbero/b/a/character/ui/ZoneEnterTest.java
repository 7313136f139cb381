package com.ralbero.b.a.character.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbero.app.net.NetworkClient;
import com.ralbero.game.ui.CountdownAlert;
import com.ralbero.game.ui.EventBridge;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.quest.TestWire;
import com.ralbero.ui.ScreenManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Entering the selected zone from the login window: the client connects to the zone's game server,
 * asks for the roles of its server id (8193), and the reply (2097409, registered as GameBootstrap
 * registers it) fills the role list; when the server drops the connection, the player is told.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneEnterTest {
	private ServerSocket server;

	@After
	public void close() throws Exception {
		NetworkClient.getInstance().disconnect();
		server.close();
	}

	@Test
	public void enterConnectsToTheZoneAndTheRoleReplyListsTheRoles() throws Exception {
		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		EventBridge.dispatchEvent(2097409, ServerInfoPacketHandler.getInstance());
		NetworkClient.getInstance().disconnect();
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		CharacterInfo zone = new CharacterInfo();
		zone.setId(7);
		zone.setName("一区");
		zone.setTitle("127.0.0.1");
		zone.setLevel(server.getLocalPort());
		zone.setVocationName("");
		ServerList.getInstance().setServerId(3);
		ServerList.getInstance().setSelectedCharacter(zone);

		new LoginEnterClickListener(LoginWindow.getInstance()).onAction(null);
		Socket peer = server.accept();
		DataInputStream in = new DataInputStream(peer.getInputStream());
		byte[] frame = new byte[in.readInt()];
		in.readFully(frame);
		TestWire.Request request = new TestWire.Request(frame);
		assertEquals(8193, request.id);
		assertEquals("the server id from the login reply", 3, request.trailer.readInt());

		byte[] roles = TestWire.bytes(out -> {
			out.writeInt(0); // no attachment
			out.writeByte(1);
			out.writeUTF("");
			out.writeLong(System.currentTimeMillis());
			out.writeInt(0);
			out.writeByte(1);
			out.writeInt(501); // role id
			out.writeByte(0);
			out.writeUTF("张三");
			out.writeByte(3);
			out.writeByte(0);
			out.writeShort(12);
			out.writeInt(0);
			out.writeInt(0);
		});
		long now = System.currentTimeMillis();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(reply);
		// Server frame: int length, byte queue, int time, int id, long key, long sent, long arrived.
		out.writeInt(1 + 4 + 4 + 8 + 8 + 8 + roles.length);
		out.writeByte(0);
		out.writeInt(0);
		out.writeInt(2097409);
		out.writeLong(0L);
		out.writeLong(now);
		out.writeLong(now);
		out.write(roles);
		peer.getOutputStream().write(reply.toByteArray());
		peer.getOutputStream().flush();

		for (int i = 0; i < 100 && RoleNameHolder.getInstance().getEntries().isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals(1, RoleNameHolder.getInstance().getEntries().size());
		RoleData role = (RoleData) RoleNameHolder.getInstance().getEntries().get(0);
		assertEquals("张三", role.getName());
		assertEquals(501, role.getLevel());
		assertEquals(3, role.getJob());

		// The drop: the zone's listener tells the player once, with an alert that offers a retry.
		peer.close();
		LoginWindow window = LoginWindow.getInstance();
		for (int i = 0; i < 100 && !window.disconnectHandled; i++) {
			Thread.sleep(50);
		}
		assertTrue(window.disconnectHandled);
		assertTrue(ScreenManager.getInstance().getTopScreen() instanceof CountdownAlert);
	}
}
