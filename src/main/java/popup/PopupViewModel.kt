package popup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the text-selection popup (PopupTransActivity). */
class PopupViewModel : ViewModel() {
    /** Whether the shown translation is among the favourites. */
    val favorite = MutableLiveData<Boolean>()

    /** Whether a translation is running. */
    val loading = MutableLiveData<Boolean>()

    /** The favourite state under the name the popup observes it. */
    val translateSwap: MutableLiveData<Boolean> get() = favorite
}
