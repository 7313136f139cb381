/*
 * Stand-in for the login server that AppConfig.serverUrl names, and for the log upload endpoint
 * that UploadLogTask posts to (HTTP, on this machine's loopback). It reads the requests that
 * LoginRequestTask (command 4356) and SessionManager's resource check (command 4353) write, and
 * answers in the form that LoginResponseHandler and ResourceUpdater read: the login with the zone
 * list, the resource check with the update packs to download, which it serves under /updates/.
 * Uploaded logs are counted and their size printed.
 *
 * The system property standin.zones gives the zone list, comma-separated, each zone "name" (on
 * the game server stand-in), "name:port" (on a game server stand-in of its own, playing the same
 * scenario, opened on that port; 0: any free port) or "name@port" (listed on that port, where no
 * server is started: a zone that is down where nothing listens); default "Zone 1". The property
 * standin.updates names a folder whose files (zip archives) are offered as update packs, in the
 * order of their names, and unpacked by the client into its data directory; default none.
 */
package com.ralbero.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;

public final class LoginServer {
	private final HttpServer server;
	private final List<String> zoneNames = new ArrayList<>();
	private final List<Integer> zonePorts = new ArrayList<>();
	private final File[] updates;
	private int zoneId = 1;

	public LoginServer(int gamePort) throws IOException {
		for (String zone : System.getProperty("standin.zones", "Zone 1").split(",")) {
			String[] nameAndPort = zone.split("[:@]");
			int port = nameAndPort.length > 1 ? Integer.parseInt(nameAndPort[1].trim()) : gamePort;
			if (zone.contains(":")) {
				GameServer own = new GameServer(Scenario.read(Scenario.named()), port);
				own.start();
				port = own.getPort();
			}
			zoneNames.add(nameAndPort[0].trim());
			zonePorts.add(port);
		}
		String folder = System.getProperty("standin.updates");
		updates = folder == null ? new File[0] : new File(folder).listFiles(File::isFile);
		Arrays.sort(updates);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/portal/usercenter.do", this::login);
		server.createContext("/clientlog/acceptData", this::upload);
		server.createContext("/updates/", this::download);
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
				out.writeShort(zoneNames.size());
				// The zones, numbered from 1: each one's title and level carry its game server's
				// host and port.
				for (int i = 0; i < zoneNames.size(); i++) {
					out.writeInt(i + 1);
					out.writeByte(0);
					out.writeByte(0);
					out.writeByte(0);
					out.writeUTF(zoneNames.get(i));
					out.writeUTF("127.0.0.1");
					out.writeInt(zonePorts.get(i));
					out.writeUTF("");
					out.writeInt(0);
				}
				out.writeShort(0); // desk id
				out.writeUTF(userId);
			}
			log("-> login of " + userId + (known ? ": zones " + zoneNames + " on 127.0.0.1, ports " + zonePorts
					: ": refused"));
		} else if (command == 4353) {
			out.writeByte(1);
			out.writeUTF("");
			out.writeUTF("");
			out.writeShort(0);
			out.writeByte(0); // base packs
			out.writeInt(updates.length);
			// Each pack: its address, kind 0 (a zip that is unpacked), checksum and tag.
			for (File pack : updates) {
				out.writeUTF(url("/updates/" + pack.getName()));
				out.writeByte(0);
				out.writeUTF(md5(pack));
				out.writeUTF(pack.getName());
			}
			log(updates.length == 0 ? "-> resources up to date" : "-> update packs " + Arrays.toString(updates));
		} else {
			out.writeByte(0);
			out.writeUTF("unknown command");
		}
		reply(exchange, bytes.toByteArray());
	}

	/** Serves an update pack, from the byte that the client's RANGE header names. */
	private void download(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/updates/".length());
		byte[] pack = Files.readAllBytes(new File(System.getProperty("standin.updates"), name).toPath());
		String range = exchange.getRequestHeaders().getFirst("Range");
		int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
		log("<- download of " + name + " from byte " + from + " of " + pack.length);
		reply(exchange, Arrays.copyOfRange(pack, from, pack.length));
	}

	private static String md5(File file) throws IOException {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			return HexFormat.of().formatHex(md5.digest(Files.readAllBytes(file.toPath())));
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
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
