/*
 * Runs CrashHandler against a local HTTP server that takes the log uploads, to show the trace
 * reaches it before the earlier default handler runs. The server records each request body, the
 * system property log.upload.url points the upload at its loopback port, and the earlier handler
 * copies what was uploaded at the moment it is called. The finally block restores the default
 * handler, clears the property and stops the server so later tests start clean.
 */
package com.ralbero.xjourney.startup;

import static org.junit.Assert.assertTrue;

import com.ralbero.platform.DefaultPlatform;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
	@Test
	public void theCrashTraceIsUploadedBeforeTheCrashIsHandedOn() throws Exception {
		final List<String> uploads = new CopyOnWriteArrayList<String>();
		// Port 0 lets the system pick a free port, read back through getAddress when building the
		// URL.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/clientlog/acceptData", exchange -> {
			uploads.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			// A length of -1 sends an empty body, so the upload request completes.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		// Copy-on-write lists because uploads are added on the server's thread while the handler
		// reads them on the test thread.
		final List<String> uploadedWhenHandedOn = new CopyOnWriteArrayList<String>();
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		System.setProperty("log.upload.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/clientlog/acceptData");
		try {
			// The earlier handler is installed before CrashHandler.init so that init finds it as
			// the one to hand the crash on to.
			DefaultPlatform.getInstance().init(RuntimeEnvironment.getApplication());
			// The earlier handler, which on a phone kills the process.
			Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> uploadedWhenHandedOn.addAll(uploads));
			CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());

			// Called directly instead of throwing, so the test thread lives on; the upload has to
			// finish inside this call to be in the snapshot.
			CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("crash 4711"));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
			System.clearProperty("log.upload.url");
			server.stop(0);
		}

		assertTrue(uploadedWhenHandedOn.toString(), uploadedWhenHandedOn.toString().contains("IllegalStateException: crash 4711"));
	}
}
