// Stand-in for the Animatoo library, which no registry here serves: only the member the app calls.
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

/**
 * Uses the platform's fade animations, not the library's own.
 */
public class Animatoo {
	
	/** Fades between the activity that is leaving and the one that was just started. */
	public static void animateFade(Context context) {
		((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
