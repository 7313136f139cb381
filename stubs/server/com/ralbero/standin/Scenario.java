/*
 * The game server stand-in's script: which packets it sends for which request. One rule a line:
 *
 *   <trigger> -> <packet id> <type>:<value> ... [attachment <type>:<value> ...]
 *
 * where the trigger is a request id, or "connect" for packets sent as a client connects, and each
 * field is byte, short, int, long, bool, float, double or utf, with a value; "long:now" is the
 * server's clock in milliseconds. The fields after the word "attachment" make up the packet's
 * attachment (none after it: an empty one); a rule without that word echoes the request body as
 * the attachment. Lines starting with # are comments. Rules for one trigger are sent in the order
 * written.
 */
package com.ralbero.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Scenario {
	private final Map<String, List<Reply>> rules = new LinkedHashMap<>();

	public static Scenario read(List<Path> files) throws IOException {
		Scenario scenario = new Scenario();
		for (Path file : files) {
			for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
				scenario.add(line);
			}
		}
		return scenario;
	}

	/** The files that the system property standin.scenario names (comma-separated). */
	public static List<Path> named() {
		List<Path> files = new ArrayList<>();
		for (String name : System.getProperty("standin.scenario", "").split(",")) {
			if (!name.isEmpty()) {
				files.add(Path.of(name));
			}
		}
		return files;
	}

	void add(String line) {
		line = line.trim();
		if (line.isEmpty() || line.startsWith("#")) {
			return;
		}
		int arrow = line.indexOf("->");
		if (arrow < 0) {
			throw new IllegalArgumentException("no '->' in scenario line: " + line);
		}
		String trigger = line.substring(0, arrow).trim();
		rules.computeIfAbsent(trigger, k -> new ArrayList<>()).add(new Reply(line.substring(arrow + 2).trim()));
	}

	List<Reply> packetsFor(String trigger) {
		return rules.getOrDefault(trigger, List.of());
	}

	static final class Reply {
		final int id;
		final String text;
		private final List<String> fields = new ArrayList<>();
		private final List<String> attachment;

		Reply(String text) {
			this.text = text;
			List<String> words = split(text);
			this.id = Integer.parseInt(words.get(0));
			int marker = words.indexOf("attachment");
			fields.addAll(words.subList(1, marker < 0 ? words.size() : marker));
			attachment = marker < 0 ? null : words.subList(marker + 1, words.size());
		}

		/** The attachment that the rule gives, or else the request body echoed. */
		byte[] attachment(byte[] request) throws IOException {
			return attachment == null ? request : encode(attachment);
		}

		/** Words split on blanks; a utf value may be quoted to hold blanks. */
		private static List<String> split(String text) {
			List<String> words = new ArrayList<>();
			StringBuilder word = new StringBuilder();
			boolean quoted = false;
			for (char c : text.toCharArray()) {
				if (c == '"') {
					quoted = !quoted;
				} else if (Character.isWhitespace(c) && !quoted) {
					if (word.length() > 0) {
						words.add(word.toString());
						word.setLength(0);
					}
				} else {
					word.append(c);
				}
			}
			if (word.length() > 0) {
				words.add(word.toString());
			}
			return words;
		}

		byte[] encode() throws IOException {
			return encode(fields);
		}

		private static byte[] encode(List<String> fields) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (String field : fields) {
				int colon = field.indexOf(':');
				String type = field.substring(0, colon);
				String value = field.substring(colon + 1);
				switch (type) {
				case "byte": out.writeByte(Integer.parseInt(value)); break;
				case "short": out.writeShort(Integer.parseInt(value)); break;
				case "int": out.writeInt(Integer.parseInt(value)); break;
				case "long": out.writeLong(value.equals("now") ? System.currentTimeMillis() : Long.parseLong(value)); break;
				case "bool": out.writeBoolean(Boolean.parseBoolean(value)); break;
				case "float": out.writeFloat(Float.parseFloat(value)); break;
				case "double": out.writeDouble(Double.parseDouble(value)); break;
				case "utf": out.writeUTF(value); break;
				default: throw new IllegalArgumentException("unknown field type: " + field);
				}
			}
			return bytes.toByteArray();
		}
	}
}
