/*
 * Packs many unrelated providers and actions into one function object whose invoke dispatches on
 * the index fixed at construction. Cases return a quote list, a new floating controller, a decoded
 * word list, cache paths, a cached first-install time, storage and Gson instances, static
 * AccessibilityEvent constants, new ad controllers, or a refresh interval. Other cases only cause
 * side effects: log cleanup, starting a foreground service, launching config coroutines, or
 * analytics reports. The cases share no state inside this class; any shared state lives in
 * singletons such as KvStore, EventReporter and WordleState.
 */
package app.floating

import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.Build
import android.os.CancellationSignal
import android.view.accessibility.AccessibilityEvent
import app.floating.LogCleaner
import app.service.ServiceStarter
import app.ads2.AdConfig
import app.ads2.AdFactory
import app.ads2.AdapterFactory
import app.ads2.BannerAdFactory
import app.ads2.ErrorLogCallback
import app.ads2.LogEventAdapter
import app.ads2.LogMessageHandler
import ads.display.RewardAdRequest
import ads.display.InterstitialAdController
import ads.display.NativeAdController
import ads.display.BannerAdController
import app.analytics.EventReporter
import app.api.HomeSaying
import app.bootstrap.ConfigSyncTask
import app.bootstrap.RemoteConfigTask
import app.dialog3.RatingDialog
import app.floating.ExclusionAdapter
import app.support.CryptoUtil
import app.support.DisplayUtils
import app.support.KvStore
import app.util3.AppHelper
import app.wordle.StringListHolder
import app.wordle.WordleState
import com.easy.all.language.translate.R
import com.easy.all.language.translate.notify.service.ForegroundService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tencent.mmkv.MMKV
import java.io.File
import java.lang.reflect.Modifier
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Function object whose behaviour is chosen by caseIndex. Cases without a return yield Unit. The
 * library cases (SQLite thread-session reflection 20/21, JSON descriptors 27 and up) wait in
 * SwitchSupplierMerged.
 */
class SwitchSupplier(val caseIndex: Int) : () -> Any? {

  /**
   * The dialog argument is not stored or read; this constructor only fixes the index to case 5.
   */
  constructor(dialog: RatingDialog) : this(5)

