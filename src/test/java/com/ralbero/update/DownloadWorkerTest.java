/*
 * Runs DownloadWorker against a JDK HttpServer on loopback that serves a zip built in setUp. The
 * callback points the download and install dirs at temporary folders. downloadPack builds one
 * ZipUpdateTask and calls downloadAll. The tests then check the Range header, that the zip's
 * entries land in the install dir, that setVersion receives 1.0.8 from the pack's base1.cfg, that
 * onAllDownloaded fires and that the download dir ends empty. Further cases cover a response
 * without a length, a folder entry listed before its file, and a pack already on disk with a
 * matching checksum.
 */
package com.ralbero.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Downloading a data pack that the update server lists, and unpacking it into the install dir. */
public class DownloadWorkerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;
	private File install;
	private File download;
	private byte[] pack;
	private String version;
	private boolean allDownloaded;
	/**
	 * The Range header of each request the server sees, null when the request has none.
	 */
	private final List<String> requests = new ArrayList<String>();

	private final UpdateCallback callback = new UpdateCallback() {
		public InputStream openArchive() { return null; }
		public void onChunk(DownloadWorker worker, byte[] data) { }
		public void onStatus(String text) { }
		public boolean needsUpdate(UpdateTask task) { return true; }
		public String getResourceDir() { return install.getPath(); }
		public void setVersion(String text) { version = text; }
		public byte[] getPayload() { return new byte[0]; }
		public String getDownloadDir() { return download.getPath(); }
		public String getInstallDir() { return install.getPath(); }
	};

	private final UpdateProgressListener listener = new UpdateProgressListener() {
		// True means too little space, which cancels the download.
		public boolean hasEnoughSpace(int size, String directory) { return false; }
		public void onMessage(String text) { }
		public void onTaskProgress(String tag, int position, int total) { }
		public void onAllDownloaded() { allDownloaded = true; }
		public void onProgress(int current, int total) { }
		public void onError() { }
		public boolean canResume() { return true; }
		public void onDecrypted() { }
		public void onPayloadError() { }
	};

	@Before
	public void setUp() throws IOException {
		install = folder.newFolder("wob");
		download = folder.newFolder("download");
		// The pack holds an image and base1.cfg, whose version line is the value setVersion later
		// receives.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("images/ui/b.png"));
		zip.write("png".getBytes("UTF-8"));
		zip.putNextEntry(new ZipEntry("base1.cfg"));
		zip.write("version=1.0.8".getBytes("UTF-8"));
		zip.close();
		pack = bytes.toByteArray();
		// Port 0 lets the system choose a free port, which downloadPack reads back from
		// getAddress. Backlog 0 means the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/packs/p1.zip", exchange -> {
			requests.add(exchange.getRequestHeaders().getFirst("Range"));
			// Answers 200 with the full length, whatever Range was asked for.
			exchange.sendResponseHeaders(200, pack.length);
			exchange.getResponseBody().write(pack);
			exchange.close();
		});
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** Built as the update server's task list is read (treasure.share.ResourceUpdater). */
	private void downloadPack() {
		UpdateTask task = new ZipUpdateTask();
		task.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/packs/p1.zip";
		// The worker writes to p1.zip.tmp. The checksum test puts p1.zip and p1.zip.md5 containing
		// "c1" in place beforehand, matching this task's checksum.
		task.fileName = "p1.zip.tmp";
		task.checksumFileName = "p1.zip.md5";
		task.checksum = "c1";
		task.tag = "p1";
		task.forceWrite = true;
		DownloadWorker worker = new DownloadWorker(listener);
		worker.setDirectory(download.getPath());
		worker.setCallback(callback);
		worker.addTask(task);
		worker.downloadAll();
	}

	@Test
	public void thePackIsDownloadedUnpackedAndThenDeleted() throws Exception {
		downloadPack();

		// Exactly one request was made, asking for the file from byte 0.
		assertEquals("[bytes=0-]", requests.toString());
		assertEquals("png", new String(Files.readAllBytes(new File(install, "images/ui/b.png").toPath()), "UTF-8"));
		assertEquals("1.0.8", version);
		assertTrue(allDownloaded);
		// Nothing is left in the download dir, so the zip is removed once it has been unpacked.
		assertEquals(0, download.list().length);
	}

	@Test
	public void aPackSentWithoutItsLengthIsDownloadedAndUnpacked() throws Exception {
		server.removeContext("/packs/p1.zip");
		server.createContext("/packs/p1.zip", exchange -> {
			// A length of 0 makes HttpServer use chunked encoding, so the worker receives no
			// content length.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(pack);
			exchange.close();
		});

		downloadPack();

		assertEquals("png", new String(Files.readAllBytes(new File(install, "images/ui/b.png").toPath()), "UTF-8"));
		assertEquals("1.0.8", version);
	}

	@Test
	public void aPackListingItsFolderFirstStillReplacesAnInstalledFile() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		// A directory entry comes before its file, and install already holds that file with "old"
		// content, which the pack must replace.
		zip.putNextEntry(new ZipEntry("images/ui/"));
		zip.putNextEntry(new ZipEntry("images/ui/b.png"));
		zip.write("png".getBytes("UTF-8"));
		zip.close();
		pack = bytes.toByteArray();
		new File(install, "images/ui").mkdirs();
		Files.write(new File(install, "images/ui/b.png").toPath(), "old".getBytes("UTF-8"));

		downloadPack();

		assertEquals("png", new String(Files.readAllBytes(new File(install, "images/ui/b.png").toPath()), "UTF-8"));
	}

	@Test
	public void aPackAlreadyDownloadedWithTheSameChecksumIsNotFetchedAgain() throws Exception {
		// A finished p1.zip and an md5 file holding the task's checksum "c1" are placed in the
		// download dir first.
		Files.write(new File(download, "p1.zip").toPath(), pack);
		Files.write(new File(download, "p1.zip.md5").toPath(), "c1".getBytes("UTF-8"));

		downloadPack();

		// No HTTP request is made: the file already present is unpacked and then removed.
		assertTrue(requests.isEmpty());
		assertEquals("1.0.8", version);
		assertFalse(new File(download, "p1.zip").exists());
	}
}
