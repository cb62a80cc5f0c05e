package app.dialog3

import android.view.View
import app.binding.LanguageSelectBinding
import app.binding.RatingFragmentBinding
import app.binding.VoiceInputBinding

/**
 * Views of the dialogs' bindings under the names the dialog code uses. The layouts have no view
 * of their own for these, so each name points at the view that plays the part.
 */

/** Where the pinned search row goes: into the parent of the header (the content column). */
val LanguageSelectBinding.bannerHolder: View get() = llHeader

/** Takes the focus from the search field while the list scrolls. */
val LanguageSelectBinding.dummyFocus: View get() = rootView

/** Visible while listening; scaled with the voice level. */
val VoiceInputBinding.listeningIndicator: View get() = llListening

/** The feedback box (input, count and Send) shown when the user asks to write a review: the input's parent. */
val RatingFragmentBinding.clEdt: View get() = feedbackInput.parent as View
