package app.history

import android.view.View
import app.binding.SwitchRowBinding
import com.easy.all.language.translate.ui.camera.widget.NoteImageView

/* Names MultiActionFunction0/1 use for members of other classes. */

/** The screenshot view's layout toggle (MultiActionFunction0 case 4). */
fun NoteImageView.setUseFirstLayout(value: Boolean) {
    useFirstLayout = value
}

/** The offline switch row's switch (the kind 2 binding's secondView). */
val SwitchRowBinding.switchView: View
    get() = secondView
