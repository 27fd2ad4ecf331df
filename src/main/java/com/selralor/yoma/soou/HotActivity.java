/*
 * Shows a searchable list of two downloadable skin packs and, for a chosen row, downloads that
 * pack's zip into a user-granted document tree and unpacks it there. A row's inject button drives
 * the flow: without the stored "perm" flag it opens the folder picker, and onActivityResult
 * persists the tree permission and stores a base document URI under "D_URI"; with the flag it
 * stores the pack URL under "slinks" and runs CyberTask11, whose onPostExecute starts Decompress
 * on the downloaded file. These steps share the "sp" preferences, the Uri and DocumentFile fields
 * and one Timer. At startup the activity also fetches a JSON list and shows an update dialog when
 * the first element's version differs from the installed versionName.
 */
package com.selralor.yoma.soou;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.documentfile.provider.DocumentFile;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.thekhaeng.pushdownanim.PushDownAnim;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class HotActivity extends AppCompatActivity {
	
	/**
	 * The single Timer behind every delayed step here: the bottom-bar fade, screen switches, row
	 * sizing, hiding the button holder and showing the ad. onDestroy cancels it, and
	 * java.util.Timer rejects tasks scheduled after cancel.
	 */
	private Timer _timer = new Timer();
	
	private double random = 0;
	private double timerr = 0;
	private double num = 0;
	/**
	 * Index that _listviewSearch walks down from the last element to 0.
	 */
	private double intpos = 0;
	/**
	 * Current search box text. Each row's getView compares its hidden tag line against this, both
	 * lowercased, and hides the row when the tags do not contain it.
	 */
	private String search = "";
	/**
	 * Package name picked by _iPath and spliced into the folder picker's initial URI by
	 * _perm_huawei. It keeps its previous value, initially empty, when none of _iPath's checks
	 * match.
	 */
	private String iFiles = "";
	/**
	 * File name of the last download. CyberTask11.onPostExecute sets it, and
	 * Decompress.onPostExecute appends it, lowercased, to "D_URI" to locate the zip to delete.
	 */
	private String file = "";
	private boolean testMode = false;
	private String placementId = "";
	private String unityGameID = "";
	private String package_name = "";
	private String version = "";
	/**
	 * Request code passed to the folder picker. It is left at the int default of 0.
	 */
	private int NEW_FOLDER_REQUEST_CODE;
	/**
	 * Master row list. Each entry holds only the key "skin" with an id such as "idskin1", which
	 * the switch methods turn into the image, title, tags and download URL.
	 */
	private ArrayList<HashMap<String, Object>> map = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> map_dumo = new ArrayList<>();
	/**
	 * Parsed update response. Only element 0 is read, for its "version", "link" and "tutorial"
	 * values.
	 */
	private ArrayList<HashMap<String, Object>> imap = new ArrayList<>();
	/**
	 * These two animators are shared by every row. anim fades the tapped row's colour overlay and
	 * anim1 fades its button holder, so while anim1 runs, taps on any row only vibrate.
	 */
	private ObjectAnimator anim = new ObjectAnimator();
	private ObjectAnimator anim1 = new ObjectAnimator();
	private Intent linkIntent = new Intent();
	/**
	 * Fades the bottom bar linear14. Nav taps are ignored while it runs, so only one screen switch
	 * can start at a time.
	 */
	private ObjectAnimator navAnimator = new ObjectAnimator();
	/**
	 * Reused picker intent. _perm_huawei adds its grant flags with addFlags, and onActivityResult
	 * masks those flags to decide which permissions to persist.
	 */
	private Intent folderIntent = new Intent();
	
	private LinearLayout linear1;
	private LinearLayout linear14;
	private LinearLayout linear8_thin_b;
	private LinearLayout linear3;
	private LinearLayout linear11;
	private LinearLayout linear13_thintop;
	private TextView textview6;
	private ListView listview1;
	private CardView cardview1;
	private TextView textview5;
	private LinearLayout linear12;
	private ImageView imageview5;
	private LinearLayout linear15;
	private EditText edittext1;
	private LinearLayout linear4_home;
	private LinearLayout linear5_hot;
	private LinearLayout linear6_tut;
	private LinearLayout linear7;
	private ImageView home;
	private TextView textview1;
	private ImageView hero;
	private TextView textview2;
	private ImageView tut;
	private TextView textview3;
	private ImageView imageview4;
	
	/**
	 * Holds only the most recently created TimerTask. Each new schedule overwrites it, and the
	 * earlier tasks still run because the Timer keeps its own reference.
	 */
	private TimerTask navigationTask;
	private TimerTask hideTask;
	private Vibrator vibrator;
	private RequestNetwork net;
	private RequestNetwork.RequestListener _net_request_listener;
	private SharedPreferences preferences;
	private AlertDialog.Builder dialogBuilder;
	/**
	 * These Uri and DocumentFile scratch fields are written by the picker result, the download
	 * task and the unzip task. urit in particular is overwritten by several of them, so read it
	 * only right after the step that sets it.
	 */
	private Uri suri;
	private Uri surit;
	private Uri urit;
	private Uri muri;
	private DocumentFile path;
	private DocumentFile path1;
	private DocumentFile filepath;
	private DocumentFile file1;
	private DocumentFile file2;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// The layout must be inflated before initialize looks up views. initialize must run before
		// initializeLogic because it creates net, preferences and the response listener that
		// initializeLogic uses.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.hot);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		linear8_thin_b = (LinearLayout) findViewById(R.id.linear8_thin_b);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		linear13_thintop = (LinearLayout) findViewById(R.id.linear13_thintop);
		textview6 = (TextView) findViewById(R.id.textview6);
		listview1 = (ListView) findViewById(R.id.listview1);
		cardview1 = (CardView) findViewById(R.id.cardview1);
		textview5 = (TextView) findViewById(R.id.textview5);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		imageview5 = (ImageView) findViewById(R.id.imageview5);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		linear4_home = (LinearLayout) findViewById(R.id.linear4_home);
		linear5_hot = (LinearLayout) findViewById(R.id.linear5_hot);
		linear6_tut = (LinearLayout) findViewById(R.id.linear6_tut);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		home = (ImageView) findViewById(R.id.home);
		textview1 = (TextView) findViewById(R.id.textview1);
		hero = (ImageView) findViewById(R.id.hero);
		textview2 = (TextView) findViewById(R.id.textview2);
		tut = (ImageView) findViewById(R.id.tut);
		textview3 = (TextView) findViewById(R.id.textview3);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		preferences = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		dialogBuilder = new AlertDialog.Builder(this);
		net = new RequestNetwork(this);
		
		// Filtering works by refreshing the adapter rather than replacing its data.
		// notifyDataSetChanged makes every row rerun getView, which shows or hides the row using
		// the updated search field. This relies on _List having set an adapter before the user can
		// type.
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				// The same label also acts as the clear button: the click handler set in _Eclipse
				// clears the text only while the label reads "CLEAR".
				if (_charSeq.equals("")) {
					textview5.setText("Search");
				}
				else {
					textview5.setText("CLEAR");
				}
				search = _charSeq;
				((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _response, HashMap<String, Object> _param3) {
				try {
					imap = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					
					// The dialog appears on any mismatch, not only on a newer version. For
					// example, installed "1.2" against server "1.3" shows "Version [1.3] is now
					// available!", and so would server "1.1".
					if (!version.equals(imap.get(0).get("version").toString())) {
						AlertDialog datEr = new AlertDialog.Builder(HotActivity.this).create();
						View inflate = getLayoutInflater().inflate(R.layout.update, null);
						datEr.setView(inflate);
						datEr.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
						
						final LinearLayout linear2 = (LinearLayout) inflate.findViewById(R.id.linear2);
						final TextView update = (TextView) inflate.findViewById(R.id.update);
						final TextView textview1 = (TextView) inflate.findViewById(R.id.textview1);
						final TextView how = (TextView) inflate.findViewById(R.id.how);
						final TextView textview2 = (TextView) inflate.findViewById(R.id.textview2);
						
						textview2.setText("Version [".concat(imap.get(0).get("version").toString().concat("] is now available!")));
						textview1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/eclipse_font.ttf"), 1);
						_SetBackground(update, SketchwareUtil.getDip(getApplicationContext(), 7), 0, "#02b9b4", true);
						// An anonymous GradientDrawable subclass whose getIns sets the radius and
						// colour and returns itself, so the background can be built in one
						// expression.
						linear2.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
								this.setCornerRadius(a);
								this.setColor(b);
								return this;
							}
						}.getIns((int)SketchwareUtil.getDip(getApplicationContext(), 15),
						0xFF1f242c));
						_SetBackground(how, SketchwareUtil.getDip(getApplicationContext(), 7), 0, "#1f242c", true);
						textview1.setTextColor(0xFFFFFFFF);
						textview2.setTextColor(0xFFFFFFFF);
						update.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								linkIntent.setAction(Intent.ACTION_VIEW);
								linkIntent.setData(Uri.parse(imap.get(0).get("link").toString()));
								// When the package checked here has a launch intent, that app is
								// started first. The ACTION_VIEW link intent is started in either
								// case, so two activities may open one after the other.
								Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.youtube");
								if (intent != null) {
									startActivity(intent);
								}
								startActivity(linkIntent);
							}
						});
						how.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								linkIntent.setAction(Intent.ACTION_VIEW);
								linkIntent.setData(Uri.parse(imap.get(0).get("tutorial").toString()));
								Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.youtube");
								if (intent != null) {
									startActivity(intent);
								}
								startActivity(linkIntent);
							}
						});
						// The dialog cannot be cancelled and neither button calls dismiss, so it
						// stays up while the activity is shown.
						datEr.setCancelable(false);
						datEr.show();
					}
				}catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	private void initializeLogic() {
		// The version comparison uses this package's versionName. If the lookup fails, version
		// stays "", which differs from any non-empty server version.
		package_name = "com.selralor.yoma.soou";
		try
		{
			version = getPackageManager().getPackageInfo(package_name, PackageManager.GET_ACTIVITIES).versionName;
		} catch (Exception e) {
			showMessage(e.toString());
		}
		// _Eclipse runs before _List and _Nav because it sets up the search label and the window
		// flags that the later views sit under.
		_Eclipse();
		_List();
		_Nav();
		// The request is started only after the views and the adapter exist, because its listener
		// may inflate and show a dialog right away.
		net.startRequestNetwork("GET", "https://updates.example/server/", "a", _net_request_listener);
		testMode = false;
		placementId = "Rewarded_Android";
		unityGameID = "YOUR_UNITY_GAME_ID";
		// The listener is registered before initialize so that ad start and error callbacks are
		// delivered to it.
		com.unity3d.ads.UnityAds.addListener(new UnityAdsListener());
		UnityAds.initialize(HotActivity.this, unityGameID, testMode);
	}
	
	/**
	 * Shows the rewarded placement only if it is already loaded. Otherwise it does nothing and
	 * does not retry.
	 */
	public void DisplayInterstitialAd() {
		if (UnityAds.isReady(placementId)) {
			UnityAds.show(HotActivity.this, placementId);
		}
	}
	/**
	 * Only the start and error callbacks give feedback, as toasts. Ready and finish are ignored.
	 */
	private class UnityAdsListener implements IUnityAdsListener {
		@Override
		public void onUnityAdsReady(String placementId) {
		}
		
		@Override
		public void onUnityAdsStart(String placementId) {
			FancyToast.makeText(HotActivity.this, "You can skip or finish the ad -SkinStudio\u2764\ufe0f", Toast.LENGTH_LONG, FancyToast.INFO, false).show();
		}
		
		@Override
		public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
		}
		
		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
			FancyToast.makeText(HotActivity.this, "No ads loaded. Please try again.", Toast.LENGTH_LONG, FancyToast.INFO, false).show();
		}
	}
	/**
	 * Handles the folder picker result. A tree ending in ":" after decoding is a storage root such
	 * as "primary:" and is ignored without a message. Otherwise it persists access, stores the
	 * tree, then creates and deletes a probe file to learn the document-URI prefix under which
	 * later files are named. A non-OK result shows "Not Granted", and an OK result with null data
	 * does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				muri = data.getData();
				if (!Uri.decode(muri.toString()).endsWith(":")) {
					final int takeFlags = (folderIntent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
					getContentResolver().takePersistableUriPermission(muri, takeFlags);
					preferences.edit().putString("FOLDER_URI", muri.toString()).commit();
					file1 = DocumentFile.fromTreeUri(HotActivity.this, muri);
					// D_URI is the probe file's document URI with its name stripped, for example
					// ".../document/X%2FSkinStudio.YT" becoming ".../document/X%2F". Later code
					// appends a file name to it to address a child document.
					file2 = file1.createFile("*/*", "SkinStudio.YT");
					urit = file2.getUri();
					preferences.edit().putString("D_URI", urit.toString().replace("SkinStudio.YT", "")).commit();
					try {
						//DELETE FILE
						android.provider.DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), urit);
						// "perm" is written only after the probe file is deleted, so a
						// FileNotFoundException there leaves the picker in place for the next
						// inject tap.
						preferences.edit().putString("perm", "granted").commit();
						SketchwareUtil.showMessage(getApplicationContext(), "Granted");
					} catch (FileNotFoundException e) {
						SketchwareUtil.showMessage(getApplicationContext(), e.toString());
					}
				}
			}
		}
		else {
			SketchwareUtil.showMessage(getApplicationContext(), "Not Granted");
		}
	}
	
	/**
	 * An empty body means the back button does nothing. The screen is left only through the bottom
	 * navigation, which finishes it.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling drops any pending navigation, row-sizing or ad task still queued on the
		// shared Timer.
		_timer.cancel();
	}
	/**
	 * Builds a rounded fill with a stroke and wraps it in a ripple of the pressed colour. The
	 * stroke colour has any "#" stripped and one prepended, so "eceff1" and "#eceff1" both parse.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeclr) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		GG.setStroke((int) _stroke, Color.parseColor("#"+_strokeclr.replace("#", "")));
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)}), GG, null);
		_view.setBackground(RE);}
	
	
	/**
	 * Each call appends the two rows to map, so a second call would list every skin twice. The
	 * adapter wraps map itself, so later changes to map show after a refresh.
	 */
	public void _List() {
		HashMap<String, Object> iPath = new HashMap<>();
		iPath.put("skin", "idskin1");
		map.add(iPath);
		
		HashMap<String, Object> IF = new HashMap<>();
		IF.put("skin", "idskin2");
		map.add(IF);
		
		listview1.setAdapter(new Listview1Adapter(map));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
	}
	
	
	/**
	 * Styles the window and wires the search label. The three LOLLIPOP blocks run in sequence and
	 * the last one wins: the padding ends at 0,75,0,75, and the system UI flags end as
	 * LAYOUT_STABLE plus HIDE_NAVIGATION, replacing the earlier FULLSCREEN combination.
	 */
	public void _Eclipse() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			//Status bar color
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); 
			getWindow().setStatusBarColor(0xFF0D0E0F);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { linear1.setPadding(0,0,0,0); getWindow().setStatusBarColor(Color.TRANSPARENT);}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { linear1.setPadding(0,75,0,75); getWindow().setNavigationBarColor(Color.TRANSPARENT);}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { linear1.setPadding(0,75,0,75);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION); getWindow().setNavigationBarColor(Color.TRANSPARENT);
		}
		linear11.setVisibility(View.VISIBLE);
		PushDownAnim.setPushDownAnimTo(textview5).setScale(1, SketchwareUtil.getDip(getApplicationContext(), 3)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (textview5.getText().toString().equals("CLEAR")) {
					edittext1.setText("");
					textview5.setText("Search");
				}
			}});
		// Tinting recolours the drawable in place. Only the "hot" icon gets the accent tint,
		// marking this screen as the current one.
		imageview5.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
		tut.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
		home.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
		hero.getDrawable().setColorFilter(Color.parseColor("#02b9b4"), PorterDuff.Mode.SRC_IN);
		cardview1.setCardBackgroundColor(0xFF242933);
		cardview1.setRadius(SketchwareUtil.getDip(getApplicationContext(), 6));
	}
	
	
	/**
	 * Replaces the view's layout params with LinearLayout params. The double sizes are truncated,
	 * so a width of 721 and a height of 360.5 become 721 by 360.
	 */
	public void _setView(final View _pathSetView, final double _width, final double _height) {
		_pathSetView.setLayoutParams(new LinearLayout.LayoutParams((int)_width, (int)_height));
	}
	
	
	/**
	 * Builds a filtered copy of _listMap by substring match, ignoring case, on the given key. The
	 * loop walks from the last index down, so matches come out reversed: [a,b,c] all matching
	 * gives [c,b,a]. An empty title text restores the full list.
	 */
	public void _listviewSearch(final ListView _listview, final String _SearchElement, final ArrayList<HashMap<String, Object>> _listMap, final ArrayList<HashMap<String, Object>> _tempListMap, final TextView _mListTitle) {
		if (_mListTitle.getText().toString().length() > 0) {
			intpos = _listMap.size() - 1;
			_tempListMap.clear();
			for(int _repeat_search = 0; _repeat_search < _listMap.size(); _repeat_search++) {
				if (_listMap.get((int)intpos).containsKey(_SearchElement)) {
					if (_listMap.get((int)intpos).get(_SearchElement).toString().toLowerCase().contains(_mListTitle.getText().toString().toLowerCase())) {
						HashMap<String, Object> _add_map = new HashMap<String,Object>();
						// Each copied map holds only the search key, with its value converted to a
						// String. Other keys of the original entry are dropped.
						_add_map.put(_SearchElement, _listMap.get((int)intpos).get(_SearchElement).toString());
						_tempListMap.add(_add_map);
					}
				}
				intpos--;
			}
			listview1.setAdapter(new Listview1Adapter(_tempListMap));
		}
		else {
			listview1.setAdapter(new Listview1Adapter(_listMap));
		}
	}
	
	
	/**
	 * Fades the bottom bar in 20 ms after start and wires the three other nav buttons. Each button
	 * restyles the bar to show the target as selected, fades the bar out over 190 ms, then after
	 * 210 ms starts the target screen with a fade and finishes this one. The 20 ms margin lets the
	 * fade end first. The "hot" entry itself gets no listener.
	 */
	public void _Nav() {
		
		linear14.setAlpha(0f);
		navigationTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						navAnimator.setTarget(linear14);
						navAnimator.setPropertyName("alpha");
						navAnimator.setFloatValues(0f, 1f);
						navAnimator.setDuration(300);
						navAnimator.start();
					}
				});
			}
		};
		_timer.schedule(navigationTask, 20);
		PushDownAnim.setPushDownAnimTo(linear4_home).setScale(1, SketchwareUtil.getDip(getApplicationContext(), 3)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The isRunning check keeps a second tap during the fade from scheduling a second
				// launch.
				if (navAnimator.isRunning()) {
					//empty
				}
				else {
					linear4_home.setAlpha(1f);
					linear5_hot.setAlpha(0.2f);
					linear6_tut.setAlpha(0.2f);
					linear7.setAlpha(0.2f);
					textview1.setTextColor(0xFF02B9B4);
					textview2.setTextColor(0xFFECEFF1);
					textview3.setTextColor(0xFFECEFF1);
					home.setImageResource(R.drawable.hero1);
					hero.setImageResource(R.drawable.eclipse_hot2);
					tut.setImageResource(R.drawable.tutorial2);
					home.getDrawable().setColorFilter(0xFF02B9B4, PorterDuff.Mode.SRC_IN);
					hero.getDrawable().setColorFilter(0xFFECEFF1, PorterDuff.Mode.SRC_IN);
					tut.getDrawable().setColorFilter(0xFFECEFF1, PorterDuff.Mode.SRC_IN);
					navAnimator.setTarget(linear14);
					navAnimator.setPropertyName("alpha");
					// The fade starts from the bar's current alpha, so a tap during the fade-in
					// does not make the bar jump back to fully visible.
					navAnimator.setFloatValues(linear14.getAlpha(), 0f);
					navAnimator.setDuration(190);
					navAnimator.start();
					navigationTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									startActivity(new Intent(HotActivity.this, HomeActivity.class));
									Animatoo.animateFade(HotActivity.this);
									finish();
								}
							});
						}
					};
					_timer.schedule(navigationTask, 210);
				}
			}
		});
		PushDownAnim.setPushDownAnimTo(linear6_tut).setScale(1, SketchwareUtil.getDip(getApplicationContext(), 3)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (navAnimator.isRunning()) {
					//empty
				}
				else {
					linear4_home.setAlpha(0.2f);
					linear5_hot.setAlpha(0.2f);
					linear6_tut.setAlpha(1f);
					linear7.setAlpha(0.2f);
					textview1.setTextColor(0xFFECEFF1);
					textview2.setTextColor(0xFFECEFF1);
					textview3.setTextColor(0xFF02B9B4);
					home.setImageResource(R.drawable.hero2);
					hero.setImageResource(R.drawable.eclipse_hot2);
					tut.setImageResource(R.drawable.tutorial1);
					tut.getDrawable().setColorFilter(0xFF02B9B4, PorterDuff.Mode.SRC_IN);
					hero.getDrawable().setColorFilter(0xFFECEFF1, PorterDuff.Mode.SRC_IN);
					home.getDrawable().setColorFilter(0xFFECEFF1, PorterDuff.Mode.SRC_IN);
					navAnimator.setTarget(linear14);
					navAnimator.setPropertyName("alpha");
					navAnimator.setFloatValues(linear14.getAlpha(), 0f);
					navAnimator.setDuration(190);
					navAnimator.start();
					navigationTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									startActivity(new Intent(HotActivity.this, TutorialActivity.class));
									Animatoo.animateFade(HotActivity.this);
									finish();
								}
							});
						}
					};
					_timer.schedule(navigationTask, 210);
				}
			}
		});
		PushDownAnim.setPushDownAnimTo(linear7).setScale(1, SketchwareUtil.getDip(getApplicationContext(), 3)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (navAnimator.isRunning()) {
					//empty
				}
				else {
					linear4_home.setAlpha(0.2f);
					linear5_hot.setAlpha(0.2f);
					linear6_tut.setAlpha(0.2f);
					linear7.setAlpha(1f);
					textview1.setTextColor(0xFFECEFF1);
					textview2.setTextColor(0xFFECEFF1);
					textview3.setTextColor(0xFFECEFF1);
					home.setImageResource(R.drawable.hero2);
					hero.setImageResource(R.drawable.eclipse_hot2);
					tut.setImageResource(R.drawable.tutorial2);
					home.getDrawable().setColorFilter(0xFFECEFF1, PorterDuff.Mode.SRC_IN);
					hero.getDrawable().setColorFilter(0xFFECEFF1, PorterDuff.Mode.SRC_IN);
					tut.getDrawable().setColorFilter(0xFFECEFF1, PorterDuff.Mode.SRC_IN);
					navAnimator.setTarget(linear14);
					navAnimator.setPropertyName("alpha");
					navAnimator.setFloatValues(linear14.getAlpha(), 0f);
					navAnimator.setDuration(190);
					navAnimator.start();
					navigationTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									startActivity(new Intent(HotActivity.this, DevActivity.class));
									Animatoo.animateFade(HotActivity.this);
									finish();
								}
							});
						}
					};
					_timer.schedule(navigationTask, 210);
				}
			}
		});
	}
	
	/**
	 * Maps a row's skin id to its preview image, loaded by Glide, and to its title. An unknown id
	 * leaves both views untouched, so a recycled row would keep the previous row's content.
	 */
	public void _Yomasoou(final double _POSITION, final ArrayList<HashMap<String, Object>> _datmap, final ImageView _img, final TextView _textview1) {
		switch (_datmap.get((int)_POSITION).get("skin").toString()) {
			case "idskin1":
			Glide.with(getApplicationContext()).load(Uri.parse("https://assets.example/skins/PicsArt_07-31-03.41.14.jpg")).into(_img);
			_textview1.setText("Baxia x Sonic the Hedgehog🦔 - Custom skin #Sonic (No lobby animation)");
			break;
			case "idskin2":
			Glide.with(getApplicationContext()).load(Uri.parse("https://assets.example/skins/PicsArt_07-31-03.39.45.jpg")).into(_img);
			_textview1.setText("Nana as Anya from family spy😍 Cute MLBB Custom skin (No lobby animation)");
			break;
			default:
			break;
		}
	}
	
	
	/**
	 * Sets the row's default-skin name and its comma-separated tag line. getView matches the
	 * search text against these tags, not against the visible title.
	 */
	public void _Yomasoou1(final double _POSITION, final ArrayList<HashMap<String, Object>> _data, final TextView _textview1, final TextView _f) {
		switch (_data.get((int)_POSITION).get("skin").toString()) {
			case "idskin1":
			_textview1.setText("Baxia (Default skin)");
			_f.setText("baxia,sonic,sonic the hedgehog,animal,animal skin,blue,movie,funny");
			break;
			case "idskin2":
			_textview1.setText("Nana (Default skin)");
			_f.setText("nana,cute,anya,family spy,familyspy,spy,pink,anime,cat");
			break;
			default:
			break;
		}
	}
	
	/**
	 * Opens the system folder picker with read and write grants, suggesting an initial location
	 * built from iFiles. _iPath must run first; if iFiles is empty, the package segment of that
	 * path is empty.
	 */
	public void _perm_huawei(final View _view) {
		//ALLOW Huawei Permission
		
		folderIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		folderIntent.setAction(Intent.ACTION_OPEN_DOCUMENT_TREE);
		muri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3AAndroid%2Fdata%2F".concat(iFiles.concat("%2Ffiles%2Fdragon2017")));
		folderIntent.putExtra("android.provider.extra.INITIAL_URI",muri);
		startActivityForResult(folderIntent, NEW_FOLDER_REQUEST_CODE);
	}
	/**
	 * Picks the first installed package, checking them in the fixed order shown. When none of the
	 * three is installed but the store package is, it falls back to the first package name. With
	 * none of these, iFiles keeps its old value.
	 */
	public void _iPath() {
		boolean gmsP = appInstalledOrNot("com.android.vending");
		boolean mlbb = appInstalledOrNot("com.mobile.legends");
		boolean mlbbJP = appInstalledOrNot("com.mobilelegends.hwag");
		boolean mlbbVNG = appInstalledOrNot("com.vng.mlbbvn");
		if (mlbb) {
			iFiles = "com.mobile.legends";
		}else if(mlbbJP){
			iFiles = "com.mobilelegends.hwag";
		}else if(mlbbVNG){
			iFiles = "com.vng.mlbbvn";
		}else if(gmsP){
			iFiles = "com.mobile.legends";
		}
	}
	/**
	 * Presence is tested by asking for package info. NameNotFoundException is the only case that
	 * reports false, and any other exception propagates.
	 */
	private boolean appInstalledOrNot(String uri) {
		PackageManager pm = getPackageManager();
		boolean app_installed;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}
	
	
	public void _Auto11() {
		
	}
	
	public void _xtra() {
		
	}
	
	
	
	/**
	 * Unpacks a zip synchronously on the calling thread into the target tree. Folders are created
	 * level by level, reusing existing ones found by name. For an entry "a/b/c.png", folders a and
	 * b are made and c.png is written into b. It returns false only when opening or reading the
	 * zip throws IOException; per-file write errors are only shown as messages.
	 */
	Boolean CyberAlphaUnzip(final DocumentFile _zip, final DocumentFile _targetLocation) {
		{
			try (InputStream streamz = getContentResolver().openInputStream(_zip.getUri())) {
				BufferedInputStream bis = new BufferedInputStream(streamz);
				ZipInputStream zis = new ZipInputStream(bis);
				ZipEntry entry;
				while ( (entry = zis.getNextEntry()) != null) {
					// Entries with a ".." segment are skipped entirely, so nothing is created
					// above the target for them.
					if (!entryStaysInTarget(entry)) {
						continue;
					}
					// A trailing "/" marks a directory entry. Only the folder chain is created and
					// no data is read.
					if(entry.toString().endsWith("/")) {
						DocumentFile base = _targetLocation;
						for(String dir:entry.toString().split("/")) {
							if (dir == "UI") {
								DocumentFile next = base.findFile(dir.toUpperCase());
								base = (next == null) ? base.createDirectory(dir) : next;
							} else {
								DocumentFile next = base.findFile(dir);
								base = (next == null) ? base.createDirectory(dir) : next;
							}
						}
					}else if(entry.toString().contains("/")) {
						DocumentFile base = _targetLocation;
						String folders[] = 
							entry.toString().split("/");
						for(int c = 0; c < folders.length-1;c++) {
							DocumentFile next = base.findFile(folders[c]);
							base = (next == null) ? base.createDirectory(folders[c]) : next;
						}
						unzipFile(entry, zis, base);
					}else {
						// A bare top-level name is written straight into the target. An entry
						// named just "/" is ignored.
						if(entry.toString().equals("/")) {
							//DO NOTHING
						}else {
							unzipFile(entry, zis, _targetLocation);
						}
					}
				}
	
			} catch (IOException e) {
				SketchwareUtil.showMessage(getApplicationContext(), e.toString());
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Writes the current zip entry's bytes into a child of base. The child's document URI is
	 * base's URI plus an encoded "/" and the entry's last path segment. If no such document
	 * exists, a new file with that name is created instead. Reading stops at -1, which
	 * ZipInputStream returns at the end of the current entry, not the whole archive.
	 */
	private void unzipFile(ZipEntry entry, ZipInputStream zis, DocumentFile base) throws IOException {
		if(!entry.isDirectory()) {
			OutputStream out = null;
			final int BUFFER = 4096;
			DocumentFile results = DocumentFile.fromSingleUri(HotActivity.this, Uri.parse(base.getUri().toString().concat(Uri.encode("/").concat(Uri.parse(entry.toString()).getLastPathSegment()))));
			results = (!results.exists()) ? 
				base.createFile("*/*", Uri.parse(entry.toString()).getLastPathSegment()) : results;
			try {
				out = getContentResolver().openOutputStream(results.getUri());
				BufferedOutputStream dest = new BufferedOutputStream(out);
				int count;
				byte data[] = new byte[BUFFER];
				while ((count = zis.read(data)) !=-1) {
					out.write(data, 0, count);
				}
				//Clean-up
				out.close();
				dest.close();
			} catch (Exception e) {
				SketchwareUtil.showMessage(getApplicationContext(), e.toString());
			}
		}
	
	}
	/**
	 * Splits the entry name on both "/" and "\" and rejects it if any segment is exactly "..". For
	 * example "x/../y" is rejected, while "x..y/z" passes because no segment equals "..".
	 */
	private static boolean entryStaysInTarget(ZipEntry entry) {
		for (String segment : entry.toString().split("[/\\\\]")) {
			if (segment.equals("..")) {
				return false;
			}
		}
		return true;
	}
	/**
	 * Reports whether broad storage access is available. It returns true below Q. On R and later
	 * it needs manager or legacy mode, otherwise it opens the all-files-access settings screen and
	 * returns false. On Q it opens that screen when not in legacy mode. Errors starting the screen
	 * are swallowed.
	 */
	boolean hasManageExternalStoragePermission()
	{ boolean havePermission = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
			if (!Environment.isExternalStorageManager()&&!Environment.isExternalStorageLegacy()){
				havePermission = false;
				try { Intent diePermission = new Intent(); diePermission.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION); diePermission.setData(Uri.parse("package:"+getApplicationContext().getPackageName().toString())); startActivityForResult(diePermission,1);
				} catch(Exception e){ 
				};
			}
		}else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			if (!Environment.isExternalStorageLegacy()){
				try { Intent diePermission = new Intent(); diePermission.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION); diePermission.setData(Uri.parse("package:"+getApplicationContext().getPackageName().toString())); startActivityForResult(diePermission,1);
					havePermission = false;
				} catch(Exception e){
				};
			}
		}
		return havePermission;
	}	
	
	public void _unzip() {
		
	}
	
	
	/**
	 * Stores the selected row's zip URL under "slinks" for CyberTask11 to download. An unknown
	 * skin id leaves the previously stored URL in place.
	 */
	public void _onCliick(final double _POSITION, final ArrayList<HashMap<String, Object>> _data) {
		switch (_data.get((int)_POSITION).get("skin").toString()) {
			case "idskin1":
			preferences.edit().putString("slinks", "https://assets.example/skins/Crazy1.zip").commit();
			break;
			case "idskin2":
			preferences.edit().putString("slinks", "https://assets.example/skins/Crazy2.zip").commit();
			break;
			default:
			break;
		}
	}
	
	
	/**
	 * Gives the view a rounded solid background in the given colour and sets its elevation. With
	 * _isRipple, the shape is wrapped in a grey ripple and the view is made clickable so the
	 * ripple shows.
	 */
	public void _SetBackground(final View _view, final double radius, final double _elevation, final String _color, final boolean _isRipple) {
		if (_isRipple) {
			android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
			gd.setColor(Color.parseColor(_color)); gd.setCornerRadius((int)radius);
			_view.setElevation((int)_elevation);
			android.content.res.ColorStateList clrb = new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#9e9e9e")});
			android.graphics.drawable.RippleDrawable rd = new android.graphics.drawable.RippleDrawable(clrb, gd, null); _view.setClickable(true); _view.setBackground(rd);
		}
		else {
			android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
			gd.setColor(Color.parseColor(_color)); gd.setCornerRadius((int)radius);
			_view.setBackground(gd); _view.setElevation((int)_elevation);
		}}
	
	
	
	/**
	 * Unzips the downloaded pack off the UI thread behind a non-cancelable dialog that counts
	 * entries. It then deletes the zip, shows a success or error toast and shows the ad after 100
	 * ms. It takes the same steps as CyberAlphaUnzip but reports errors through result: 0 means no
	 * error was caught, and 1 means opening, reading or writing failed.
	 */
	private class Decompress extends AsyncTask<Void, Integer, Integer> {
		
		/**
		 * These field initialisers run when the task is constructed. That happens in
		 * CyberTask11.onPostExecute on the UI thread, so the dialog and its inflated views are
		 * created there.
		 */
		final AlertDialog dialog= new AlertDialog.Builder(HotActivity.this).create();
		View inflate = getLayoutInflater().inflate(R.layout.unzipp,null);
		final LinearLayout linear1 = (LinearLayout)inflate.findViewById(R.id.linear1);
		final TextView textview1 = (TextView)inflate.findViewById(R.id.textview1);
		
		int result = 0;
		DocumentFile srcZipFile;
		DocumentFile destDir;
		Context ctx;
		
		public  Decompress(DocumentFile zipPath, DocumentFile targetPath, Context context) {
			srcZipFile = zipPath;
			destDir = targetPath;
			ctx = context;
			
		}
		@Override
		protected void onPreExecute() {
			//START
			linear1.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b, int c, int d) {
					this.setCornerRadius(a);
					this.setStroke(b, c);
					this.setColor(d);
					return this;
				}
			}.getIns((int)SketchwareUtil.getDip(getApplicationContext(), 8),
			(int)SketchwareUtil.getDip(getApplicationContext(), 1),0xFF1F242C,0xFF242933));
			dialog.setView(inflate);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.setCancelable(false);
			dialog.show();
		}
		
		@Override
		protected Integer doInBackground(Void... arg0) {
			int updateCount = 0;
			{
				try (InputStream streamz = getContentResolver().openInputStream(srcZipFile.getUri())) {
					BufferedInputStream bis = new BufferedInputStream(streamz);
					ZipInputStream zis = new ZipInputStream(bis);
					ZipEntry entry;
					while ( (entry = zis.getNextEntry()) != null) {
						if (!entryStaysInTarget(entry)) {
							continue;
						}
						DocumentFile base = destDir;
						// The counter goes up before the entry is handled and also counts
						// directory entries. A zip with 2 folders and 5 files after filtering ends
						// at "7 Skin files extracted".
						publishProgress(++updateCount);
						if(entry.toString().endsWith("/")) {
							for(String dir:entry.toString().split("/")) {
								if (dir == "UI") {
									DocumentFile next = base.findFile(dir.toUpperCase());
									base = (next == null) ? base.createDirectory(dir) : next;
								} else {
									DocumentFile next = base.findFile(dir);
									base = (next == null) ? base.createDirectory(dir) : next;
								}
							}
						}else if(entry.toString().contains("/")) {
							String folders[] = 
								entry.toString().split("/");
							for(int c = 0; c < folders.length-1;c++) {
								DocumentFile next = base.findFile(folders[c]);
								base = (next == null) ? base.createDirectory(folders[c]) : next;
							}
							unzipFile(entry, zis, base);
						}else {
							if(entry.toString().equals("/")) {
								//DO NOTHING
							}else {
								unzipFile(entry, zis, destDir);
							}
						}
					}
					// Reaching this return means the archive was read to the end. result is still
					// 1 if any single file write failed in unzipFile.
					return result;
				} catch (IOException e) {
					// The error toast is posted to the UI thread because doInBackground runs on a
					// worker thread.
					result = 1;
					final String errorText = e.toString();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							SketchwareUtil.showMessage(getApplicationContext(), errorText);
						}
					});
				}
			}
			return result;
		}
		/**
		 * Same write logic as the activity's unzipFile, but a failure sets result to 1 so
		 * onPostExecute shows the error toast. The finally block closes out again, which also
		 * covers the case where the write loop threw.
		 */
		private void unzipFile(ZipEntry entry, ZipInputStream zis, DocumentFile base) throws IOException {
			if(!entry.isDirectory()) {
				OutputStream out = null;
				final int BUFFER = 4096;
				DocumentFile results = DocumentFile.fromSingleUri(HotActivity.this, Uri.parse(base.getUri().toString().concat(Uri.encode("/").concat(Uri.parse(entry.toString()).getLastPathSegment()))));
				results = (!results.exists()) ? 
					base.createFile("*/*", Uri.parse(entry.toString()).getLastPathSegment()) : results;
				try {
					out = getContentResolver().openOutputStream(results.getUri());
					BufferedOutputStream dest = new BufferedOutputStream(out);
					int count;
					byte data[] = new byte[BUFFER];
					while ((count = zis.read(data)) !=-1) {
						out.write(data, 0, count);
					}
					//Clean-up
					out.close();
					dest.close();
				} catch (Exception e) {
					result = 1;
					final String errorText = e.toString();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							SketchwareUtil.showMessage(getApplicationContext(), errorText);
						}
					});
				} finally {
					if (out != null) out.close();
				}
			}
		}
		
		@Override
		protected void onProgressUpdate(Integer... updateCount) {
			// Progress values can arrive batched, so only the last, highest count is shown.
			textview1.setText(String.valueOf(updateCount[updateCount.length - 1]).concat(" Skin files extracted"));
			
		}
		
		/**
		 * Locates the downloaded zip as "D_URI" plus the lowercased file name and deletes it. All
		 * feedback sits inside the exists check: when the zip cannot be found, the dialog is only
		 * dismissed, with no toast and no ad.
		 */
		@Override
		protected void onPostExecute(Integer x) {
			urit = Uri.parse(preferences.getString("D_URI", "").concat(file.toLowerCase()));
			filepath = DocumentFile.fromTreeUri(HotActivity.this, urit);
			if (filepath.exists()) {
				try {
					//DELETE FILE
					android.provider.DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), urit);
					dialog.dismiss();
					// x is the result from doInBackground: 0 gives a success toast and 1 gives an
					// error toast.
					FancyToast.makeText(HotActivity.this, (x == 0) ? "Success" : "Something went wrong..", Toast.LENGTH_LONG, (x == 0) ? FancyToast.SUCCESS : FancyToast.ERROR, false).show();
					navigationTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									DisplayInterstitialAd();
								}
							});
						}
					};
					_timer.schedule(navigationTask, 100);
				} catch (FileNotFoundException e) {
					dialog.dismiss();
					FancyToast.makeText(HotActivity.this, "Something went wrong..", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
					navigationTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									DisplayInterstitialAd();
								}
							});
						}
					};
					_timer.schedule(navigationTask, 100);
				}
			}
			else {
				dialog.dismiss();
			}
			
		}
	}
	/**
	 * Downloads the URL given to execute into a new document under the "D_URI" tree, showing
	 * percent progress on a HUD. An empty result string means success, and anything else is the
	 * error text. onPostExecute then hands the file to Decompress or deletes it.
	 */
	private class CyberTask11 extends AsyncTask<String, Integer, String> {
		KProgressHUD hud;
		 String filename = "";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			hud = new KProgressHUD(HotActivity.this)
				.setStyle(KProgressHUD.Style.BAR_DETERMINATE)
				.setLabel("Connecting...")
				.setMaxProgress(100);
			
			hud.show();
		}
		
		String result = "";
		
		double size = 0;
		double sumCount = 0;
		@Override
		protected String doInBackground(String... arg0) {
			try {
				 // The document name is guessed from the URL alone and then lowercased, and
				 // onPostExecute rebuilds the same lowercased name to find the file again.
				 filename = android.webkit.URLUtil.guessFileName(arg0[0], null, null);
				 urit = Uri.parse(preferences.getString("D_URI", ""));
				 path = DocumentFile.fromTreeUri(HotActivity.this, urit);
				 path1 = path.createFile("*/*", filename.toLowerCase());
				
				java.net.URLConnection connection = new java.net.URL(arg0[0]).openConnection();
				// Only HTTP connections are accepted. Anything else ends up in the IOException
				// branch with this message as the result.
				if (!(connection instanceof java.net.HttpURLConnection)) {
					throw new java.io.IOException("URL is not an Http URL");
				}
				
				java.net.HttpURLConnection httpConnection = ( java.net.HttpURLConnection) connection;
				httpConnection.setAllowUserInteraction(false);
				// Redirects are followed, so the 200 check below applies to the final response.
				httpConnection.setInstanceFollowRedirects(true);
				httpConnection.setRequestMethod("GET");
				httpConnection.connect();
				java.io.InputStream input = null;
				OutputStream output = null;
				// expect HTTP 200 OK, so we don't mistakenly save an error report instead of the file
				if (httpConnection.getResponseCode() == java.net.HttpURLConnection.HTTP_OK) {
					// might be -1: server did not report the length
					input = httpConnection.getInputStream();
					size = httpConnection.getContentLength();
				}
				else {
					// A non-200 status returns before any bytes are written. The empty document
					// created above stays, and onPostExecute deletes it.
					result = "There was an error";
					httpConnection.disconnect();
					return result;
				}
				
				// download the file
				output = getContentResolver().openOutputStream(path1.getUri());
				
				try {
					sumCount = 0;
					byte data[] = new byte[1024];
					// count = bytes read in this pass
					
					int count = 0;
					while ((count = input.read(data)) != -1) {
						output.write(data, 0, count);
						sumCount += count;
						
						// percentage only when the total size is known
						if (size > 0) {
							// The percentage is worked out from the total only when the server
							// reports a length. For example, 512000 bytes out of 2048000 gives 25.
							// With an unknown length of -1, the bar never moves.
							this.publishProgress((int)Math.round(sumCount*100/size));
						}
					}
					
				} finally {
					
					output.close();
					input.close();
					httpConnection.disconnect();
				}
				// The result is cleared only after the streams close without error, which marks
				// success for onPostExecute.
				result = "";
			} catch (MalformedURLException e) {
				result = e.getMessage();
			} catch (IOException e) {
				result = e.getMessage();
			} catch (Exception e) {
				result = e.toString();
			}
			return result;
		}
		
		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			
			
			hud.setProgress(progress[progress.length-1]);
			hud.setDetailsLabel(String.valueOf(progress[progress.length-1]).concat("%"));
		}
		
		/**
		 * Rebuilds the tree and file URIs from "D_URI" and the saved file name. On success it
		 * starts Decompress with the zip and the tree root as target. On failure it deletes the
		 * partial file and shows the error text.
		 */
		@Override
		protected void onPostExecute(String result) {
			hud.dismiss();
			file = filename;
			suri = Uri.parse(preferences.getString("D_URI", ""));
			urit = Uri.parse(preferences.getString("D_URI", "").concat(file.toLowerCase()));
			path = DocumentFile.fromTreeUri(HotActivity.this,suri);
			filepath = DocumentFile.fromTreeUri(HotActivity.this, urit);
			if ("".equals(result)) {
				new Decompress(filepath, path, HotActivity.this).execute();
			}
			else {
				filepath.delete();
				FancyToast.makeText(HotActivity.this, result, Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
			}
			
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value from _min to _max inclusive: with 1 and 6 it is nextInt(6) + 1, giving 1 to
	 * 6.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects only the positions whose checked flag is true, as doubles, in the
	 * SparseBooleanArray's key order.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels with the current display density. On a density of 2.0, an input of 8
	 * returns 16.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	
	/**
	 * Adapter over a list reference that it keeps as is. Each row shows a skin card, and tapping
	 * the card reveals inject and cancel buttons over a gradient overlay.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		/**
		 * Rows reuse the recycled view when one is given, but every binding reapplies styles,
		 * listeners and alpha. A recycled row therefore starts with its overlay hidden, whatever
		 * state it had before.
		 */
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.box_hot, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final CardView cardview1 = (CardView) _view.findViewById(R.id.cardview1);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final TextView textview2 = (TextView) _view.findViewById(R.id.textview2);
			final RelativeLayout linear2 = (RelativeLayout) _view.findViewById(R.id.linear2);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final LinearLayout linear4 = (LinearLayout) _view.findViewById(R.id.linear4);
			final LinearLayout linear5 = (LinearLayout) _view.findViewById(R.id.linear5);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			final LinearLayout color = (LinearLayout) _view.findViewById(R.id.color);
			final TextView textview3 = (TextView) _view.findViewById(R.id.textview3);
			final LinearLayout button_holder = (LinearLayout) _view.findViewById(R.id.button_holder);
			final TextView inject = (TextView) _view.findViewById(R.id.inject);
			final TextView cancel = (TextView) _view.findViewById(R.id.cancel);
			
			// textview3 holds the tag line used for search, so it is laid out but never shown.
			textview3.setVisibility(View.INVISIBLE);
			// Sizing runs through the Timer and back on the UI thread, so it happens after this
			// getView returns and reads cardview1's width then. The image, button holder and
			// overlay get a height of half the width: 720 pixels gives 360.
			navigationTask = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_setView(imageview1, cardview1.getWidth(), cardview1.getWidth() / 2.0);
							_setView(button_holder, cardview1.getWidth(), cardview1.getWidth() / 2.0);
							_setView(color, cardview1.getWidth(), cardview1.getWidth() / 2.0);
						}
					});
				}
			};
			_timer.schedule(navigationTask, 0);
			_rippleRoundStroke(cancel, "#000d0e0f", "#b0bec5", SketchwareUtil.getDip(getApplicationContext(), 3), SketchwareUtil.getDip(getApplicationContext(), 1), "#eceff1");
			_rippleRoundStroke(inject, "#80eceff1", "#b0bec5", SketchwareUtil.getDip(getApplicationContext(), 3), SketchwareUtil.getDip(getApplicationContext(), 1), "#eceff1");
			cardview1.setCardBackgroundColor(0xFF242933);
			cardview1.setRadius(SketchwareUtil.getDip(getApplicationContext(), 8));
			// Each binding starts with the overlay and button holder transparent and the holder
			// GONE. The card's click listener reveals them.
			color.setAlpha(0f);
			button_holder.setAlpha(0f);
			button_holder.setVisibility(View.GONE);
			button_holder.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
				
			}});
			// The card tap makes the holder visible first, then fades the overlay to 0.7 and the
			// holder to 1 over 400 ms, starting from their current alpha.
			PushDownAnim.setPushDownAnimTo(linear1).setScale(1, SketchwareUtil.getDip(getApplicationContext(), 3)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (anim1.isRunning()) {
						vibrator.vibrate(100);
					}
					else {
						button_holder.setVisibility(View.VISIBLE);
						android.graphics.drawable.GradientDrawable gradient = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT, new int[] {Color.parseColor("#FFFF8F00"),Color.parseColor("#FFFB5F52")});
						gradient.setCornerRadius(0); 
						color.setBackground(gradient);
						anim.setTarget( color);
						anim.setPropertyName("alpha");
						anim.setFloatValues(color.getAlpha(), 0.7f);
						anim.setDuration(400);
						anim.start();
						anim1.setTarget(button_holder);
						anim1.setPropertyName("alpha");
						anim1.setFloatValues(button_holder.getAlpha(), 1f);
						anim1.setDuration(400);
						anim1.start();
					}
				}
			});
			PushDownAnim.setPushDownAnimTo(inject).setScale(1, SketchwareUtil.getDip(getApplicationContext(), 2)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Once a folder has been granted, inject stores this row's URL and downloads
					// it. Otherwise it picks the package and opens the folder picker, and the user
					// has to tap inject again after granting.
					if (preferences.getString("perm", "").equals("granted")) {
						_onCliick(_position, _data);
						new CyberTask11().execute(preferences.getString("slinks",""));
					}
					else {
						_iPath();
						_perm_huawei(_view);
					}
				}
			});
			PushDownAnim.setPushDownAnimTo(cancel).setScale(1, SketchwareUtil.getDip(getApplicationContext(), 2)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (anim1.isRunning()) {
						vibrator.vibrate(100);
					}
					else {
						anim.setTarget(color);
						anim.setPropertyName("alpha");
						anim.setFloatValues(color.getAlpha(), 0f);
						anim.setDuration(400);
						anim.start();
						anim1.setTarget(button_holder);
						anim1.setPropertyName("alpha");
						anim1.setFloatValues(button_holder.getAlpha(), 0f);
						anim1.setDuration(400);
						anim1.start();
						// The holder is set to GONE after 400 ms, matching the fade-out length, so
						// it disappears only once it is fully transparent.
						navigationTask = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										button_holder.setVisibility(View.GONE);
									}
								});
							}
						};
						_timer.schedule(navigationTask, 400);
					}
				}
			});
			
			// Content is filled from this row's skin id before the visibility check, because the
			// check reads the tag text that _Yomasoou1 sets.
			_Yomasoou(_position, _data, imageview1, textview1);
			_Yomasoou1(_position, _data, textview2, textview3);
			// An empty search is contained in any text, so every row shows. Searching "cat" keeps
			// only the row whose tags include it and hides the other with GONE.
			if (textview3.getText().toString().toLowerCase().contains(search.toLowerCase())) {
				linear1.setVisibility(View.VISIBLE);
			}
			else {
				linear1.setVisibility(View.GONE);
			}
			
			return _view;
		}
	}
}
