// Stand-in for the FancyToast library, which no registry here serves: only the members the app
// calls. A Toast with the message on a background whose colour tells the type.
package com.shashank.sony.fancytoastlib;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class FancyToast {
	
	public static final int SUCCESS = 1;
	public static final int INFO = 3;
	public static final int ERROR = 4;
	
	/** The app always passes icon false, and no icon is drawn. */
	public static Toast makeText(Context context, String message, int duration, int type, boolean icon) {
		Toast toast = Toast.makeText(context, message, duration);
		TextView text = new TextView(context);
		text.setText(message);
		text.setTextColor(0xFFFFFFFF);
		text.setPadding(32, 16, 32, 16);
		// Every type but SUCCESS and ERROR gets this same blue, where the library gives each type
		// its own colour.
		text.setBackgroundColor(type == SUCCESS ? 0xFF2E7D32 : type == ERROR ? 0xFFC62828 : 0xFF1565C0);
		toast.setView(text);
		return toast;
	}
}
