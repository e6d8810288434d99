// Stand-in for the Google Mobile Ads SDK's InterstitialAd: with no ad network, every load hands
// over a placeholder, and showing it shows a toast in place of the full-screen ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private InterstitialAd() {
    }

    /** A real load answers later, so the placeholder is handed over on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        Toast.makeText(activity, "Interstitial ad", Toast.LENGTH_SHORT).show();
    }
}
