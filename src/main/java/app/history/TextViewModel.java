package app.history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.coroutines.CoroutineLauncher;
import app.coroutines.Dispatchers;
import app.dispatch.BackgroundDispatchers;
import app.livedata.ValueHolder;
import app.scheduling.CoroutineScopeHolder;

public final class TextViewModel extends ViewModel {

    public String query;
    public int pageIndex;

    public final MutableLiveData resultLiveData = new MutableLiveData();
    public final ValueHolder dataHolder = new ValueHolder(0);

    public final ValueHolder errorHolder = new ValueHolder();
    public final MutableLiveData progressLiveData = new MutableLiveData();

    /**
     * Runs on the background dispatcher and resumes the caller with the holder's value. Pass null
     * to read without writing.
     */
    public final Object fetchData(Boolean bool, HistoryLoadCoroutine continuation) {
        CoroutineScopeHolder coroutineScopeHolder = Dispatchers.defaultDispatcher;
        return CoroutineLauncher.withContext(BackgroundDispatchers.dispatcher, new SetValueContinuation(bool, this, null), continuation);
    }
}
