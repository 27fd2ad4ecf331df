package com.selralor.yoma.soou;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	
	@Test
	public void launcherOpensHomeWithHomeMarked() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.selralor.yoma.soou");
		assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
		Activity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
		assertEquals(0xFF02B9B4, ((TextView) home.findViewById(R.id.textview1)).getCurrentTextColor());
		assertEquals(1f, home.findViewById(R.id.linear4_home).getAlpha(), 0f);
	}
	
	@Test
	public void eachScreenSwitchesWithTheTappedTab() {
		tap(HomeActivity.class, R.id.linear5_hot, R.id.textview2, HotActivity.class);
		tap(HotActivity.class, R.id.linear6_tut, R.id.textview3, TutorialActivity.class);
		tap(TutorialActivity.class, R.id.linear7, 0, DevActivity.class);
		tap(DevActivity.class, R.id.linear4_home, R.id.textview1, HomeActivity.class);
	}
	
	private void tap(Class<? extends Activity> screen, int tab, int label, Class<? extends Activity> next) {
		Activity activity = Robolectric.setupActivity(screen);
		View bar = (View) activity.findViewById(tab).getParent();
		Wait.until(() -> bar.getAlpha() == 1f);
		bar.findViewById(tab).performClick();
		assertEquals(1f, bar.findViewById(tab).getAlpha(), 0f);
		if (label != 0) {
			assertEquals(0xFF02B9B4, ((TextView) bar.findViewById(label)).getCurrentTextColor());
		}
		Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void tapsDuringTheFadeAndBackDoNothing() {
		Activity dev = Robolectric.setupActivity(DevActivity.class);
		dev.findViewById(R.id.linear5_hot).performClick();
		dev.findViewById(R.id.linear6_tut).performClick();
		assertEquals(0.2f, dev.findViewById(R.id.linear6_tut).getAlpha(), 0f);
		Wait.until(() -> shadowOf(dev).peekNextStartedActivity() != null);
		assertEquals(HotActivity.class.getName(), shadowOf(dev).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(dev).getNextStartedActivity());
		for (Class<? extends Activity> screen : Arrays.asList(HotActivity.class, TutorialActivity.class, DevActivity.class)) {
			Activity activity = Robolectric.setupActivity(screen);
			activity.onBackPressed();
			assertFalse(activity.isFinishing());
		}
	}
}
