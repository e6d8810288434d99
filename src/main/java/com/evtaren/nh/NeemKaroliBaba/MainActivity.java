/*
 * Shows a random quote from a fixed list, with a bottom banner ad, a consent flow and an options
 * menu. onCreate applies the theme and layout, attaches and loads the banner, starts the
 * asynchronous consent check and wires the quote button. The consent path runs from the info
 * update to loadConsentForm, which keeps the latest form in consentForm, shows it when consent is
 * required and reloads it after each dismissal, so the menu's showConsentForm has a form to show.
 * The first quote tap hides the buttons held in secondActivityButton and thirdActivityButton, and
 * the share item sends whatever quote text is on screen.
 */
package com.evtaren.nh.NeemKaroliBaba;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Random;

public class MainActivity extends AppCompatActivity {
    /**
     * Holds 38 entries. Each ends with a newline, a tab and an attribution, so the TextView shows
     * the attribution on its own indented line and the share item sends it along with the quote.
     */
    private final String[] quotes = {"If you cannot love each other, you cannot achieve your goal\n\t --- Neem Karoli Baba",
            "This world is all attachment. Yet you get worried because you are attached\n\t --- Neem Karoli Baba",
            "When you are sad or in pain or sick or you witness any cremation then you actually learn the many truths of life\n\t --- Neem Karoli Baba",
            "Forgiveness is the greatest weapon, because a saint so armed is unperturbable he can give up anger immediately\n\t --- Neem Karoli Baba",
            "The best form to see God in... is in every form\n\t --- Neem Karoli Baba",
            "Clear the mind of all worldly things. If you can't control your mind, how will you realize God?\n\t --- Neem Karoli Baba",
            "A pure woman is better than a hundred yogis. Women are more open to love God\n\t --- Neem Karoli Baba",
            "Never put anyone out of your heart...\n\t --- Neem Karoli Baba",
            "Money should be used to help others\n\t --- Neem Karoli Baba",
            "Attachment is the strongest block to realization\n\t --- Neem Karoli Baba",
            "Love is the strongest medicine\n\t --- Neem Karoli Baba",
            "Whoever works for God, his work will be done by itself\n\t --- Neem Karoli Baba",
            "Keep God in your heart like you keep money in the bank\n\t --- Neem Karoli Baba",
            "It's better to see God in everything than to try to figure it out\n\t --- Neem Karoli Baba",
            "Love is the strongest medicine. It is more powerful than electricity\n\t --- Neem Karoli Baba",
            "Every line of the Hanuman Chalisa is a Mahamantra\n\t --- Neem Karoli Baba",
            "You can plan for a hundred years. But you don't know what will happen the next moment\n\t --- Neem Karoli Baba",
            "Meditate like Christ...He lost himself in love\n\t --- Neem Karoli Baba",
            "Even if a person hurts you, give him love. The worst punishment is to throw someone out of your heart... You should love everyone as God, and love each other. If you cannot love each other, you cannot achieve your goal\n\t --- Neem Karoli Baba",
            "Total truth is necessary. You must live by what you say\n\t --- Neem Karoli Baba",
            "See all women as mothers, serve them as your mother. When you see the entire world as the mother, the ego falls away\n\t --- Neem Karoli Baba",
            "Often one goes for one thing and finds another\n\t --- Neem Karoli Baba",
            "Everything is impermanent, except the love of God\n\t --- Neem Karoli Baba",
            "Cleanse the mirror of your heart, and you will see God\n\t --- Neem Karoli Baba",
            "It is not necessary to meet your guru on the physical plane. The guru is not external\n\t --- Neem Karoli Baba",
            "Love everyone, serve everyone, remember God, and tell the truth\n\t --- Neem Karoli Baba",
            "I don't want anything. I exist only to serve others\n\t --- Neem Karoli Baba",
            "Whatever may be guru - he may be a lunatic or a common person. Once you have accepted him, he is the lord of lords\n\t --- Neem Karoli Baba",
            "All religions are the same. They all lead to God. God is everybody\n\t --- Neem Karoli Baba",
            "The best form in which to worship God is every form\n\t --- Neem Karoli Baba",
            "The whole universe is our home and all residing in it belong to our family... instead of trying to see God in a particular appearance, it is better to see him in everything\n\t --- Neem Karoli Baba",
            "Lust, Greed, Anger, Attachment - These are all paths to hell\n\t --- Neem Karoli Baba",
            "See God in everyone. It is deception to teach by individual differences and karma\n\t --- Neem Karoli Baba",
            "The best service you can do is to keep your thoughts on God. Keep God in mind every minute\n\t --- Neem Karoli Baba",
            "The eyes of a saint are always concentrated on the supreme self. the minute he is aware of himself, sainthood is lost\n\t --- Neem Karoli Baba",
            "I am everybody’s guru\n\t --- Neem Karoli Baba",
            "I am the father of the world. The whole world is my child\n\t --- Neem Karoli Baba",
            "I have no powers. I don't know anything\n\t --- Neem Karoli Baba"};
    /**
     * These four views are looked up in onCreate after setContentView. The click listener is
     * registered only after they are set, so showRandomQuote never sees them null.
     */
    TextView quoteText;
    Button moreQuotesButton;
    Button secondActivityButton;
    Button thirdActivityButton;
    private FrameLayout adContainer;
    private AdView adView;

