package com.selralor.yoma.soou;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import stubs.ExternalStorageProvider;
import stubs.WebHosts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InjectTest {
	
	private static final String GAME_FOLDER = "Android/data/com.mobile.legends/files/dragon2017";
	
	private File storage;
	private File folder;
	private HotActivity hot;
	private View inject;
	
	@Before
	public void openHotWithTheGameInstalled() throws Exception {
		WebHosts.start(new File("stubs/web"));
		storage = ExternalStorageProvider.register();
		folder = new File(storage, GAME_FOLDER);
		folder.mkdirs();
		PackageInfo game = new PackageInfo();
		game.packageName = "com.mobile.legends";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
		hot = Robolectric.setupActivity(HotActivity.class);
		Wait.until(() -> hot.findViewById(R.id.inject) != null);
		inject = hot.findViewById(R.id.inject);
	}
	
	/** Taps Inject, which asks for the game's folder, and answers the picker with the tree uri. */
	private IntentForResult pick(int result, String documentId) {
		inject.performClick();
		IntentForResult picker = shadowOf(hot).getNextStartedActivityForResult();
		Uri tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, documentId);
		shadowOf(hot).receiveResult(picker.intent, result, new Intent().setData(tree));
		return picker;
	}
	
	@Test
	public void injectAsksForTheGameFolderAndRemembersTheGrant() {
		IntentForResult picker = pick(Activity.RESULT_OK, "primary:" + GAME_FOLDER);
		assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
		assertEquals("content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3AAndroid%2Fdata%2Fcom.mobile.legends%2Ffiles%2Fdragon2017",
			picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());
		SharedPreferences preferences = hot.getSharedPreferences("sp", Activity.MODE_PRIVATE);
		assertEquals("granted", preferences.getString("perm", ""));
		assertTrue(preferences.getString("FOLDER_URI", "").endsWith("dragon2017"));
		assertTrue(preferences.getString("D_URI", "").endsWith("dragon2017%2F"));
		assertEquals("Granted", ShadowToast.getTextOfLatestToast());
		assertEquals(0, folder.list().length);
	}
	
	@Test
	public void aVolumeRootOrACancelGrantsNothing() {
		int toasts = ShadowToast.shownToastCount();
		pick(Activity.RESULT_OK, "primary:");
		assertEquals(toasts, ShadowToast.shownToastCount());
		pick(Activity.RESULT_CANCELED, "primary:" + GAME_FOLDER);
		assertEquals("Not Granted", ShadowToast.getTextOfLatestToast());
		assertFalse(hot.getSharedPreferences("sp", Activity.MODE_PRIVATE).contains("perm"));
	}
	
	private void injectAfterTheGrant() {
		pick(Activity.RESULT_OK, "primary:" + GAME_FOLDER);
		inject.performClick();
		Wait.until(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing() && !(dialog instanceof AlertDialog));
		}
	}
	
	@Test
	public void injectDownloadsAndUnzipsTheSkinIntoTheFolder() throws Exception {
		injectAfterTheGrant();
		try (ZipFile zip = new ZipFile("stubs/web/assets/skins/Crazy1.zip")) {
			for (ZipEntry entry : Collections.list(zip.entries())) {
				File file = new File(folder, entry.getName());
				if (entry.isDirectory()) {
					assertTrue(file.isDirectory());
				} else {
					assertArrayEquals(zip.getInputStream(entry).readAllBytes(), Files.readAllBytes(file.toPath()));
				}
			}
		}
		assertFalse(new File(folder, "crazy1.zip").exists());
	}
	
	@Test
	public void entriesClimbingOutOfTheFolderAreSkipped() throws Exception {
		File data = Files.createTempDirectory("web").toFile();
		new File(data, "assets/skins").mkdirs();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(data, "assets/skins/Crazy1.zip")))) {
			for (String name : new String[] {"../outside.txt", "skin/../../escape.txt", "skin/inside.txt"}) {
				zip.putNextEntry(new ZipEntry(name));
				zip.write(name.getBytes("UTF-8"));
			}
		}
		WebHosts.start(data);
		injectAfterTheGrant();
		assertEquals(Collections.singletonList("inside.txt"), java.util.Arrays.asList(new File(folder, "skin").list()));
		assertFalse(new File(folder.getParentFile(), "outside.txt").exists());
		assertFalse(new File(folder.getParentFile(), "escape.txt").exists());
	}
	
	@Test
	public void aFailedDownloadOrExtractionIsNoSuccess() throws Exception {
		File data = Files.createTempDirectory("web").toFile();
		WebHosts.start(data);
		pick(Activity.RESULT_OK, "primary:" + GAME_FOLDER);
		inject.performClick();
		Wait.until(() -> "There was an error".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, folder.list().length);
		File zip = new File(data, "assets/skins/Crazy1.zip");
		zip.getParentFile().mkdirs();
		Files.write(zip.toPath(), java.util.Arrays.copyOf(Files.readAllBytes(new File("stubs/web/assets/skins/Crazy1.zip").toPath()), 300));
		inject.performClick();
		Wait.until(() -> "Something went wrong..".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowToast.showedToast("Success"));
	}
}
