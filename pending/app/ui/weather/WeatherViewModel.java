package app.ui.weather;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class WeatherViewModel extends ViewModel {
   public final MutableLiveData weatherData = new MutableLiveData();
   public final MutableLiveData forecastData = new MutableLiveData();
   public final MutableLiveData indexData = new MutableLiveData();
   public final MutableLiveData lifeData = new MutableLiveData();
   public final MutableLiveData aqiData = new MutableLiveData();
   public final MutableLiveData backgroundData = new MutableLiveData();
   public final MutableLiveData alertData = new MutableLiveData();
   public Job job;

   public final void launchLoad() {
      // Fetch tasks publish only while this job is set and not cancelled; relaunching replaces the
      // reference.
      this.job = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadTask(this, null));
   }
}
