/*
 * Packs a WeatherActivity and an integer kind into one Kotlin lambda object. Called with no
 * argument, kind 0 either opens location settings and starts a GPS permission watcher or shows a
 * dialog, and every other kind returns the activity's back-press handling. Called with one
 * argument, it hands the value to a WeatherViewCallback built with the same activity and kind.
 */
package app.ui.weather;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwnerKt;

import app.adid.SystemProperties;
import app.floating.SwitchLambda;
import app.ui2.AlertHelper;

import com.easy.all.language.translate.ui.weather.WeatherActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WeatherActivityAction implements Function0<Object>, Function1<Object, Object> {
   public final WeatherActivity activity;
   public final int kind;

   public WeatherActivityAction(WeatherActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      WeatherActivity activity = this.activity;
      switch (kind) {
         case 0:
            int defaultState = WeatherActivity.DEFAULT_STATE;
            // TextUtils.isEmpty is true for null as well as "", so an absent property also leads
            // to the dialog branch.
            if (!TextUtils.isEmpty(SystemProperties.getProperty("ro.vivo.os.version"))) {
               activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
               // An earlier job gets cancel(null) before the field is overwritten, so only the newest
               // watcher stays tracked.
               Job locationRefreshJobs = activity.locationRefreshJobs;
               if (locationRefreshJobs != null) {
                  locationRefreshJobs.cancel(null);
               }
               // The watcher runs in the activity's lifecycleScope, so it is cancelled with the
               // activity's lifecycle as well as by the next run of this branch.
               activity.locationRefreshJobs = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GpsPermissionWatcher(activity, null));
            } else {
               AlertHelper.showDialog(activity, new SwitchLambda(4));
            }
            return Unit.INSTANCE;
         default:
            return WeatherActivity.handleBackPress(activity);
      }
   }

   /**
    * As a click listener, LiveData observer or location callback the kind is a
    * WeatherViewCallback kind, and the value goes to that branch.
    */
   @Override
   public final Object invoke(Object value) {
      new WeatherViewCallback(this.activity, this.kind).invoke(value);
      return Unit.INSTANCE;
   }
}
