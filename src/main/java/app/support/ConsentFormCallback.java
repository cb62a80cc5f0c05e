/*
 * Consent flow callbacks: show() runs before the form loads, and onConsentFailed receives an error
 * or null.
 */
package app.support;

import com.google.android.ump.FormError;

public interface ConsentFormCallback {
   void onConsentFailed(FormError formError);

   void show();
}
