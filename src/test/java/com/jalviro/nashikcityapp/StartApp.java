/*
 * Starts the launcher activity against the site server serving the sample content folder, waits in
 * real time while advancing the main looper so background loads can land, then prints the visible
 * view tree and renders the window into target/screen.png.
 */
package com.jalviro.nashikcityapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import site.SiteServer;

/**
 * The start: runs the launcher activity in Robolectric (the host) against the site replacement on
 * its sample content, prints the visible screen and writes target/screen.png. Run it with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The server has to be up and proxied before the activity is built, since the activity's
		// first requests go out during setup.
		SiteServer site = new SiteServer(new File("stubs/site/content"));
		site.proxyTo();
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// No paused executor is installed here, so the loop waits on real time: twenty rounds of
		// 100 ms sleep plus 100 ms of looper time give about two seconds for results to reach the
		// main thread.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		}
		View root = activity.getWindow().getDecorView();
		print(root, "");
		// The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes the draw
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen written to target/screen.png");
		site.stop();
	}

	/**
	 * An invisible view ends the walk for its whole subtree. A visible view prints only when it
	 * has an id or is a TextView, but its children are always visited, two spaces deeper per
	 * level.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
		// A TextView with empty text still prints, because the text part is then two quote marks
		// and so is never empty.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		if (id.length() > 0 || text.length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
