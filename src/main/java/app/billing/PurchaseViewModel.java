/*
 * ViewModel exposing three LiveData fields and a load method. load launches loadCachedList on the
 * IO dispatcher in viewModelScope, so the work stops when the ViewModel is cleared.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PurchaseViewModel extends ViewModel {
   public final MutableLiveData dataLive = new MutableLiveData();
   public final MutableLiveData errorLive = new MutableLiveData();
   public final MutableLiveData completeLive = new MutableLiveData();
   public boolean started;

   public final void load() {
      // Each call launches a new coroutine; nothing here stops repeated loads.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> CachedListLoaderKt.loadCachedList(this, continuation));
   }
}
