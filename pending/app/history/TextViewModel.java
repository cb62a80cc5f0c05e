package app.history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class TextViewModel extends ViewModel {

    public String query;
    public int pageIndex;

    public final MutableLiveData resultLiveData = new MutableLiveData();
    public final MutableLiveData dataHolder = new MutableLiveData(0);

    public final MutableLiveData errorHolder = new MutableLiveData();
    public final MutableLiveData progressLiveData = new MutableLiveData();

    /**
     * Runs on the background dispatcher and resumes the caller with the holder's value. Pass null
     * to read without writing.
     */
    public final Object fetchData(Boolean bool, HistoryLoadCoroutine continuation) {
        CoroutineDispatcher coroutineScopeHolder = Dispatchers.getDefault();
        return BuildersKt.withContext(Dispatchers.getIO(), new SetValueContinuation(bool, this, null), continuation);
    }
}
