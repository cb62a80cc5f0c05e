package app.floating

import com.easy.all.language.translate.ui.camera.CamTransActivity
import com.easy.all.language.translate.ui.history.HistoryActivity
import com.easy.all.language.translate.ui.history.MarkActivity
import com.easy.all.language.translate.ui.news.NewsListActivity
import com.easy.all.language.translate.ui.news.TodayHistoryDetailActivity
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity
import com.easy.all.language.translate.ui.vip.DiscountActivity
import com.easy.all.language.translate.ui.vip.VipActivity

// The back-press interstitial (SwitchAction) asks each screen whether back is blocked; these screens
// never block it (as WordleActivity, ChatBotActivity...). A member of the same name takes precedence.
fun DiscountActivity.isBackBlocked(): Boolean = false
fun VipActivity.isBackBlocked(): Boolean = false
fun CamTransActivity.isBackBlocked(): Boolean = false
fun HistoryActivity.isBackBlocked(): Boolean = false
fun MarkActivity.isBackBlocked(): Boolean = false
fun NewsListActivity.isBackBlocked(): Boolean = false
fun TodayHistoryDetailActivity.isBackBlocked(): Boolean = false
fun OfflineSettingActivity.isBackBlocked(): Boolean = false
