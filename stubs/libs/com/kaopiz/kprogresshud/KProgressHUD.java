// Stand-in for the KProgressHUD library, which no registry here serves: only the members the app
// calls. A dialog with a label, a determinate progress bar and a details line.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
	
	public enum Style { BAR_DETERMINATE }
	
	private final Dialog dialog;
	private final TextView label;
	private final ProgressBar bar;
	private final TextView details;
	
	public KProgressHUD(Context context) {
		dialog = new Dialog(context);
		dialog.setCancelable(false);
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER);
		box.setPadding(48, 48, 48, 48);
		box.setBackgroundColor(0xCC000000);
		label = new TextView(context);
		label.setTextColor(0xFFFFFFFF);
		bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		details = new TextView(context);
		details.setTextColor(0xFFFFFFFF);
		box.addView(label);
		box.addView(bar, new LinearLayout.LayoutParams(400, LinearLayout.LayoutParams.WRAP_CONTENT));
		box.addView(details);
		dialog.setContentView(box);
	}
	
	/** BAR_DETERMINATE is the only style, and the bar is always shown. */
	public KProgressHUD setStyle(Style style) {
		return this;
	}
	
	public KProgressHUD setLabel(String text) {
		// A null label leaves an empty line here, where the library hides the label, and the same
		// holds for the details line.
		label.setText(text);
		return this;
	}
	
	public KProgressHUD setMaxProgress(int max) {
		bar.setMax(max);
		return this;
	}
	
	public void setProgress(int progress) {
		bar.setProgress(progress);
	}
	
	public KProgressHUD setDetailsLabel(String text) {
		details.setText(text);
		return this;
	}
	
	public KProgressHUD show() {
		dialog.show();
		return this;
	}
	
	public void dismiss() {
		dialog.dismiss();
	}
}
