/*
 * Holds one LiveData that LiveDataUpdateContinuation fills with a response's info.
 */
package app.history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class TodayViewModel extends ViewModel {

    public final MutableLiveData dataLiveData = new MutableLiveData();
}
