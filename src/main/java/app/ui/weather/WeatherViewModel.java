package app.ui.weather;

import Lb.H_2;
import Lb.I0_2;
import Lb.Q_2;

import androidx.lifecycle.K_2;
import androidx.lifecycle.Z_2;
import androidx.lifecycle.e0_2;

public final class WeatherViewModel extends e0_2 {
   public final K_2 weatherData = new K_2();
   public final K_2 forecastData = new K_2();
   public final K_2 indexData = new K_2();
   public final K_2 lifeData = new K_2();
   public final K_2 aqiData = new K_2();
   public final K_2 backgroundData = new K_2();
   public final K_2 alertData = new K_2();
   public I0_2 job;

   public final void launchLoad() {
      // Fetch tasks publish only while this job is set and not cancelled; relaunching replaces the
      // reference.
      this.job = H_2.w(Z_2.i(this), Q_2.c, null, new LoadTask(this, null), 2);
   }
}
