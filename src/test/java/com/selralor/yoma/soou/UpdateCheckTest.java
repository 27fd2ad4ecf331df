package com.selralor.yoma.soou;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import stubs.WebHosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
	
	@Test
	public void newerVersionShowsTheDialogWhoseButtonsOpenTheLinks() throws Exception {
		WebHosts.start(new File("stubs/web"));
		HotActivity hot = Robolectric.setupActivity(HotActivity.class);
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("Version [1.1] is now available!", ((TextView) dialog.findViewById(R.id.textview2)).getText().toString());
		dialog.findViewById(R.id.update).performClick();
		ScreensTest.assertOpens(hot, "https://video.example/watch?v=update-1-1");
		dialog.findViewById(R.id.how).performClick();
		ScreensTest.assertOpens(hot, "https://video.example/watch?v=how-to-update");
	}
	
	@Test
	public void sameVersionOrAnotherAnswerShowsNoDialog() throws Exception {
		for (String answer : new String[] {"[{\"version\": \"1.0\"}]", "[{\"link\": \"https://video.example/\"}]"}) {
			File data = Files.createTempDirectory("web").toFile();
			new File(data, "updates/server").mkdirs();
			Files.write(new File(data, "updates/server/index.json").toPath(), answer.getBytes("UTF-8"));
			WebHosts.start(data);
			HotActivity hot = Robolectric.setupActivity(HotActivity.class);
			Field answered = HotActivity.class.getDeclaredField("imap");
			answered.setAccessible(true);
			Wait.until(() -> {
				try {
					return !((List<?>) answered.get(hot)).isEmpty();
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			});
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
	}
	
	@Test
	public void skinCardGetsTheServedPicture() throws Exception {
		WebHosts.start(new File("stubs/web"));
		// Glide outlives a test, with the application that the test before it made.
		Glide.tearDown();
		HotActivity hot = Robolectric.setupActivity(HotActivity.class);
		// Glide sets no drawable while it loads, and none when the load fails (the app gives no
		// error picture): a bitmap is the served picture, decoded.
		Wait.until(() -> hot.findViewById(R.id.imageview1) != null && ((ImageView) hot.findViewById(R.id.imageview1)).getDrawable() instanceof BitmapDrawable);
	}
}
