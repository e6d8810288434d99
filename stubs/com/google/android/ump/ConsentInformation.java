// Stand-in for the User Messaging Platform's ConsentInformation. There is no consent server: consent
// is required until the user has dismissed a form once, and that is kept in the app's
// SharedPreferences for later launches.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final String OBTAINED = "obtained";

    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    /** The update answers later, on the main thread. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    /** Returns whether a consent form is available: the stand-in's form always is. */
    public boolean isConsentFormAvailable() {
        return true;
    }

    /** Returns the consent status. */
    public ConsentStatus getConsentStatus() {
        return preferences.getBoolean(OBTAINED, false) ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
    }

    void setObtained() {
        preferences.edit().putBoolean(OBTAINED, true).apply();
    }

    public enum ConsentStatus {
        REQUIRED, OBTAINED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
