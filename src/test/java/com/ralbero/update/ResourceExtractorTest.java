/*
 * Drives ResourceExtractor against a zip built in memory, through an UpdateCallback whose archive
 * is the pack field and whose resource, download and install directories are all one temporary
 * folder. setUp builds a three-entry pack before each test, and a test may replace pack before
 * calling extract, since openArchive reads the field on each call. The callback keeps the last
 * status text and the reported version, and the assertions read them back.
 */
package com.ralbero.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Unpacking the bundled data pack before the download starts. */
public class ResourceExtractorTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File install;
	private File resources;
	private byte[] pack;
	private String version;
	/**
	 * Last text passed to onStatus; after a full extract it reads done/total in entries.
	 */
	private String status;

	private final UpdateCallback callback = new UpdateCallback() {
		// A new stream over the current pack on each call, so a test that reassigns pack before
		// extract gets its own archive.
		public InputStream openArchive() { return new ByteArrayInputStream(pack); }
		public void onChunk(DownloadWorker worker, byte[] data) { }
		public void onStatus(String text) { status = text; }
		public boolean needsUpdate(UpdateTask task) { return false; }
		public String getResourceDir() { return resources.getPath(); }
		public void setVersion(String text) { version = text; }
		public byte[] getPayload() { return new byte[0]; }
		public String getDownloadDir() { return install.getPath(); }
		public String getInstallDir() { return install.getPath(); }
	};

	@Before
	public void setUp() throws IOException {
		install = folder.newFolder("wob");
		resources = install;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		add(zip, "images/ui/a.png", "png");
		// A relative path that climbs out of the install dir; the first test checks nothing lands
		// in the folder's parent.
		add(zip, "../outside.txt", "no");
		// The config entry whose version line the extractor must report through setVersion, here
		// 1.0.7.
		add(zip, "base1.cfg", "version=1.0.7");
		zip.close();
		pack = bytes.toByteArray();
	}

	private static void add(ZipOutputStream zip, String name, String text) throws IOException {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(text.getBytes("UTF-8"));
		zip.closeEntry();
	}

	@Test
	public void thePackIsUnpackedIntoTheInstallDirAndItsVersionReported() throws Exception {
		new ResourceExtractor(callback).extract();

		assertEquals("png", new String(Files.readAllBytes(new File(install, "images/ui/a.png").toPath()), "UTF-8"));
		assertEquals("1.0.7", version);
		// Three entries, the skipped one included, so the final status is 3/3.
		assertEquals("3/3", status);
		// An entry that would land outside the install dir is skipped.
		assertFalse(new File(install.getParentFile(), "outside.txt").exists());
	}

	@Test
	public void aLongVersionConfigIsWrittenWhole() throws Exception {
		StringBuilder config = new StringBuilder();
		// 300 key=hex lines make the entry some kilobytes long, with the version line last, so it
		// is only found if the whole entry is read; the multiplier only varies the values.
		for (int i = 0; i < 300; i++) {
			config.append("res").append(i).append('=').append(Integer.toHexString(i * 0x9E3779B1)).append('\n');
		}
		config.append("version=1.0.9\n");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		add(zip, "base1.cfg", config.toString());
		zip.close();
		pack = bytes.toByteArray();

		new ResourceExtractor(callback).extract();

		assertEquals(config.toString(), new String(Files.readAllBytes(new File(install, "base1.cfg").toPath()), "UTF-8"));
		assertEquals("1.0.9", version);
	}

	@Test
	public void anInstalledPackIsNotUnpackedAgain() throws Exception {
		// A res.cfg already in the resource dir: extract must then write no file and never call
		// setVersion, leaving version null.
		assertTrue(new File(resources, "res.cfg").createNewFile());
		new ResourceExtractor(callback).extract();

		assertFalse(new File(install, "images/ui/a.png").exists());
		assertNull(version);
	}
}
