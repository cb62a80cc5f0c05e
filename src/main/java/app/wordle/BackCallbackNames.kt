package app.wordle

import app.listener.ItemClickListener
import app.popup.ListItemAdapter
import com.easy.all.language.translate.ui.file.FileTransSelectActivity

/** ActivityBackCallback's names for the file screen's guide: shown while the guide view is attached. */
val FileTransSelectActivity.fromFeatureGuide: Boolean get() = bannerAttached

/** Back while the guide is shown only removes the guide view. */
fun FileTransSelectActivity.handleBack() = removeGuideView()

/** WordleClickHandler kind 1's name for the unit menu's row listener. */
val ListItemAdapter.clickListener: ItemClickListener? get() = itemClickListener as? ItemClickListener
