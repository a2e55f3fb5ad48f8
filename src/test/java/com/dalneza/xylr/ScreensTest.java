/*
 * Checks each screen of the app on its own under Robolectric. The splash shows its image, then
 * after five seconds starts the start screen and finishes. The start screen's button opens the
 * game even though the sign-in stub always fails. The game screen shows the engine's GL view and
 * survives being torn down.
 */
package com.dalneza.xylr;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caltevo.ppgj0818.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static View contentOf(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Besides the target class, requires that the leaving activity called finish.
	 */
	private static void assertOpened(Activity from, Class<?> next) {
		assertEquals(next.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		assertTrue(from.isFinishing());
	}

	/**
	 * Throws ClassCastException if the background is another drawable type, or
	 * NullPointerException if there is none.
	 */
	private static void assertShowsAsset(View view) {
		assertNotNull(((BitmapDrawable) view.getBackground()).getBitmap());
	}

	@Test
	public void splashShowsItsImageThenOpensStartScreenAfterFiveSeconds() {
		StatActivity splash = Robolectric.buildActivity(StatActivity.class).setup().get();
		assertShowsAsset(contentOf(splash));

		// Four seconds start nothing and one more does, so the splash delay is above four and at
		// most five seconds.
		ShadowLooper.idleMainLooper(4, SECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1, SECONDS);
		assertOpened(splash, LoadingActtivity.class);
	}

	@Test
	public void startButtonOpensGameThoughSignInFails() {
		LoadingActtivity start = Robolectric.buildActivity(LoadingActtivity.class).setup().get();
		ViewGroup layout = (ViewGroup) contentOf(start);
		assertShowsAsset(layout);
		ImageView button = (ImageView) layout.getChildAt(0);
		// Compares the resource the button's image was loaded from, not the bitmap itself.
		assertEquals(R.drawable.startgame, shadowOf(button.getDrawable()).getCreatedFromResId());

		button.performClick();
		assertOpened(start, MainActivity.class);
	}

	@Test
	public void gameScreenShowsGlViewThroughItsLifecycle() {
		ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(contentOf(game.get()) instanceof Cocos2dxGLSurfaceView);
		// Driving the rest of the lifecycle checks that pausing, stopping and destroying the game
		// throw nothing.
		game.pause().stop().destroy();
	}
}
