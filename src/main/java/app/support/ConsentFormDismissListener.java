/*
 * Receives the consent form dismissal and routes it by $r8$classId. Id 0 passes the error to a
 * ConsentFormCallback, and any other id tells a StartActivity that consent is done.
 */
package app.support;

import com.easy.all.language.translate.ui.start.StartActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import java.util.Objects;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
   // Selects which receiver the dismissal is forwarded to
   public final int $r8$classId;
   public final Object $tmp0;

   /**
    * The object must match the id, a ConsentFormCallback for 0 and a StartActivity for anything
    * else; otherwise the cast on dismissal throws.
    */
   public ConsentFormDismissListener(Object obj, int i) {
      this.$r8$classId = i;
      this.$tmp0 = obj;
   }

   @Override
   public final void onConsentFormDismissed(FormError loadAndShowError) {
      Object target = this.$tmp0;
      switch (this.$r8$classId) {
         case 0:
            Objects.toString(loadAndShowError);
            ((ConsentFormCallback) target).onConsentFailed(loadAndShowError);
            return;
         // StartActivity always receives true, whether or not an error came back.
         default:
            if (loadAndShowError != null) {
               loadAndShowError.getMessage();
            }
            ((StartActivity) target).onConsentDone(true);
            return;
      }
   }
}
