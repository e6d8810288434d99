/*
 * Shows seven fixed drawables in an ImageSwitcher with slide animations and a bottom banner.
 * onCreate sets up the banner, installs a factory whose image views start on img1, and sets the in
 * and out animations. nextImageButton then steps currentIndex through imageIds in a loop and swaps
 * the shown image.
 */
package com.evtaren.nh.NeemKaroliBaba;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

public class ThirdActivity extends AppCompatActivity {
    ImageSwitcher imageSwitcher;
    Button nextButton;

    /**
     * The array order is the display order. imageCount is taken from its length when the instance
     * is created.
     */
    int imageIds[] = {R.drawable.img1,
            R.drawable.img2,
            R.drawable.img3,
            R.drawable.img4,
            R.drawable.img5,
            R.drawable.img6,
            R.drawable.img7};
    int imageCount = imageIds.length;
    /**
     * Starts at -1 so that the first step lands on index 0.
     */
    int currentIndex = -1;
    private FrameLayout adContainer;
    private AdView adView;

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private static void onAdsInitialized(InitializationStatus adsInitializationStatus) {
    }

    /**
     * The switcher calls the factory once for each of its two child views, so both start on img1,
     * the same image the first step loads.
     */
    private View createImageView() {
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.img1);
        return imageView;
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    /**
     * Wraps after the last image: from index 6 the next step gives 7, which equals imageCount, so
     * it resets to 0. The first call goes to index 0 and slides in img1, which is already on
     * screen.
     */
    public void nextImageButton(View view) {
        currentIndex += 1;
        if (currentIndex == imageCount)
            currentIndex = 0;
        imageSwitcher.setImageResource(imageIds[currentIndex]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_NeemKaroliBaba);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third);

        MobileAds.initialize(this, initializationStatus -> onAdsInitialized(initializationStatus));

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_THIRD_BANNER_AD_UNIT_ID");
        adContainer.addView(adView);
        loadBannerAd();

        imageSwitcher = findViewById(R.id.imageSwitcher);
        nextButton = findViewById(R.id.next_button);
        imageSwitcher.setFactory(() -> createImageView());

        // The current image slides out to the right while the next one slides in from the left.
        Animation outAnimation = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
        Animation inAnimation = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);

        imageSwitcher.setOutAnimation(outAnimation);
        imageSwitcher.setInAnimation(inAnimation);
    }
}
