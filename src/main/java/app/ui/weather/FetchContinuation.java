/*
 * Stores the suspended state of WeatherActivity.restartAfterDelay; when resumed, invokeSuspend
 * saves the incoming result, sets the sign bit of label and calls restartAfterDelay again with
 * itself so it can continue from the step it stopped at.
 */
package app.ui.weather;

import com.easy.all.language.translate.ui.weather.WeatherActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for WeatherActivity.restartAfterDelay.
public final class FetchContinuation extends ContinuationImpl {
   public WeatherActivity savedActivity;
   public final WeatherActivity activity;
   public Object result;
   public int label;

   public FetchContinuation(WeatherActivity activity, ContinuationImpl completion) {
      super(completion);
      this.activity = activity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return WeatherActivity.restartAfterDelay(this.activity, this);
   }
}
