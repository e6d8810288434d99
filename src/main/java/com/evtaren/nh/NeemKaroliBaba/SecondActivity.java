/*
 * Shows scrollable text with a bottom banner and preloads an interstitial ad that is shown when
 * the user goes back. onCreate registers a back callback first, then sets up the banner, makes the
 * TextView scroll and starts the asynchronous interstitial load. The load's callbacks fill or
 * clear interstitialAd. The back callback reads that field, so the interstitial appears only if
 * the load finished before back is pressed.
 */
package com.evtaren.nh.NeemKaroliBaba;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class SecondActivity extends AppCompatActivity {
    /**
     * Null until onAdLoaded runs, and set back to null if the load fails. Only the back callback
     * reads it.
     */
    private InterstitialAd interstitialAd;
    private FrameLayout adContainer;
    private AdView adView;

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Divides the pixel width by the density and truncates the result to whole dp, as the
        // other screens do.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private static void onAdsInitialized(InitializationStatus adsInitializationStatus) {
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_NeemKaroliBaba);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();

        // Constructed enabled, so it takes over back handling from the default behaviour as soon
        // as it is added.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (interstitialAd != null) {
                    interstitialAd.show(SecondActivity.this);
                    // The activity finishes right after show is called, so this screen is not
                    // returned to once the interstitial is closed.
                    finish();
                } else {
                    // Steps aside so the dispatcher runs the default back, which finishes.
                    setEnabled(false);
                    dispatcher.onBackPressed();
                }
            }
        };
        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        dispatcher.addCallback(this, callback);

        MobileAds.initialize(this, initializationStatus -> onAdsInitialized(initializationStatus));

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_SECOND_BANNER_AD_UNIT_ID");
        adContainer.addView(adView);
        loadBannerAd();

        TextView textView = findViewById(R.id.another_textview);
        // Lets the TextView scroll its own text by touch without a surrounding ScrollView.
        textView.setMovementMethod(new ScrollingMovementMethod());
        // Loads in the background. A back press before the load completes takes the default path,
        // and no ad is shown.
        InterstitialAd.load(
                this,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("ContentValues", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ContentValues", loadAdError.getMessage());
                        interstitialAd = null;
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu2, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only info_item is handled here. Every item, handled or not, ends with the superclass's
        // result.
        switch (item.getItemId()) {
            case R.id.info_item:
                String text = "All Rights Reserved © Example Apps 2022";
                Toast.makeText(this, text, Toast.LENGTH_LONG).show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
