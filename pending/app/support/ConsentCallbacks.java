package app.support;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.applovin.impl.v4_2;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.yandex.mobile.ads.impl.p32;
import com.yandex.mobile.ads.impl.vz;

import app.analytics.EventReporter;
import executor.TaskExecutor;
import java.util.List;
import mapping.Mapper;

/**
 * One object serves several callback interfaces. What once, listener and lr hold depends on which
 * method will be called, and each method casts them to the types it needs.
 */
public final class ConsentCallbacks implements ConsentInformation.OnConsentInfoUpdateSuccessListener, Mapper, Continuation,
        vz.g_2.a_2 {
    public final Object once;
    public final Object listener;
    public final boolean lr;

    public ConsentCallbacks(Object once, Object listener, boolean lr) {
        this.once = once;
        this.listener = listener;
        this.lr = lr;
    }

    /**
     * Form used for consent updates, where once is the ConsentManager and listener is the form
     * callback.
     */
    public ConsentCallbacks(boolean lr, ConsentManager once, ConsentFormCallback listener) {
        this.lr = lr;
        this.once = once;
        this.listener = listener;
    }

    @Override
    public Object then(Task task) {
        // then needs once to be a Context and listener an Intent. The task result is unboxed, so a
        // null result throws. Any other result returns the same task.
        if (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402)
            return (com.google.firebase.messaging.h_2.a((Context) this.once, (Intent) this.listener, this.lr))
                    .continueWith(new TaskExecutor(0), new com.applovin.impl.sdk.ad.f_2(25));

        return task;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        final ConsentManager manager = (ConsentManager) this.once;
        // Only the first success callback goes on. The flag is set before any other work, so a
        // repeated callback does nothing.
        if (manager.consentRequested) return;

        manager.consentRequested = true;
        if (manager.gatherJob != null) {
            manager.gatherJob.cancel(null);
        }

        final ConsentFormCallback callback = (ConsentFormCallback) this.listener;
        // When lr is false, no form is shown and the callback gets a null error.
        if (this.lr) {
            EventReporter.logEvent2("DT_Gdpr_show", null);

            // The flag is stored and show is called before the form is loaded.
            KvStore.putValue(Boolean.TRUE, "SHOW_GDPR_DIALOG");
            callback.show();

            ConsentFormDismissListener dismissListener = new ConsentFormDismissListener(callback, 0);
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(manager.activity, dismissListener);
        } else {
            callback.onConsentFailed(null);
        }
    }

    @Override
    public List a(int index, p32 item, int[] indices) {
        return vz.f((vz) this.once, (vz.c_2) this.listener, this.lr, index, item, indices);
    }

    @Override
    public Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.c((com.applovin.impl.sdk.ad.b_2) this.once, (MotionEvent) this.listener,
                this.lr, (v4_2) obj);
    }
}
