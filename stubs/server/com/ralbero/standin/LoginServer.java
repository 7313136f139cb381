/*
 * Stand-in for the login server that AppConfig.serverUrl names, and for the log upload endpoint
 * that UploadLogTask posts to (HTTP, on this machine's loopback). It reads the requests that
 * LoginRequestTask (command 4356) and SessionManager's resource check (command 4353) write, and
 * answers in the form that LoginResponseHandler and ResourceUpdater read: the login with one zone
 * that points at the game server stand-in, the resource check with nothing to download. Uploaded
 * logs are counted and their size printed.
 */
package com.ralbero.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class LoginServer {
	private final HttpServer server;
	private final int gamePort;
	private int zoneId = 1;

	public LoginServer(int gamePort) throws IOException {
		this.gamePort = gamePort;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/portal/usercenter.do", this::login);
		server.createContext("/clientlog/acceptData", this::upload);
	}

	public void start() {
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	private void login(HttpExchange exchange) throws IOException {
		byte[] request = exchange.getRequestBody().readAllBytes();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(request));
		int version = in.readInt();
		int command = in.readInt();
		in.readLong();
		log("<- command " + command + " (" + request.length + " bytes)");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(version);
		out.writeInt(command);
		out.writeLong(0L);
		if (command == 4356) {
			String userId = in.readUTF();
			String token = in.readUTF();
			boolean known = !token.isEmpty();
			out.writeByte(known ? 1 : 2);
			out.writeUTF(known ? "" : "bad session token");
			if (known) {
				out.writeInt(1); // server id
				out.writeInt(0);
				out.writeInt(zoneId); // selected zone
				out.writeShort(1);
				// One zone: its title and level carry the game server's host and port.
				out.writeInt(zoneId);
				out.writeByte(0);
				out.writeByte(0);
				out.writeByte(0);
				out.writeUTF("Zone 1");
				out.writeUTF("127.0.0.1");
				out.writeInt(gamePort);
				out.writeUTF("");
				out.writeInt(0);
				out.writeShort(0); // desk id
				out.writeUTF(userId);
			}
			log("-> login of " + userId + (known ? ": zone 127.0.0.1:" + gamePort : ": refused"));
		} else if (command == 4353) {
			out.writeByte(1);
			out.writeUTF("");
			out.writeUTF("");
			out.writeShort(0);
			out.writeByte(0); // base packs
			out.writeInt(0); // updates
			log("-> resources up to date");
		} else {
			out.writeByte(0);
			out.writeUTF("unknown command");
		}
		reply(exchange, bytes.toByteArray());
	}

	private void upload(HttpExchange exchange) throws IOException {
		byte[] log = exchange.getRequestBody().readAllBytes();
		log("<- log upload of " + log.length + " bytes");
		reply(exchange, new byte[] {1});
	}

	private static void reply(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static void log(String line) {
		System.out.println("[login-server] " + line);
	}
}
