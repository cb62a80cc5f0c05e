package events

import androidx.lifecycle.MutableLiveData

/** A LiveData the chat bot's view model posts one-off events through; [flags] is not read. */
class Event<T>(val flags: Int = 0) : MutableLiveData<T>()
