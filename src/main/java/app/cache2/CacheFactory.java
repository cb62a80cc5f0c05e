package app.cache2;

import app.pool.SizedPool;

import app.translate.util.AdUtils;

import app.util4.CacheHolder;

public abstract class CacheFactory {
   /**
    * Created once in the static initializer; every holder built by create shares this instance.
    */
   public static final AdUtils cache;

   // Builds a holder backed by a pool of the given size, sharing the common AdUtils instance.
   public static CacheHolder create(int size, LetterState invalidationListener) {
      SizedPool map = new SizedPool(size);
      return new CacheHolder(map, invalidationListener, cache);
   }
   static {
      cache = new AdUtils(8);
   }
}
