/*
 * Timer task with two roles set by kind. Kind 0 fails the owning BaseAdTask with error -10004 for
 * a load timeout, but only while its omState is still OM_PENDING. Any other kind always reports
 * the show-timeout error -20013 through onLoadError.
 */
package app.ads2;

import java.util.TimerTask;

public final class AdTimeoutTask extends TimerTask {
   public final BaseAdTask owner;
   public final int kind;

   public AdTimeoutTask(BaseAdTask owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      BaseAdTask task = this.owner;
      switch(this.kind) {
      case 0:
         if (task.omState == OmState.OM_PENDING) {
            task.fail(-10004, "ERROR_LOAD_TIME_OUT");
         }
         return;
      default:
         task.onLoadError(-20013, "ERROR_AD_SHOW_TIME_OUT");
      }

   }
}
