package app.billing;

public final class PurchaseViewModel extends androidx.lifecycle.e0_2 {
   public final androidx.lifecycle.K_2 dataLive = new androidx.lifecycle.K_2();
   public final androidx.lifecycle.K_2 errorLive = new androidx.lifecycle.K_2();
   public final androidx.lifecycle.K_2 completeLive = new androidx.lifecycle.K_2();
   public boolean started;

   /**
    * Each call launches a new CachedListLoader for this model. Calls are not deduplicated here.
    */
   public final void load() {
      Lb.H_2.w(androidx.lifecycle.Z_2.i(this), Lb.Q_2.c, null, new CachedListLoader(this, null), 2);
   }
}
