package app.ui.weather;

import Lb.A0_2;
import Lb.E_2;

import androidx.lifecycle.K_2;

import app.api.Api;
import app.api.ApiResponse;
import app.api.ItemsWrapper;
import app.config.WeatherUtils;
import app.core.ClipboardReader;
import app.support.KvStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeatherBackgroundFetch extends rb.h_2 implements Function2 {
   public final WeatherViewModel viewModel;

   public WeatherBackgroundFetch(WeatherViewModel viewModel, pb.c_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public pb.c_2 create(Object value, pb.c_2 completion) {
      return new WeatherBackgroundFetch(this.viewModel, completion);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((WeatherBackgroundFetch)this.create((E_2)scope, (pb.c_2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      qb.a_2 suspended = qb.a_2.COROUTINE_SUSPENDED;
      d4.g_2.J(result);
      boolean initialized = KvStore.initialized;
      WeatherUtils config = WeatherUtils.instance;
      // A missing cache time reads as 0, so without a fresh entry the server is asked instead.
      boolean hasCache = KvStore.containsKey("KEY_WEATHERBG_CACHE");
      WeatherViewModel viewModel = this.viewModel;
      K_2 backgroundData = viewModel.backgroundData;
      // The cached background is reused for up to seven days.
      if (hasCache && System.currentTimeMillis() - KvStore.getLong("KEY_WEATHERBG_CACHE_TIME", 0L) <= 604800000L) {
         // A cache hit makes no network request.
         ItemsWrapper cached = (ItemsWrapper)KvStore.getObject(ItemsWrapper.class, "KEY_WEATHERBG_CACHE");
         if (cached == null) {
            KvStore.remove("KEY_WEATHER_CACHE");
         }
         backgroundData.i(cached);
      } else {
         try {
            ApiResponse resp = (ApiResponse)Api.getInstance().getWeatherBackground(ClipboardReader.getRequestKey()).execute().b;
            A0_2 job = viewModel.job;
            // Results are kept only while the view model's job exists and is not cancelled, the
            // code is 0 and data is present.
            if (job != null && !job.isCancelled() && resp != null && resp.getCode() == 0 && resp.getData() != null) {
               ItemsWrapper items = (ItemsWrapper)resp.getData();
               if (items != null) {
                  // The items are saved before their time, then published to observers.
                  KvStore.putValue(items, "KEY_WEATHERBG_CACHE");
                  long now = System.currentTimeMillis();
                  KvStore.putValue(Long.valueOf(now), "KEY_WEATHERBG_CACHE_TIME");
                  backgroundData.i(items);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return Unit.INSTANCE;
   }
}
