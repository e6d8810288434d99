// Stand-in for the User Messaging Platform's ConsentForm: a plain dialog stands for the form, and
// dismissing it gives consent.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public class ConsentForm {
    ConsentForm() {
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("This dialog stands for the consent form.")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    UserMessagingPlatform.getConsentInformation(activity).setObtained();
                    listener.onConsentFormDismissed(null);
                })
                .show();
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
