/*
 * Under a class-wide lock, drops the ad's entry from the shared map keyed by its cl() value, marks
 * any removed callback closed, then calls vCE on the ad.
 */
package ad.cache;

import com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AdCache2 {
   public static final ConcurrentHashMap cache = new ConcurrentHashMap();

   public static synchronized void release(a_2 ad) {
      CaptureStateCallback callback = (CaptureStateCallback)cache.remove(ad.cl());
      if (callback != null) {
         callback.closed = true;
      }

      ad.vCE();
      ad.cl();
   }
}
