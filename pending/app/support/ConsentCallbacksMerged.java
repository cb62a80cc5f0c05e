package app.support;

// Parked in pending/, out of the build: the library methods of ConsentCallbacks with the interfaces they implement:
// Firebase Messaging's service-start retry continuation (then), a Yandex Mobile Ads mapper (a) and an AppLovin
// touch function (apply). The app uses onConsentInfoUpdateSuccess only (ConsentManager).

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

public final class ConsentCallbacksMerged implements Mapper, Continuation, vz.g_2.a_2 {
    public final Object once;
    public final Object listener;
    public final boolean lr;

    public ConsentCallbacksMerged(Object once, Object listener, boolean lr) {
        this.once = once;
        this.listener = listener;
        this.lr = lr;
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
    public List a(int index, p32 item, int[] indices) {
        return vz.f((vz) this.once, (vz.c_2) this.listener, this.lr, index, item, indices);
    }

    @Override
    public Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.c((com.applovin.impl.sdk.ad.b_2) this.once, (MotionEvent) this.listener,
                this.lr, (v4_2) obj);
    }
}
