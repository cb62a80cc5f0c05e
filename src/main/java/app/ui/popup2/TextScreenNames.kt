package app.ui.popup2

import android.app.Activity
import android.widget.PopupWindow
import app.camera.FromTypeEnum
import app.core.FavoriteEntity
import app.ext.openCamera
import app.view.ViewBinder
import com.easy.all.language.translate.db.DatabaseDB
import com.easy.all.language.translate.ui.text.TextTranslationActivity
import translation.TextTranslationViewModel

/** TextClickListener's name for whether the screen uses (and writes) the global language pair. */
val TextTranslationActivity.defaultLang: Boolean get() = isDefaultLang

/**
 * TextClickListener type 3's popup. The text screen keeps no popup of its own now, so this is a
 * popup that was never shown, and dismissing it does nothing.
 */
fun TextTranslationActivity.popupHelper(): PopupWindow = PopupWindow(this)

/** TextClickListener type 16: opens the camera translation from [from]. */
fun ViewBinder.navigate(activity: Activity, from: FromTypeEnum?, mainTab: Boolean) = openCamera(activity, from, mainTab)

/** TextClickListener type 5's save: the favourite is stored unless the same text and pair is already. */
suspend fun ConnectivityListener(favorite: FavoriteEntity, viewModel: TextTranslationViewModel) {
    val dao = DatabaseDB.getInstance().favoriteDao()
    if (dao.query(favorite.input ?: "", favorite.fromLang, favorite.toLang) == null) {
        dao.insertAndGetId(favorite)
    }
}
