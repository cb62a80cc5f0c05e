/*
 * Runs as a one-shot coroutine body that fetches weather alerts for a location request and, on a
 * good response, caches them in KvStore and posts them to the view model's alertData. It never
 * suspends: the request runs inline, and invokeSuspend returns Unit whether or not anything was
 * fetched.
 */
package app.ui.weather;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import app.api.Api;
import app.api.ApiResponse;
import app.api.LocationAlerts;
import app.api.LocationRequest2;
import app.config.WeatherUtils;
import app.support.KvStore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class WeatherAlertFetch extends SuspendLambda implements Function2<Object, Object, Object> {
   public final LocationRequest2 request;
   public final WeatherViewModel viewModel;

   public WeatherAlertFetch(LocationRequest2 request, WeatherViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.request = request;
      this.viewModel = viewModel;
   }

   @Override
   public Continuation create(Object value, Continuation completion) {
      return new WeatherAlertFetch(this.request, this.viewModel, completion);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((WeatherAlertFetch)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure.
      ResultKt.throwOnFailure(result);
      long now = System.currentTimeMillis();
      boolean initialized = KvStore.initialized;
      // Alerts are fetched at most once every three hours.
      if (now - KvStore.getLong("zznkjabtwkle", 0L) > 10800000L) {
         try {
            Object body = Api.getInstance().getWeatherAlert(this.request).execute().body();
            WeatherViewModel vm = this.viewModel;
            ApiResponse resp = (ApiResponse)body;
            Job job = vm.job;
            // A null or cancelled load job, a nonzero code or missing data drops the response
            // without touching the timestamp, so the next call tries again.
            if (job != null && !job.isCancelled() && resp != null && resp.getCode() == 0 && resp.getData() != null) {
               LocationAlerts alerts = (LocationAlerts)resp.getData();
               if (alerts != null) {
                  WeatherUtils config = WeatherUtils.instance;
                  KvStore.putValue(alerts, "KEY_WEATHER_ALERT_CACHE");
                  long cacheTime = System.currentTimeMillis();
                  KvStore.putValue(Long.valueOf(cacheTime), "KEY_WEATHER_ALERT_CACHE_TIME");
                  long fetchTime = System.currentTimeMillis();
                  KvStore.putValue(Long.valueOf(fetchTime), "zznkjabtwkle");
                  vm.alertData.postValue(alerts);
               }
            }
         } catch (Exception e) {
            // Failures of the request or of the casts are only printed; the cache and the
            // timestamp stay as they were.
            e.printStackTrace();
         }
      }

      return Unit.INSTANCE;
   }
}
