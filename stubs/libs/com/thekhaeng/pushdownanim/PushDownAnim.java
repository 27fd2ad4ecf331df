// Stand-in for the PushDownAnim library, which no registry here serves: only the members the app
// calls. The view gets the click listener and shrinks while it is pressed.
package com.thekhaeng.pushdownanim;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class PushDownAnim {
	
	/** setScale's mode: the view shrinks by the given number of pixels on each side. */
	private static final int MODE_STATIC_DP = 1;
	
	private final View view;
	private int mode = MODE_STATIC_DP;
	/**
	 * Before setScale is called, scale is 0 and the view keeps its size, where the library shrinks
	 * it by default.
	 */
	private float scale;
	
	private PushDownAnim(View view) {
		this.view = view;
	}
	
	@SuppressLint("ClickableViewAccessibility")
	public static PushDownAnim setPushDownAnimTo(View view) {
		final PushDownAnim anim = new PushDownAnim(view);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					v.animate().scaleX(anim.pressedScale(v.getWidth())).scaleY(anim.pressedScale(v.getHeight())).setDuration(50);
				} else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
					v.animate().scaleX(1f).scaleY(1f).setDuration(125);
				}
				return false;
			}
		});
		return anim;
	}
	
	/** With MODE_STATIC_DP, scale is the number of pixels; with any other mode, the scale factor. */
	public PushDownAnim setScale(int mode, float scale) {
		this.mode = mode;
		this.scale = scale;
		return this;
	}
	
	public PushDownAnim setOnClickListener(View.OnClickListener listener) {
		view.setOnClickListener(listener);
		return this;
	}
	
	private float pressedScale(int size) {
		if (mode != MODE_STATIC_DP) {
			return scale;
		}
		// The library reads this scale as dp, but here it is pixels.
		return size > 2 * scale ? (size - 2 * scale) / size : 1f;
	}
}
