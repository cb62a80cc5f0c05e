/*
 * A view model for a paged, query-driven list, holding LiveData for results, a Boolean flag,
 * errors and progress. fetchData is a suspend entry point that sets or reads the flag through
 * SetValueContinuation.
 */
package app.history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import java.util.List;

public final class TextViewModel extends ViewModel {

    public String query;
    public int pageIndex;
    /** News rows added so far; an ad row follows every News_Step of them. */
    public int newsCount;

    public final MutableLiveData<List<Object>> resultLiveData = new MutableLiveData();
    public final MutableLiveData dataHolder = new MutableLiveData(Boolean.FALSE);

    public final MutableLiveData errorHolder = new MutableLiveData();
    public final MutableLiveData progressLiveData = new MutableLiveData();

    public final Object fetchData(Boolean bool, Continuation continuation) {
        CoroutineDispatcher coroutineScopeHolder = Dispatchers.getDefault();
        // withContext moves to the main dispatcher, which setValue requires, and resumes the
        // caller with the flag's value.
        return BuildersKt.withContext(Dispatchers.getMain(), new SetValueContinuation(bool, this, null), continuation);
    }
}
