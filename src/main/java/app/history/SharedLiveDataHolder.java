/*
 * Holds one static LiveData, starting as null, that SharedStateContinuation fills with articles.
 */
package app.history;

import androidx.lifecycle.MutableLiveData;

public abstract class SharedLiveDataHolder {

    public static final MutableLiveData sharedLiveData = new MutableLiveData(null);

}
