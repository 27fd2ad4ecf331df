package com.selralor.yoma.soou;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	
	/** The most recently started first. */
	static void assertOpens(Activity activity, String address) {
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(address, view.getDataString());
	}
	
	/** Installs the video app with a launcher activity, so that getLaunchIntentForPackage finds it. */
	static void installVideoApp(Context context) {
		ComponentName main = new ComponentName("com.google.android.youtube", "com.google.android.youtube.Main");
		ShadowPackageManager packages = shadowOf(context.getPackageManager());
		PackageInfo app = new PackageInfo();
		app.packageName = main.getPackageName();
		packages.installPackage(app);
		packages.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(main, filter);
	}
	
	@Test
	public void devLinksOpenTheirAddressesAfterTheInstalledApp() {
		Activity dev = Robolectric.setupActivity(DevActivity.class);
		dev.findViewById(R.id.linear13).performClick();
		assertOpens(dev, "https://social.example/sample.profile");
		dev.findViewById(R.id.linear11).performClick();
		assertOpens(dev, "https://video.example/c/SampleChannel");
		installVideoApp(dev);
		dev.findViewById(R.id.linear11).performClick();
		assertOpens(dev, "https://video.example/c/SampleChannel");
		assertEquals("com.google.android.youtube", shadowOf(dev).getNextStartedActivity().getComponent().getPackageName());
	}
	
	@Test
	public void tutorialCardsAreSizedAndOpenTheirVideos() {
		Activity tutorial = Robolectric.setupActivity(TutorialActivity.class);
		ListView list = tutorial.findViewById(R.id.listview1);
		Wait.until(() -> list.getChildCount() == 2 && list.getChildAt(1).findViewById(R.id.imageview1).getLayoutParams().width > 0);
		View row = list.getChildAt(1);
		assertEquals("How to Grant Android 11 permission and above in Eclipse", ((TextView) row.findViewById(R.id.textview2)).getText().toString());
		assertEquals(row.getWidth() / 2, row.findViewById(R.id.cardview1).getLayoutParams().width);
		row.findViewById(R.id.linear5).performClick();
		assertOpens(tutorial, "https://youtu.be/0lNzLqOqia4");
	}
	
	@Test
	public void skinCardShowsItsButtonsAndCancelHidesThem() {
		Activity hot = Robolectric.setupActivity(HotActivity.class);
		ListView list = hot.findViewById(R.id.listview1);
		Wait.until(() -> list.getChildCount() > 0);
		View row = list.getChildAt(0);
		assertEquals("Baxia (Default skin)", ((TextView) row.findViewById(R.id.textview2)).getText().toString());
		View buttons = row.findViewById(R.id.button_holder);
		row.performClick();
		assertEquals(View.VISIBLE, buttons.getVisibility());
		row.findViewById(R.id.cancel).performClick();
		assertEquals(100, shadowOf((Vibrator) hot.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		Wait.until(() -> buttons.getAlpha() == 1f);
		row.findViewById(R.id.cancel).performClick();
		Wait.until(() -> buttons.getVisibility() == View.GONE);
		assertEquals(0f, buttons.getAlpha(), 0f);
	}
	
	@Test
	public void searchHidesCardsWithoutTheTagAndClearShowsAll() {
		Activity hot = Robolectric.setupActivity(HotActivity.class);
		ListView list = hot.findViewById(R.id.listview1);
		EditText search = hot.findViewById(R.id.edittext1);
		TextView label = hot.findViewById(R.id.textview5);
		search.setText("ANYA");
		assertEquals("CLEAR", label.getText().toString());
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).getVisibility());
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).getVisibility());
		label.performClick();
		assertEquals("", search.getText().toString());
		assertEquals("Search", label.getText().toString());
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).getVisibility());
	}
}
