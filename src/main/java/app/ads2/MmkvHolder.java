/*
 * Provides a single shared MMKV instance on demand. Before opening it, the MMKV library is
 * initialized with SdkManager's app context if no caller has done so yet.
 */
package app.ads2;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public abstract class MmkvHolder {
    /**
     * Shared with SdkManager.init; compareAndSet lets one caller run MMKV.initialize, and a throw
     * resets the flag so a later call can try again.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static volatile MMKV mmkv;

    public static MMKV getMmkv() {
        // Double-checked locking: the volatile field lets later calls return without taking the
        // lock.
        if (mmkv == null) {
            synchronized (MmkvHolder.class) {
                if (mmkv == null) {
                    if (!initialized.get()) {
                        Context context = SdkManager.appContext;
                        // Without a stored context, initialization is skipped in this call.
                        if (context != null && initialized.compareAndSet(false, true)) {
                            try {
                                MMKV.initialize(context);
                            } catch (Throwable ignored) {
                                initialized.set(false);
                            }
                        }
                    }
                    mmkv = MMKV.mmkvWithID("9CnHI9oXPB2TI5LpnRnq");
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        return mmkv;
    }

    /** Other name of getMmkv. */
    public static MMKV mmkv() {
        return getMmkv();
    }
}
