/*
 * Collects ApiResponse values carrying user power data and keeps the stored user level and ad
 * state in step with it. When a success response reports a VIP flag that differs from the saved
 * USER_LEVEL, it saves the flag, posts an ActivityEventKey and zeroes three stored values for
 * flags 0 or 2. It then loads or releases ads and calls VerificationDialogs.scheduleRetry if the
 * listener's level differs. Every other outcome, except an unchanged level without forced, also
 * calls scheduleRetry.
 */
package app.billing;

import app.ads.AdManager;
import app.ads.AdPlacement;
import app.ads2.AdConfigStore;
import app.analytics.ActivityEventKey;
import app.api.ApiResponse;
import app.api.UserPowerResponse;
import app.api.VipStatus;
import app.support.KvStore;
import app.util.AppUtils;
import app.util3.AppHelper;
import com.easy.all.language.translate.BaseApplication;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Objects;

public final class VipStatusCollector implements FlowCollector {
   /**
    * Passed through to every scheduleRetry call.
    */
   public final boolean refresh;
   /**
    * When true, an unchanged level still leads to scheduleRetry.
    */
   public final boolean forced;
   /**
    * May be null; it is passed to scheduleRetry as is.
    */
   public final SubscriptionPeriod listener;

   public VipStatusCollector(boolean refresh, boolean forced, SubscriptionPeriod listener) {
      this.refresh = refresh;
      this.forced = forced;
      this.listener = listener;
   }

   // Stores a changed user level, switches ads on or off for it and notifies the listener.
   @Override
   public final Object emit(Object value, Continuation completion) {
      ApiResponse response = (ApiResponse)value;
      Objects.toString(response.getData());
      SubscriptionPeriod listener = this.listener;
      Objects.toString(listener);
      int code = response.getCode();
      boolean refresh = this.refresh;
      // Only code 0 is handled as success; any other code goes straight to scheduleRetry.
      if (code == 0) {
         UserPowerResponse data = (UserPowerResponse)response.getData();
         VipStatus status;
         if (data != null && (status = data.getUserPowerInfo()) != null) {
            boolean initialized = KvStore.initialized;
            int savedLevel = KvStore.getInt("USER_LEVEL", 0);
            Integer vipFlag = status.getVipFlag();
            // A null flag counts as 0, so isVip holds only for a positive flag such as 1 or 2.
            boolean isVip = (vipFlag != null ? vipFlag : 0) > 0;
            Integer currentFlag = status.getVipFlag();
            // A null flag always counts as a change. Otherwise a saved 1 with flag 1 skips the
            // update, while a saved 0 with flag 2 goes on.
            if (currentFlag == null || savedLevel != currentFlag) {
               KvStore.putValue(status.getVipFlag(), "USER_LEVEL");
               AppUtils.internKey(ActivityEventKey.class.getName()).post(new ActivityEventKey());
               Integer level = status.getVipFlag();
               // The three values are reset for flag 2 or 0, and for null since it reads as 0;
               // flag 1 makes both tests true and breaks out before the reset.
               resetKeys: {
                  if ((level != null ? level : 0) != 2) {
                     Integer levelAgain = status.getVipFlag();
                     if ((levelAgain != null ? levelAgain : 0) != 0) {
                        break resetKeys;
                     }
                  }

                  Integer zero = 0;
                  KvStore.putValue(zero, "rthnazfagbgukhkrasfayhgki");
                  KvStore.putValue(zero, "rthnazfaasdgbgukhkrasfayhgki");
                  KvStore.putValue(zero, "rthnazfaasdgbgukdfghkrasfayhgki");
               }

               if (!isVip) {
                  String tag = AdManager.TAG;
                  // Without cached ad config the SDK is initialised; otherwise
                  // preloadInsertAdInDaytime is called. The three loads follow in both cases.
                  if (AdConfigStore.configCache == null) {
                     BaseApplication application = BaseApplication.instance;
                     AdManager.initAdSdk(AppHelper.getAppContext(), "novip");
                  } else {
                     AdManager.preloadInsertAdInDaytime("tovip");
                  }

                  AdManager.loadInsertAd(AdPlacement.DEFAULT);
                  AdManager.loadNativeAd();
                  AdManager.loadBannerAd();
               } else {
                  String tag = AdManager.TAG;
                  AdManager.releaseAds();
               }

               // A listener at level 1 with a new flag of 2 triggers scheduleRetry; an equal level
               // does not, and a null flag always does.
               if (listener != null) {
                  Integer newLevel = status.getVipFlag();
                  if (newLevel != null) {
                     if (listener.level != newLevel) {
                        VerificationDialogs.scheduleRetry(refresh, listener);
                     }
                  } else {
                     VerificationDialogs.scheduleRetry(refresh, listener);
                  }
               }
            } else if (this.forced) {
               VerificationDialogs.scheduleRetry(refresh, listener);
            }
         } else {
            VerificationDialogs.scheduleRetry(refresh, listener);
         }
      } else {
         VerificationDialogs.scheduleRetry(refresh, listener);
      }

      return Unit.INSTANCE;
   }
}