    private ConsentForm consentForm;
    private ConsentInformation consentInfo;

    /**
     * Converts the screen width from pixels to density-independent pixels for the adaptive banner.
     * For example, 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392. The
     * size is computed for the current orientation only.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Ignores the status, so nothing in this class waits for initialization to finish before
     * loading the banner.
     */
    private static void onAdsInitialized(InitializationStatus adsInitializationStatus) {
    }

    /**
     * Uses a fresh Random on each tap. nextInt(quotes.length) returns 0 to 37 here, so the same
     * quote can come up twice in a row. GONE also removes the two buttons from the layout, and
     * nothing in this class makes them visible again. The label is set to "More Quotes" on every
     * tap, so it changes only on the first one.
     */
    private void showRandomQuote(View view) {
        secondActivityButton.setVisibility(View.GONE);
        thirdActivityButton.setVisibility(View.GONE);
        Random random = new Random();
        int index = random.nextInt(quotes.length);
        String quote = quotes[index];
        quoteText.setText(quote);
        quoteText.setTextIsSelectable(false);
        moreQuotesButton.setText("More Quotes");
    }

    /**
     * Builds a default request, applies the adaptive size and loads into adView. The SDK expects
     * the ad unit ID and the size to be set before loadAd, so onCreate sets the ID first and the
     * size is applied here just before the load.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    /**
     * Loads a consent form into consentForm. It is shown at once only when
     * consentInfo.getConsentStatus() equals REQUIRED.
     */
    public void loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm form) {
                        // Each successful load replaces the stored form, so showConsentForm
                        // always uses the latest one.
                        consentForm = form;


                        if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    MainActivity.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            consentInfo.getConsentStatus();
                                            // Loading again after dismissal means the stored form
                                            // is replaced by a new one before the menu can show it
                                            // again.
                                            loadConsentForm();
                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    // Load failures are ignored, and consentForm keeps its previous value,
                    // which may still be null.
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                });
    }

    /**
     * Does nothing while consentForm is still null. That happens when the info update failed, when
     * no form was available, or when the load has not finished yet. On dismissal it loads a new
     * form, so the next menu tap shows that new form.
     */
    public void showConsentForm() {
        if (consentForm != null) {
            consentForm.show(
                    this,
                    new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(FormError e) {
                            loadConsentForm();
                        }
                    });
        }
    }

    /**
     * Starts SecondActivity on top of this one. The View argument is not used.
     */
    public void buttonClick(View view) {
        Intent newIntent = new Intent(this, SecondActivity.class);
        startActivity(newIntent);
    }

    /**
     * Starts ThirdActivity the same way, and the View argument is likewise unused.
     */
    public void buttonImage(View view) {
        Intent newIntent = new Intent(this, ThirdActivity.class);
        startActivity(newIntent);
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the activities beneath it in the task that share
        // its affinity. System.exit(0) then ends the whole process, so back from this screen does
        // not return to any earlier activity.
        finishAffinity();
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the layout's views are
        // inflated with it.
        setTheme(R.style.Theme_NeemKaroliBaba);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialization runs asynchronously, and the banner load below starts right away without
        // waiting for the callback.
        MobileAds.initialize(this, initializationStatus -> onAdsInitialized(initializationStatus));

        // The AdView is created in code and added to the container. Its ad unit ID is set before
        // loadBannerAd because a load needs it.
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_MAIN_BANNER_AD_UNIT_ID");
        adContainer.addView(adView);
        loadBannerAd();


        // Marks the user as not under the age of consent for this request.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();

        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        // The update is asynchronous. A form is loaded only if consentInfo.isConsentFormAvailable()
        // is true on success.
        consentInfo.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener(){
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        if (consentInfo.isConsentFormAvailable()) {
                            loadConsentForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    // Failures are ignored. In that case no form is loaded, and showConsentForm
                    // stays a no-op for this activity instance.
                    @Override
                    public void onConsentInfoUpdateFailure(FormError requestConsentError) {
                    }
                });

        quoteText = findViewById(R.id.textView);
        moreQuotesButton = findViewById(R.id.button);
        secondActivityButton = findViewById(R.id.button2);
        thirdActivityButton = findViewById(R.id.button3);
        moreQuotesButton.setOnClickListener(view -> showRandomQuote(view));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // show_items returns true at once. info_item, share_menu_item and any other id reach the
        // superclass call and return its result.
        switch (item.getItemId()) {
            case R.id.show_items:
                showConsentForm();
                return true;
            case R.id.info_item:
                String text = "All Rights Reserved © Example Apps 2022";
                Toast.makeText(this, text, Toast.LENGTH_LONG).show();
                break;
            case R.id.share_menu_item:
                // Shares the TextView's current text, which after a quote tap is the full quote
                // with its attribution line. The chooser lets the user pick the target app each
                // time.
                String message = quoteText.getText().toString();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(shareIntent, "Sharing is caring :"));

                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
