/*
 * Keeps the weather screen's state as seven untyped MutableLiveData fields plus the Job of the
 * latest load. Every load entry point goes through launchLoad, which starts a LoadTask in
 * viewModelScope on the IO dispatcher and keeps its Job. The fetch coroutines read that Job and
 * drop their results once it is null or cancelled.
 */
package app.ui.weather;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.api.ItemsWrapper;
import app.weather.model.WeatherResponse;

public final class WeatherViewModel extends ViewModel {
   public final MutableLiveData weatherData = new MutableLiveData();
   public final MutableLiveData forecastData = new MutableLiveData();
   public final MutableLiveData indexData = new MutableLiveData();
   public final MutableLiveData lifeData = new MutableLiveData();
   public final MutableLiveData aqiData = new MutableLiveData();
   public final MutableLiveData backgroundData = new MutableLiveData();
   public final MutableLiveData alertData = new MutableLiveData();
   /**
    * Each launchLoad replaces this with the newest Job; an earlier one is not cancelled here.
    */
   public Job job;

   public final void launchLoad() {
      // viewModelScope cancels the load when the view model is cleared.
      this.job = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadTask(this, null));
   }

   /** The names the weather screen uses: each (re)loads through launchLoad. */
   public final void loadWeather() {
      launchLoad();
   }

   public final void refreshWeather() {
      launchLoad();
   }

   public final void refresh() {
      launchLoad();
   }

   public final Job getWeatherJob() {
      return this.job;
   }

   /** weatherData and backgroundData under the names WeatherViewCallback reads, typed. */
   @SuppressWarnings("unchecked")
   public final MutableLiveData<WeatherResponse> getCurrentWeather() {
      return this.weatherData;
   }

   @SuppressWarnings("unchecked")
   public final MutableLiveData<ItemsWrapper> getBackgrounds() {
      return this.backgroundData;
   }
}
