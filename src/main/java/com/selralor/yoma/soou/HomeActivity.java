package com.selralor.yoma.soou;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.thekhaeng.pushdownanim.PushDownAnim;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Launcher screen: the bottom bar with Home marked as the current tab. Tapping another tab fades
 * the bar out, then replaces this screen with the chosen one.
 */
public class HomeActivity extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	private TimerTask navigationTask;
	private ObjectAnimator navAnimator = new ObjectAnimator();
	
	private LinearLayout linear9;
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
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear9 = findViewById(R.id.linear9);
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
	}
	
	private void initializeLogic() {
		home.getDrawable().setColorFilter(0xFF02B9B4, PorterDuff.Mode.SRC_IN);
		hero.getDrawable().setColorFilter(0xFFECEFF1, PorterDuff.Mode.SRC_IN);
		tut.getDrawable().setColorFilter(0xFFECEFF1, PorterDuff.Mode.SRC_IN);
		_Nav();
	}
	
	public void _Nav() {
		navAnimator.setTarget(linear9);
		navAnimator.setPropertyName("alpha");
		navAnimator.setFloatValues(0.0f, 1.0f);
		navAnimator.setDuration(300);
		navAnimator.start();
		_tab(linear5_hot, textview2, hero, R.drawable.eclipse_hot1, HotActivity.class);
		_tab(linear6_tut, textview3, tut, R.drawable.tutorial1, TutorialActivity.class);
		_tab(linear7, null, null, 0, DevActivity.class);
	}
	
	/**
	 * Marks _tab as current (its label and icon, where it has them, in the accent colour), fades
	 * the bar out in 190 ms and opens _screen 210 ms after the tap. Taps during any fade are
	 * ignored.
	 */
	public void _tab(final LinearLayout _tab, final TextView _label, final ImageView _icon, final int _selected, final Class<?> _screen) {
		PushDownAnim.setPushDownAnimTo(_tab).setScale(1, SketchwareUtil.getDip(getApplicationContext(), 3)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!navAnimator.isRunning()) {
					linear4_home.setAlpha(0.2f);
					linear5_hot.setAlpha(0.2f);
					linear6_tut.setAlpha(0.2f);
					linear7.setAlpha(0.2f);
					_tab.setAlpha(1f);
					textview1.setTextColor(0xFFECEFF1);
					textview2.setTextColor(0xFFECEFF1);
					textview3.setTextColor(0xFFECEFF1);
					home.setImageResource(R.drawable.hero2);
					hero.setImageResource(R.drawable.eclipse_hot2);
					tut.setImageResource(R.drawable.tutorial2);
					home.getDrawable().setColorFilter(0xFFECEFF1, PorterDuff.Mode.SRC_IN);
					hero.getDrawable().setColorFilter(0xFFECEFF1, PorterDuff.Mode.SRC_IN);
					tut.getDrawable().setColorFilter(0xFFECEFF1, PorterDuff.Mode.SRC_IN);
					if (_label != null) {
						_label.setTextColor(0xFF02B9B4);
						_icon.setImageResource(_selected);
						_icon.getDrawable().setColorFilter(0xFF02B9B4, PorterDuff.Mode.SRC_IN);
					}
					navAnimator.setTarget(linear9);
					navAnimator.setPropertyName("alpha");
					navAnimator.setFloatValues(linear9.getAlpha(), 0f);
					navAnimator.setDuration(190);
					navAnimator.start();
					navigationTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									startActivity(new Intent(HomeActivity.this, _screen));
									Animatoo.animateFade(HomeActivity.this);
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
}
