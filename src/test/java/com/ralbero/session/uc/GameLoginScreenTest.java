/*
 * Runs the login screen's enter flow against a local HttpServer that records each posted body and
 * answers with a fixed reply. The SDK login opens the screen, and tapping enter posts the account
 * login. The reply is handled asynchronously into ServerList, so the test first waits on the
 * request queue and then polls ServerList. Only after that does it check the posted fields and the
 * selected zone.
 */
package com.ralbero.session.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.ralbero.b.a.character.ui.CharacterInfo;
import com.ralbero.b.a.character.ui.ServerList;
import com.ralbero.config.AppConfig;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.session.LoginListener;
import com.ralbero.session.ScreenManager;
import com.ralbero.ui.ActionButton;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login screen's enter button: the SDK login, then the account login that LoginRequestTask
 * posts to the login server, whose reply LoginResponseHandler turns into the zone list.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLoginScreenTest {
	private HttpServer server;
	/**
	 * Bodies posted to the server are added by the server's handler and taken by the test with a
	 * timeout. The queue holds 4, and add throws once it is full.
	 */
	private final BlockingQueue<byte[]> requests = new ArrayBlockingQueue<byte[]>(4);

	@After
	public void stop() {
		// Stops at once, with no delay, so the next test can bind a server of its own.
		server.stop(0);
	}

	private void serve(final byte[] reply) throws Exception {
		// Binds the loopback interface on port 0, so the system picks a free port; that port is
		// read back below for AppConfig.serverUrl.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/portal/usercenter.do", exchange -> {
			// The body is queued before the response is sent, so the request is already in the
			// queue when the client gets its reply.
			requests.add(exchange.getRequestBody().readAllBytes());
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		// Points the client at this server, using the port chosen at bind time.
		AppConfig.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/portal/usercenter.do";
	}

	@Test
	public void enterLogsInThroughTheSdkAndTheLoginServerAndFillsTheZoneList() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The reply starts with the same two ints and long that the request carries. Then come
		// status 1, an empty message and server id 3. Next is the last-selected zone 7, and one
		// zone whose id is also 7, so that zone ends up as the selected character.
		out.writeInt(1);
		out.writeInt(4356);
		out.writeLong(0L);
		out.writeByte(1);
		out.writeUTF("");
		out.writeInt(3); // server id
		out.writeInt(0);
		out.writeInt(7); // the zone selected last time
		out.writeShort(1);
		out.writeInt(7);
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(0);
		out.writeUTF("一区");
		// The zone's host and port, which the asserts below read back as its title and level.
		out.writeUTF("127.0.0.1");
		out.writeInt(9000);
		out.writeUTF("");
		out.writeInt(0);
		out.writeShort(0);
		out.writeUTF("guest");
		serve(bytes.toByteArray());

		DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
		// Clears the selection so the polling loop waits for this reply rather than for a
		// selection left over from earlier.
		ServerList.getInstance().setSelectedCharacter(null);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UcGameSdk sdk = new UcGameSdk(activity);
		ScreenManager.getInstance().setSdkListener(sdk);
		ScreenManager.getInstance().registerScreen("LOGIN_WINDOW", GameLoginScreen.class);
		// When the SDK login succeeds, the listener opens LOGIN_WINDOW, and getScreen then returns
		// that screen.
		sdk.showLogin(new LoginListener() {
			@Override
			public void onLoginSuccess() {
				ScreenManager.getInstance().openScreen("LOGIN_WINDOW");
			}

			@Override
			public void onLogout() {
			}
		});
		GameLoginScreen screen = (GameLoginScreen) ScreenManager.getInstance().getScreen("LOGIN_WINDOW");
		screen.onInit();
		// The enter button is the content area's last child, and tapping at its own screen
		// position triggers it.
		ActionButton enter = (ActionButton) screen.getContentArea().getChildren().lastElement();
		assertEquals("进入游戏", enter.getText());
		enter.onPointerTap(0, enter.getScreenX(), enter.getScreenY(), 0);

		// Blocks for up to ten seconds waiting for the posted body.
		byte[] posted = requests.poll(10, TimeUnit.SECONDS);
		assertNotNull("the account login is posted to the login server", posted);
		DataInputStream request = new DataInputStream(new ByteArrayInputStream(posted));
		// Request layout: the same two ints and long as the reply header, then an empty user name,
		// the SDK session id and a region text.
		assertEquals(1, request.readInt());
		assertEquals(4356, request.readInt());
		request.readLong();
		assertEquals("UcGameSdk keeps no user name", "", request.readUTF());
		assertEquals("the SDK session id is the token", sdk.getSessionId(), request.readUTF());
		assertEquals("cn", request.readUTF());

		// Polls up to 100 times at 50 ms, five seconds in all, for the response handler to store
		// the zone.
		for (int i = 0; i < 100 && ServerList.getInstance().getSelectedCharacter() == null; i++) {
			Thread.sleep(50);
		}
		CharacterInfo zone = ServerList.getInstance().getSelectedCharacter();
		assertEquals(3, ServerList.getInstance().getServerId());
		assertEquals("一区", zone.getName());
		assertEquals("the zone's title and level are the game server's host and port", "127.0.0.1", zone.getTitle());
		assertEquals(9000, zone.getLevel());
		assertNull("the SDK login closes the login window", ScreenManager.getInstance().getScreen("LOGIN_WINDOW"));
	}
}
