/*
 * A screen of outbound profile links with a bottom navigation bar that leads to three other
 * screens. onCreate binds the views, wires the four link rows to view intents, then styles the
 * window and fades the bar in. Each navigation tap recolors the bar, fades linear9 out over 190
 * ms, and 210 ms later a shared Timer opens the target screen and finishes this one. navAnimator
 * is shared by the initial fade and every tap; while it runs, taps are ignored. The deprecated
 * helpers at the end are not called here.
 */
package com.selralor.yoma.soou;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.thekhaeng.pushdownanim.PushDownAnim;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class DevActivity extends AppCompatActivity {
	
	/**
	 * Single timer thread that runs the delayed navigation tasks; onDestroy cancels it, which
	 * drops any pending task.
	 */
	private Timer _timer = new Timer();
	/**
	 * Holds the most recently scheduled navigation task; each tap replaces it.
	 */
	private TimerTask navigationTask;
	
	private LinearLayout linear1;
	private LinearLayout linear9;
	private LinearLayout linear8_thin_b;
	private LinearLayout linear3;
	private CardView cardview1;
	private TextView textview4;
	private LinearLayout linear11;
	private LinearLayout linear12;
	private LinearLayout linear13;
	private LinearLayout linear14;
	private LinearLayout linear10;
	private ImageView imageview5;
	private ImageView imageview6_yt;
	private TextView textview6;
	private ImageView imageview7_tiktok;
	private TextView textview7;
	private ImageView imageview8_fb;
	private TextView textview8;
	private ImageView imageview9_bilibili;
	private TextView textview9;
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
	 * One animator reused for the fade-in and every fade-out; its isRunning state is what the tap
	 * handlers check.
	 */
	private ObjectAnimator navAnimator = new ObjectAnimator();
	/**
	 * Shared by all four link handlers, so each handler must set both action and data before
	 * starting it; otherwise it would carry the previous row's data.
	 */
	private Intent linkIntent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.dev);
		// initialize must run before initializeLogic, because the styling and animation read the
		// view fields it assigns.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear9 = findViewById(R.id.linear9);
		linear8_thin_b = findViewById(R.id.linear8_thin_b);
		linear3 = findViewById(R.id.linear3);
		cardview1 = findViewById(R.id.cardview1);
		textview4 = findViewById(R.id.textview4);
		linear11 = findViewById(R.id.linear11);
		linear12 = findViewById(R.id.linear12);
		linear13 = findViewById(R.id.linear13);
		linear14 = findViewById(R.id.linear14);
		linear10 = findViewById(R.id.linear10);
		imageview5 = findViewById(R.id.imageview5);
		imageview6_yt = findViewById(R.id.imageview6_yt);
		textview6 = findViewById(R.id.textview6);
		imageview7_tiktok = findViewById(R.id.imageview7_tiktok);
		textview7 = findViewById(R.id.textview7);
		imageview8_fb = findViewById(R.id.imageview8_fb);
		textview8 = findViewById(R.id.textview8);
		imageview9_bilibili = findViewById(R.id.imageview9_bilibili);
		textview9 = findViewById(R.id.textview9);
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
		
		// When the package has a launch intent, the app is opened first and the link intent is
		// started right after, so the link activity ends up on top; when it has none, only the
		// link is opened.
		linear11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linkIntent.setAction(Intent.ACTION_VIEW);
				linkIntent.setData(Uri.parse("https://video.example/c/SampleChannel"));
				Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.google.android.youtube");
				// The app may not be installed
				if (launchIntent != null) {
					startActivity(launchIntent);
				}
				startActivity(linkIntent);
			}
		});
		
		linear12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linkIntent.setAction(Intent.ACTION_VIEW);
				linkIntent.setData(Uri.parse("https://shortvideo.example/@sample_official"));
				Intent launchIntent2 = getPackageManager().getLaunchIntentForPackage("com.ss.android.ugc.trill");
				// The app may not be installed
				if (launchIntent2 != null) {
					startActivity(launchIntent2);
				}
				startActivity(linkIntent);
			}
		});
		
		// These two rows skip the package check and start the link intent directly.
		linear13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linkIntent.setAction(Intent.ACTION_VIEW);
				linkIntent.setData(Uri.parse("https://social.example/sample.profile"));
				startActivity(linkIntent);
			}
		});
		
		linear14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linkIntent.setAction(Intent.ACTION_VIEW);
				linkIntent.setData(Uri.parse("https://bili.example/sample"));
				startActivity(linkIntent);
			}
		});
	}
	private void initializeLogic() {
		_Eclipse();
		_Nav();
	}
	
	// Back navigation is disabled on this screen
	@Override
	public void onBackPressed(){
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	
	/**
	 * Styles the window edge to edge, tints the nav icons, rounds the card, gives the four link
	 * rows ripple backgrounds and loads their icons with Glide.
	 */
	public void _Eclipse() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			Window window = DevActivity.this.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Later branches replace this color with transparent on API 21 and above.
			window.setStatusBarColor(0xFF0D0E0F);
		};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		};
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			linear1.setPadding(0,0,0,0);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Padding values are raw pixels, and each setPadding call replaces the previous one,
			// so the final padding is 0, 75, 0, 75.
			linear1.setPadding(0,75,0,75);
			getWindow().setNavigationBarColor(Color.TRANSPARENT);
		};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			linear1.setPadding(0,75,0,75);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
			getWindow().setNavigationBarColor(Color.TRANSPARENT);
		};
		// SRC_IN keeps the icon's shape and replaces its colour, so every icon renders in the
		// given tint.
		hero.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
		tut.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
		home.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
		cardview1.setCardBackgroundColor(0xFF18191B);
		cardview1.setRadius(SketchwareUtil.getDip(getApplicationContext(), 6));
		cardview1.setCardElevation(0f);
		_rippleRoundStroke(linear11, "#171b21", "#b0bec5", SketchwareUtil.getDip(getApplicationContext(), 5), SketchwareUtil.getDip(getApplicationContext(), 1),"#eceff1");
		_rippleRoundStroke(linear12, "#171b21", "#b0bec5", SketchwareUtil.getDip(getApplicationContext(), 5), SketchwareUtil.getDip(getApplicationContext(), 1),"#eceff1");
		_rippleRoundStroke(linear13, "#171b21", "#b0bec5", SketchwareUtil.getDip(getApplicationContext(), 5), SketchwareUtil.getDip(getApplicationContext(), 1),"#eceff1");
		_rippleRoundStroke(linear14, "#171b21", "#b0bec5", SketchwareUtil.getDip(getApplicationContext(), 5), SketchwareUtil.getDip(getApplicationContext(), 1),"#eceff1");
		Glide.with(getApplicationContext()).load(Uri.parse("https://images.example/pix/received_1153937735198099.webp")).into(imageview6_yt);
		Glide.with(getApplicationContext()).load(Uri.parse("https://images.example/pix/received_3299314940338806.webp")).into(imageview7_tiktok);
		Glide.with(getApplicationContext()).load(Uri.parse("https://images.example/pix/received_1189887064913703.webp")).into(imageview8_fb);
		Glide.with(getApplicationContext()).load(Uri.parse("https://images.example/pix/received_2937994253164886.webp")).into(imageview9_bilibili);
	}
	
	
	/**
	 * Builds a rounded, stroked GradientDrawable and wraps it in a RippleDrawable whose ripple
	 * colour is _pressed. _round and _stroke are truncated where the drawable needs them: the
	 * radius becomes a float and the stroke width an int, so 2.9 becomes 2.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		// Stripping and re-adding the hash lets the colour be given with or without it, so
		// "eceff1" and "#eceff1" both parse.
		GG.setStroke((int) _stroke, Color.parseColor("#"+_strokeColor.replace("#", "")));
		// A single empty state set matches every view state, so the ripple always uses the
		// _pressed colour. RippleDrawable needs API 21 or later.
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ Color.parseColor(_pressed) }), GG, null);
		_view.setBackground(RE);
	}
	
	
	/**
	 * Fades linear9 in from 0 to 1 over 300 ms and sets up the three tab handlers. The handlers
	 * share one sequence: highlight the chosen tab, dim the rest to 0.2 alpha, fade out, then
	 * navigate.
	 */
	public void _Nav() {
		navAnimator.setTarget(linear9);
		navAnimator.setPropertyName("alpha");
		navAnimator.setFloatValues(0.0f, 1.0f);
		navAnimator.setDuration(300);
		navAnimator.start();
		PushDownAnim.setPushDownAnimTo(linear4_home).setScale(1, SketchwareUtil.getDip(getApplicationContext(), 3)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Ignores taps while the fade-in or a fade-out is still running, which keeps quick
				// repeat taps from scheduling extra navigations during that time.
				if (!navAnimator.isRunning()) {
					linear4_home.setAlpha(1f);
					linear5_hot.setAlpha(0.2f);
					linear6_tut.setAlpha(0.2f);
					linear7.setAlpha(0.2f);
					textview1.setTextColor(0xFF02B9B4);
					textview2.setTextColor(0xFFECEFF1);
					textview3.setTextColor(0xFFECEFF1);
					// The tint is applied after the image is swapped because getDrawable returns
					// the new drawable; filtering before the swap would tint the drawable that is
					// about to be replaced.
					home.setImageResource(R.drawable.hero1);
					hero.setImageResource(R.drawable.eclipse_hot2);
					tut.setImageResource(R.drawable.tutorial2);
					home.getDrawable().setColorFilter(Color.parseColor("#02b9b4"), PorterDuff.Mode.SRC_IN);
					hero.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
					tut.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
					navAnimator.setTarget(linear9);
					navAnimator.setPropertyName("alpha");
					// Starting from the current alpha avoids a jump if linear9 was not fully
					// visible.
					navAnimator.setFloatValues(linear9.getAlpha(),0f);
					navAnimator.setDuration(190);
					navAnimator.start();
					navigationTask = new TimerTask() {
						@Override
						public void run() {
							// TimerTask runs on the timer's background thread, so starting the
							// activity and finishing are posted to the UI thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									startActivity(new Intent(DevActivity.this, HomeActivity.class));
									// Applies the fade transition between this screen and the new
									// one; it is called after startActivity.
									Animatoo.animateFade(DevActivity.this);
									finish();
								}
							});
						}
					};
					// 210 ms is a little longer than the 190 ms fade, so the bar is fully faded
					// out before the next screen opens.
					_timer.schedule(navigationTask, 210);
				}
			}
		});
		// Same sequence as the home tab, with the second tab highlighted and HotActivity as the
		// target.
		PushDownAnim.setPushDownAnimTo(linear5_hot).setScale(1, SketchwareUtil.getDip(getApplicationContext(), 3)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!navAnimator.isRunning()) {
					linear4_home.setAlpha(0.2f);
					linear5_hot.setAlpha(1f);
					linear6_tut.setAlpha(0.2f);
					linear7.setAlpha(0.2f);
					textview1.setTextColor(0xFFECEFF1);
					textview2.setTextColor(0xFF02B9B4);
					textview3.setTextColor(0xFFECEFF1);
					home.setImageResource(R.drawable.hero2);
					hero.setImageResource(R.drawable.eclipse_hot1);
					tut.setImageResource(R.drawable.tutorial2);
					hero.getDrawable().setColorFilter(Color.parseColor("#02b9b4"), PorterDuff.Mode.SRC_IN);
					home.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
					tut.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
					navAnimator.setTarget(linear9);
					navAnimator.setPropertyName("alpha");
					navAnimator.setFloatValues(linear9.getAlpha(),0f);
					navAnimator.setDuration(190);
					navAnimator.start();
					navigationTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									startActivity(new Intent(DevActivity.this, HotActivity.class));
									Animatoo.animateFade(DevActivity.this);
									finish();
								}
							});
						}
					};
					_timer.schedule(navigationTask, 210);
				}
			}
		});
		// Same sequence, with the third tab highlighted and TutorialActivity as the target.
		PushDownAnim.setPushDownAnimTo(linear6_tut).setScale(1, SketchwareUtil.getDip(getApplicationContext(), 3)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!navAnimator.isRunning()) {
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
					home.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
					hero.getDrawable().setColorFilter(Color.parseColor("#eceff1"), PorterDuff.Mode.SRC_IN);
					tut.getDrawable().setColorFilter(Color.parseColor("#02b9b4"), PorterDuff.Mode.SRC_IN);
					navAnimator.setTarget(linear9);
					navAnimator.setPropertyName("alpha");
					navAnimator.setFloatValues(linear9.getAlpha(),0f);
					navAnimator.setDuration(190);
					navAnimator.start();
					navigationTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									startActivity(new Intent(DevActivity.this, TutorialActivity.class));
									Animatoo.animateFade(DevActivity.this);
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
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// getLocationInWindow fills the array with x at index 0 and y at index 1, measured
		// relative to the window.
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
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// The bound of max − min + 1 makes both ends inclusive: for min 1 and max 6, nextInt(6)
		// gives 0 to 5, and the result is 1 to 6. If max is less than min, the bound is not
		// positive and nextInt throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array may keep positions that were unchecked with a false value, so only
		// entries whose value is true are copied, as doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts density-independent pixels to pixels for this display; for example, 3 at a
		// density of 2.0 gives 6.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Reports the current display metrics, so the values follow the screen's present
		// orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
