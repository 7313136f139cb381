/*
 * Round-trips OrderedProperties through store and load, and checks that entrySet lists entries in
 * the order they were loaded or set.
 */
package com.ralbero.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class OrderedPropertiesTest {
	@Test
	public void storedPropertiesLoadBackAsTheSameEntries() throws Exception {
		OrderedProperties props = new OrderedProperties();
		// A value outside Latin-1, so the round trip covers characters one byte can't hold.
		props.setProperty("name", "背包");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		props.store(out, null);

		OrderedProperties loaded = new OrderedProperties();
		loaded.load(new ByteArrayInputStream(out.toByteArray()));

		assertEquals("[name=背包]", loaded.entrySet().toString());
	}

	@Test
	public void loadedAndSetPropertiesAreReadByGetProperty() throws Exception {
		OrderedProperties props = new OrderedProperties();
		props.load(new ByteArrayInputStream("a=1\n".getBytes("ISO-8859-1")));
		props.setProperty("b", "2");

		assertEquals("1", props.getProperty("a"));
		// Loaded entries come before later set ones.
		assertEquals("[a=1, b=2]", props.entrySet().toString());
	}
}
