/*
 * Builds a tutorial screen that lists two video tutorials and shows a bottom navigation bar
 * linking to the home, hot and dev screens. Setup runs in a fixed order: window styling, then list
 * filling, then navigation wiring, all on views that initialize has already looked up. One Timer
 * pushes every delayed step back to the UI thread through runOnUiThread, and one shared
 * ObjectAnimator fades the bar in and out. A tab tap fades the bar out, then starts the target
 * activity and finishes this one. Each list row loads a remote thumbnail and opens its tutorial
 * link when tapped.
 */
package com.selralor.yoma.soou;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.thekhaeng.pushdownanim.PushDownAnim;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class TutorialActivity extends AppCompatActivity {
	
	/**
	 * Shared by the navigation fade-in, the delayed screen switch and every row's sizing task.
	 * onDestroy cancels it, and Timer.cancel drops any tasks still waiting.
	 */
	private Timer _timer = new Timer();
	private String url = "";
	
	private LinearLayout linear1;
	private LinearLayout linear11_thinTOP;
	private LinearLayout linear10;
	private LinearLayout linear9_thinBot;
	private LinearLayout linear3;
	private ListView listview1;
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
	 * Set by _SetUrll just before each row's click reads it, so it holds the link of the last row
	 * that was tapped.
	 */
	private String LinkYt = "";
	/**
	 * Row data for the adapter: one HashMap per row, with the title under the key "tuts".
	 */
	private ArrayList<HashMap<String, Object>> map = new ArrayList<>();
	private Intent linkIntent = new Intent();
	/**
	 * Holds only the most recently built task: the fade-in, the pending screen switch, or a row's
	 * sizing task.
	 */
	private TimerTask navigationTask;
	/**
	 * A single animator shared by every tab; the click handlers check isRunning on it to tell
	 * whether a fade is still in progress.
	 */
	private ObjectAnimator navAnimator = new ObjectAnimator();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.tutorial);
		initialize(_savedInstanceState);
		// initializeLogic must run after initialize, because _Eclipse, _List and _Nav all use the
		// view fields it fills.
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear11_thinTOP = findViewById(R.id.linear11_thinTOP);
		linear10 = findViewById(R.id.linear10);
		linear9_thinBot = findViewById(R.id.linear9_thinBot);
		linear3 = findViewById(R.id.linear3);
		listview1 = findViewById(R.id.listview1);
		linear4_home = findViewById(R.id.linear4_home);
		linear5_hot = findViewById(R.id.linear5_hot);
		linear6_tut = findViewById(R.id.linear6_tut);
		linear7 = findViewById(R.id.linear7);
		home = findViewById(R.id.home);
		textview1 = findViewById(R.id.textview1);
		hero = findViewById(R.id.hero);
		textview2 = findViewById(R.id.textview2);
		tut = findViewById(R.id.tut);
		textview3 = findViewById(R.id.textview3);
		imageview4 = findViewById(R.id.imageview4);
	}
	
	private void initializeLogic() {
		_Eclipse();
		_List();
		_Nav();
	}
	
	@Override
	public void onBackPressed() {
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops a queued screen switch from starting another activity after
		// this one is gone.
		_timer.cancel();
	}
	public void _Eclipse() {
		// On a typical API 21+ device each of these blocks runs, so the later ones decide the
		// result: the status bar stays transparent, not this dark color.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			 Window w = getWindow();
			 w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			 w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			 w.setStatusBarColor(0xff0d0e0f);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window w = this.getWindow();
			w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			linear1.setPadding(0,0,0,0);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Padding is in raw pixels, not dp: 75 px at the top and bottom keeps content clear of
			// the transparent status and navigation bars.
			linear1.setPadding(0,75,0,75);
			getWindow().setNavigationBarColor(Color.TRANSPARENT);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			linear1.setPadding(0,75,0,75);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getWindow().setNavigationBarColor(Color.TRANSPARENT);
		}
		// SRC_IN repaints each icon in a flat color. Only the tutorial icon gets the accent teal,
		// which marks this screen as the active tab.
		hero.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
		tut.getDrawable().setColorFilter(Color.parseColor("#02b9b4"), PorterDuff.Mode.SRC_IN);
		home.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
	}
	
	
	public void _List() {
		HashMap<String, Object> _item = new HashMap<>();
		// Row order matters: position 0 and 1 here must match the cases in _SetUrll and _SetImage,
		// or a row shows the wrong thumbnail or link.
		_item.put("tuts", "How to Update/Download latest version of Eclipse");
		map.add(_item);
		_item = new HashMap<>();
		_item.put("tuts", "How to Grant Android 11 permission and above in Eclipse");
		map.add(_item);
		listview1.setAdapter(new Listview1Adapter(map));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
	}
	
	
	public void _setView(final View _view, final double _width, final double _height) {
		// The double sizes are cut to int pixels. For example, 210.5 becomes 210.
		_view.setLayoutParams(new LinearLayout.LayoutParams((int)_width, (int)_height));
	}
	
	
	public void _Nav() {
		// The bar starts invisible. The task below waits 5 ms, then fades it from 0 to 1 over 300
		// ms on the UI thread.
		linear10.setAlpha(0f);
		navigationTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						navAnimator.setTarget(linear10);
						navAnimator.setPropertyName("alpha");
						navAnimator.setFloatValues(0f, 1f);
						navAnimator.setDuration(300);
						navAnimator.start();
					}
				});
			}
		};
		_timer.schedule(navigationTask, 5);
		PushDownAnim.setPushDownAnimTo(linear4_home).setScale(1, SketchwareUtil.getDip(getApplicationContext(), 3)).setOnClickListener(new View.OnClickListener() { public void onClick(View _view) {
				// Taps are ignored while navAnimator runs, which blocks double navigation during a fade.
				// The fade starts from the current alpha, so a half-finished fade-in reverses
				// smoothly.
				if (!navAnimator.isRunning()) {
					// The tapped tab is set fully opaque and the others drop to 20% alpha. Its
					// label and icon turn teal while the rest turn light grey.
					linear4_home.setAlpha(1f);
					linear5_hot.setAlpha(0.2f);
					linear6_tut.setAlpha(0.2f);
					linear7.setAlpha(0.2f);
					textview1.setTextColor(0xff02b9b4);
					textview2.setTextColor(0xffeceff1);
					textview3.setTextColor(0xffeceff1);
					home.setImageResource(R.drawable.hero1);
					hero.setImageResource(R.drawable.eclipse_hot2);
					tut.setImageResource(R.drawable.tutorial2);
					home.getDrawable().setColorFilter(Color.parseColor("#02b9b4"), PorterDuff.Mode.SRC_IN);
					hero.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
					tut.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
					navAnimator.setTarget(linear10);
					navAnimator.setPropertyName("alpha");
					// The bar fades out over 190 ms, and the switch is scheduled at 210 ms, so the
					// new activity starts about 20 ms after the fade ends.
					navAnimator.setFloatValues(linear10.getAlpha(), 0f);
					navAnimator.setDuration(190);
					navAnimator.start();
					navigationTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									startActivity(new Intent(TutorialActivity.this, HomeActivity.class));
									Animatoo.animateFade(TutorialActivity.this);
									// finish removes this screen from the back stack, so returning
									// from HomeActivity does not show the tutorial list again.
									finish();
								}
							});
						}
					};
					_timer.schedule(navigationTask, 210);
				}
			} });
		PushDownAnim.setPushDownAnimTo(linear5_hot).setScale(1, SketchwareUtil.getDip(getApplicationContext(), 3)).setOnClickListener(new View.OnClickListener() { public void onClick(View _view) {
				// Same sequence as the home tab, but it highlights the hot tab and opens
				// HotActivity.
				if (!navAnimator.isRunning()) {
					linear4_home.setAlpha(0.2f);
					linear5_hot.setAlpha(1f);
					linear6_tut.setAlpha(0.2f);
					linear7.setAlpha(0.2f);
					textview1.setTextColor(0xffeceff1);
					textview2.setTextColor(0xff02b9b4);
					textview3.setTextColor(0xffeceff1);
					home.setImageResource(R.drawable.hero2);
					hero.setImageResource(R.drawable.eclipse_hot1);
					tut.setImageResource(R.drawable.tutorial2);
					hero.getDrawable().setColorFilter(Color.parseColor("#02b9b4"), PorterDuff.Mode.SRC_IN);
					home.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
					tut.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
					navAnimator.setTarget(linear10);
					navAnimator.setPropertyName("alpha");
					navAnimator.setFloatValues(linear10.getAlpha(), 0f);
					navAnimator.setDuration(190);
					navAnimator.start();
					navigationTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									startActivity(new Intent(TutorialActivity.this, HotActivity.class));
									Animatoo.animateFade(TutorialActivity.this);
									finish();
								}
							});
						}
					};
					_timer.schedule(navigationTask, 210);
				}
			} });
		PushDownAnim.setPushDownAnimTo(linear7).setScale(1, SketchwareUtil.getDip(getApplicationContext(), 3)).setOnClickListener(new View.OnClickListener() { public void onClick(View _view) {
				// The dev tab highlights only its own container. All three labels stay light grey
				// because this tab has no label among them, and the tap opens DevActivity.
				if (!navAnimator.isRunning()) {
					linear4_home.setAlpha(0.2f);
					linear5_hot.setAlpha(0.2f);
					linear6_tut.setAlpha(0.2f);
					linear7.setAlpha(1f);
					textview1.setTextColor(0xffeceff1);
					textview2.setTextColor(0xffeceff1);
					textview3.setTextColor(0xffeceff1);
					home.setImageResource(R.drawable.hero2);
					hero.setImageResource(R.drawable.eclipse_hot2);
					tut.setImageResource(R.drawable.tutorial2);
					home.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
					hero.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
					tut.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
					navAnimator.setTarget(linear10);
					navAnimator.setPropertyName("alpha");
					navAnimator.setFloatValues(linear10.getAlpha(), 0f);
					navAnimator.setDuration(190);
					navAnimator.start();
					navigationTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									startActivity(new Intent(TutorialActivity.this, DevActivity.class));
									Animatoo.animateFade(TutorialActivity.this);
									finish();
								}
							});
						}
					};
					_timer.schedule(navigationTask, 210);
				}
			} });
	}
	
	
	public void _SetUrll(final double _value) {
		// The value is cut to int, so 1.0 selects case 1. Any other position leaves LinkYt
		// unchanged, so a third row would reopen the previous link.
		switch((int)_value) {
			case 0:
			LinkYt = "https://youtu.be/3mhCRxugeCk";
			break;
			case 1:
			LinkYt = "https://youtu.be/0lNzLqOqia4";
			break;
			
			default:
			break;
		}
	}
	
	
	public void _SetImage(final double _value, final ImageView _img) {
		// Glide loads the picture from the network, off the UI thread, into the given view.
		// Positions other than 0 and 1 leave the ImageView untouched.
		switch((int)_value) {
			case 0:
			com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("https://files.example/Take2/raw/main/received_554127589744661.jpeg")).into(_img);
			break;
			case 1:
			com.bumptech.glide.Glide.with(getApplicationContext()).load(Uri.parse("https://files.example/Pix/raw/main/received_1105265467011118.jpeg")).into(_img);
			break;
			
			default:
			break;
		}
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// getLocationInWindow fills index 0 with x and index 1 with y, relative to the window, not
		// the screen.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// The bounds are inclusive. With _min 2 and _max 5, nextInt(4) gives 0 to 3, so the result
		// is 2 to 5. If _max is less than _min, the bound is not positive and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can also hold positions that were unchecked, with value false. Only
		// keys mapped to true are returned, as doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the display density. For example, 3 dp at density 2.0 gives
		// 6.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Reads the activity's map list directly, without a copy, so rows added to map show up after
	 * notifyDataSetChanged.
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
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// Reuses the recycled row view when there is one and inflates box_tut only when _v is
			// null. The row content below is then reset for the new position.
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.box_tut, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final LinearLayout linear5 = _view.findViewById(R.id.linear5);
			final ImageView imageview2 = _view.findViewById(R.id.imageview2);
			final TextView textview3 = _view.findViewById(R.id.textview3);
			
			textview2.setText(_data.get(_position).get("tuts").toString());
			_SetImage(_position, imageview1);
			// The sizing is deferred through the timer and the UI thread, so linear1's width is
			// read after getView returns, when the row may have been measured. A row 800 px wide
			// gives a 400 x 210 thumbnail and card.
			navigationTask = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// linear1 here is the row's own layout, not the activity field of the
							// same name. The width is halved with int division, then divided by
							// 3.8 as a double.
							_setView(imageview1, linear1.getWidth() / 2, linear1.getWidth() / 3.8);
							_setView(cardview1, linear1.getWidth() / 2, linear1.getWidth() / 3.8);
						}
					});
				}
			};
			_timer.schedule(navigationTask, 0);
			cardview1.setCardBackgroundColor(0xff242933);
			cardview1.setRadius(SketchwareUtil.getDip(getApplicationContext(), 7));
			// The anonymous subclass builds a 3 dp rounded outline, 1 dp white, with a transparent
			// fill, in one expression.
			linear5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int radius, int strokeWidth, int strokeColor, int fillColor) { setCornerRadius(radius); setStroke(strokeWidth, strokeColor); setColor(fillColor); return this; } }.getIns((int)SketchwareUtil.getDip(getApplicationContext(), 3), (int)SketchwareUtil.getDip(getApplicationContext(), 1), 0xffffffff, 0x00000000));
			PushDownAnim.setPushDownAnimTo(linear5).setScale(1, SketchwareUtil.getDip(getApplicationContext(), 2)).setOnClickListener(new View.OnClickListener() { public void onClick(View _view) {
					// The link must be set before the intent is built, since LinkYt is shared
					// state. Passing _position selects this row's link.
					_SetUrll(_position);
					linkIntent.setAction(Intent.ACTION_VIEW);
					linkIntent.setData(Uri.parse(LinkYt));
					// getLaunchIntentForPackage returns null when no launchable YouTube app is
					// installed, so that start is skipped.
					Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.youtube");
					// The YouTube app may not be installed
					if (intent != null) {
						startActivity(intent);
					}
					// Always fires the ACTION_VIEW link. When the app was launched first, this
					// link opens right after it.
					startActivity(linkIntent);
				} });
			
			return _view;
		}
	}
}
