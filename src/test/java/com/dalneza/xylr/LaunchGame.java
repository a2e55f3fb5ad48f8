/*
 * Walks the app from its launch intent through the splash and start screens into the game, as a
 * user would, and prints each screen's view tree to standard output. Each step reads the intent
 * the previous activity recorded and builds the activity it names, so a screen that starts nothing
 * makes the next step fail with a NullPointerException.
 */
package com.dalneza.xylr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start command: runs the app in Robolectric, its host, from the launcher to the game screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchGame {

	@Test
	public void play() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		// The splash starts the next screen only after five seconds of its clock have passed.
		ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
		Activity start = open(shadowOf(splash).getNextStartedActivity());
		// The first child of the start layout is the button whose click records the game screen's
		// intent.
		ViewGroup layout = (ViewGroup) start.findViewById(android.R.id.content);
		((ViewGroup) layout.getChildAt(0)).getChildAt(0).performClick();
		open(shadowOf(start).getNextStartedActivity());
	}

	private static Activity open(Intent intent) throws Exception {
		// asSubclass throws ClassCastException if the named component is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("Screen " + type.getSimpleName() + ": " + describe(content));
		return activity;
	}

	private static String describe(View view) {
		// Gives the view's class and size, then its background's class and natural size, then each
		// child's description after ", holding", depth first, so the whole tree becomes one line.
		String text = view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight();
		if (view.getBackground() != null) {
			text += " on " + view.getBackground().getClass().getSimpleName() + " "
					+ view.getBackground().getIntrinsicWidth() + "x" + view.getBackground().getIntrinsicHeight();
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				text += ", holding " + describe(group.getChildAt(i));
			}
		}
		return text;
	}
}
