/*
 * Fills the view model's backgroundData with the weather background list, read from the KvStore
 * cache while it is fresh and otherwise fetched from the API. A fetched list is cached together
 * with its time, and results are dropped once the view model's load job is null or cancelled.
 */
package app.ui.weather;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import androidx.lifecycle.MutableLiveData;

import app.api.Api;
import app.api.ApiResponse;
import app.api.ItemsWrapper;
import app.config.WeatherUtils;
import app.core.ClipboardReader;
import app.support.KvStore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class WeatherBackgroundFetch extends SuspendLambda implements Function2<Object, Object, Object> {
   public final WeatherViewModel viewModel;

   public WeatherBackgroundFetch(WeatherViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public Continuation create(Object value, Continuation completion) {
      return new WeatherBackgroundFetch(this.viewModel, completion);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((WeatherBackgroundFetch)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      boolean initialized = KvStore.initialized;
      WeatherUtils config = WeatherUtils.instance;
      boolean hasCache = KvStore.containsKey("KEY_WEATHERBG_CACHE");
      WeatherViewModel viewModel = this.viewModel;
      MutableLiveData backgroundData = viewModel.backgroundData;
      // The cached background is reused for up to seven days.
      if (hasCache && System.currentTimeMillis() - KvStore.getLong("KEY_WEATHERBG_CACHE_TIME", 0L) <= 604800000L) {
         ItemsWrapper cached = (ItemsWrapper)KvStore.getObject(ItemsWrapper.class, "KEY_WEATHERBG_CACHE");
         // An unreadable cache entry is removed and null is still posted without a fetch, so the
         // next run finds no key and goes to the API.
         if (cached == null) {
            KvStore.remove("KEY_WEATHERBG_CACHE");
         }
         backgroundData.postValue(cached);
      } else {
         try {
            ApiResponse resp = (ApiResponse)Api.getInstance().getWeatherBackground(ClipboardReader.buildRequest()).execute().body();
            Job job = viewModel.job;
            // Nothing is posted or cached unless the job is live, the code is 0 and data is
            // present.
            if (job != null && !job.isCancelled() && resp != null && resp.getCode() == 0 && resp.getData() != null) {
               ItemsWrapper items = (ItemsWrapper)resp.getData();
               if (items != null) {
                  KvStore.putValue(items, "KEY_WEATHERBG_CACHE");
                  long now = System.currentTimeMillis();
                  KvStore.putValue(Long.valueOf(now), "KEY_WEATHERBG_CACHE_TIME");
                  backgroundData.postValue(items);
               }
            }
         } catch (Exception e) {
            // On a failed request backgroundData keeps its previous value and the cache is
            // untouched.
            e.printStackTrace();
         }
      }

      return Unit.INSTANCE;
   }
}
