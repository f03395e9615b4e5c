package com.jalviro.nashikcityapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import site.SiteServer;

/**
 * For tests: the site replacement on a temporary content folder, with the JVM pointed at it, and
 * the app's AsyncTasks held until settle() runs them.
 */
public class Site extends ExternalResource {

	private File content;
	private SiteServer server;
	private final PausedExecutorService executor = new PausedExecutorService();

	@Override
	protected void before() throws IOException {
		content = Files.createTempDirectory("site").toFile();
		server = new SiteServer(content);
		server.proxyTo();
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	@Override
	protected void after() {
		server.stop();
		executor.shutdownNow();
	}

	/** Puts a file on the site at the path of the URL. */
	public Site put(String urlPath, String body) throws IOException {
		return put(urlPath, body.getBytes(StandardCharsets.UTF_8));
	}

	public Site put(String urlPath, byte[] body) throws IOException {
		File file = new File(content, urlPath);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), body);
		return this;
	}

	public List<Map<String, String>> posts() {
		return server.getPosts();
	}

	/** Runs the queued background tasks and the main looper until both are quiet. */
	public void settle() {
		for (int i = 0; i < 50; i++) {
			executor.runAll();
			shadowOf(Looper.getMainLooper()).idle();
			if (!executor.hasQueuedTasks()) {
				return;
			}
		}
	}
}