  /**
   * Each call re-runs its case, so providers build fresh objects every time. An index with no
   * branch, negatives included, reaches the final return.
   */
  override fun invoke(): Any? {
    when (caseIndex) {
      // Strings are resolved on each call, so they follow the current locale; the ids skip 3, so
      // the numbers in sayingId do not match list positions.
      0 -> return run {
        arrayOf(
          HomeSaying(
            sayingId = "Home_saying1",
            content = AppHelper.getContextOrApp().getString(R.string.home_say1),
            author = "Tony Robbins"
          ),
          HomeSaying(
            sayingId = "Home_saying2",
            content = AppHelper.getContextOrApp().getString(R.string.home_say2),
            author = "Jim Rohn"
          ),
          HomeSaying(
            sayingId = "Home_saying4",
            content = AppHelper.getContextOrApp().getString(R.string.home_say4),
            author = "David Hurley"
          ),
          HomeSaying(
            sayingId = "Home_saying5",
            content = AppHelper.getContextOrApp().getString(R.string.home_say5),
            author = "Theodore Roosevelt"
          ),
          HomeSaying(
            sayingId = "Home_saying6",
            content = AppHelper.getContextOrApp().getString(R.string.home_say6),
            author = "Helen Keller"
          ),
          HomeSaying(
            sayingId = "Home_saying7",
            content = AppHelper.getContextOrApp().getString(R.string.home_say7),
            author = "Stephen R. Covey"
          ),
          HomeSaying(
            sayingId = "Home_saying8",
            content = AppHelper.getContextOrApp().getString(R.string.home_say8),
            author = "Walt Disney"
          ),
          HomeSaying(
            sayingId = "Home_saying9",
            content = AppHelper.getContextOrApp().getString(R.string.home_say9),
            author = "Theodore Roosevelt"
          ),
          HomeSaying(
            sayingId = "Home_saying10",
            content = AppHelper.getContextOrApp().getString(R.string.home_say10),
            author = "Benjamin Franklin"
          )
        ).asList()
      }

      // A new controller is built on every call from the application context.
      1 -> return FloatingController(AppHelper.getAppContext())
      2 -> run {
        LogCleaner.clean()
      }

      // The !! throws NullPointerException if decryption yields null. Uppercasing is applied to
      // the decrypted JSON text before parsing, so every parsed string comes out uppercase.
      3 -> return run {
        val wordList = CryptoUtil.decrypt(WordleState.wordBlob)!!
          .uppercase()
          .let { Gson().fromJson(it, StringListHolder()) }

        wordList.size
        wordList
      }

      // Copies the current word collection into a new set, so repeated words collapse to one entry
      // and later changes to the source are not reflected.
      4 -> return HashSet(WordleState.words.value)
      // Clears one stored key, then starts the service only when ForegroundService reports it is
      // not already running, so repeated calls do not start it twice.
      5 -> run {
        KvStore.remove("kijdkunvilwekunfwerw")
        RatingDialog::class.java.simpleName
        if (!ForegroundService.running) {
          ServiceStarter.start()
        }
      }

      // Only the path string is built; nothing here creates the directory.
      6 -> return run { AppHelper.getAppContext().cacheDir.absolutePath + File.separator + "fb_img" }
      7 -> return run { AppHelper.getAppContext().cacheDir.absolutePath + File.separator + "fb_img_zip" }
      // -1 marks "unknown". A stored value is returned without asking the package manager; a value
      // read successfully is cached for later calls.
      8 -> return run {
        var installTime: Long = KvStore.getLong("first_install_time", -1L)
        if (installTime == -1L) {
          val host = AppHelper.getAppContext()
          // Both SDK branches read firstInstallTime from the app's own package info and differ
          // only in the flags passed.
          installTime =
            try {
              if (Build.VERSION.SDK_INT >= 28) host.packageManager.getPackageInfo(host.packageName, 128).firstInstallTime
              else host.packageManager.getPackageInfo(host.packageName, 0).firstInstallTime
            } catch (e: PackageManager.NameNotFoundException) {
              e.printStackTrace()
              -1L
            } catch (e: Throwable) {
              e.printStackTrace()
              -1L
            }
          // A failed lookup is returned as -1 but not stored, so the next call tries the package
          // manager again.
          if (installTime != -1L) {
            KvStore.putValue(installTime, "first_install_time")
          }
        }
        installTime
      }

      9 -> return MMKV.defaultMMKV()
      // setExclusionStrategies applies the ExclusionAdapter to both serialization and
      // deserialization.
      10 -> return GsonBuilder().setExclusionStrategies(ExclusionAdapter()).create()
      11 -> return true
      // The task is launched on DisplayUtils' scope and not awaited, so this case returns before
      // the sync runs.
      12 -> run {
        DisplayUtils.coroutineScope.launch(block = ConfigSyncTask(2))
      }

      13 -> run {
        DisplayUtils.coroutineScope.launch(block = RemoteConfigTask(2))
      }

      // Instance fields map to null and are dropped by mapNotNull, leaving name-value pairs of
      // static fields only; getDeclaredFields gives no guaranteed order.
      14 -> return run {
        AccessibilityEvent::class.java.declaredFields.mapNotNull { field ->
          if (Modifier.isStatic(field.modifiers)) {
            field.isAccessible = true
            field.name to field.get(null)
          } else {
            null
          }
        }
      }

      // Each of cases 15 to 19 builds a new ad controller for a fixed placement id with its
      // matching AdConfig entry, so callers wanting one shared instance must keep the result.
      15 -> return run {
        RewardAdRequest(
          ErrorLogCallback(
            "IAD_PUB_1004547",
            AdapterFactory.instance,
            AdConfig.reward
          ),
          11
        )
      }

      16 -> return run { InterstitialAdController("IAD_PUB_1004551") }
      17 -> return run { InterstitialAdController("IAD_PUB_1004548") }
      18 -> return run {
        NativeAdController(
          LogMessageHandler(
            "IAD_PUB_1004549",
            AdFactory.defaultFactory,
            AdConfig.nativeAd
          ),
          11
        )
      }

      19 -> return run {
        BannerAdController(
          LogEventAdapter(
            "IAD_PUB_1004550",
            BannerAdFactory.instance,
            AdConfig.banner
          ),
          11
        )
      }

      22 -> run {
        EventReporter.reportRegisterAndInstall()
      }

      // The flag is set in memory and persisted before reportLaunch runs, so it stays recorded
      // even if the report throws.
      23 -> run {
        EventReporter.registerReported = true
        KvStore.putValue(EventReporter.registerReported, "KEY_REGIST_REPORTED")
        EventReporter.reportLaunch()
      }

      24 -> run {
        EventReporter.reportLaunch()
      }

      25 -> run {
        EventReporter.reportRegisterAndInstall()
      }

      // The stored value is in hours, defaulting to 1: the default gives 3,600,000 ms, and a
      // stored 3 gives 10,800,000 ms.
      26 -> return run {
        TimeUnit.HOURS.toMillis(KvStore.getInt("Notice_Bar_Refresh", 1).toLong())
      }

    }
    return Unit
  }
}
