// Stand-in for the ad service, which is not rebuilt here: no ad network can be reached, so it
// serves no ads. Initializing reports an error to the added listeners, and no placement is ever
// ready.
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
	
	/** How a shown ad ended; never reported here, since no ad is shown. */
	public enum FinishState { }
	
	public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }
	
	private static final List<IUnityAdsListener> listeners = new ArrayList<>();
	
	public static void addListener(IUnityAdsListener listener) {
		listeners.add(listener);
	}
	
	public static void initialize(Activity activity, String gameId, boolean testMode) {
		// gameId and testMode are ignored, and listeners hear of the failure during this call
		// rather than later.
		report(UnityAdsError.INITIALIZE_FAILED, "No ad network can be reached");
	}
	
	public static boolean isReady(String placementId) {
		return false;
	}
	
	public static void show(Activity activity, String placementId) {
		report(UnityAdsError.SHOW_ERROR, "No ad is ready for " + placementId);
	}
	
	private static void report(UnityAdsError error, String message) {
		for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
			listener.onUnityAdsError(error, message);
		}
	}
}
