package app.cache2;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;

import app.translate.util.AdUtils;

import app.util4.CacheHolder;

public abstract class CacheFactory {
   /**
    * Created once in the static initializer; every holder built by create shares this instance.
    */
   public static final AdUtils cache;

   // Builds a holder backed by a pool of the given size, sharing the common AdUtils instance.
   public static CacheHolder create(int size, FactoryPools.Factory invalidationListener) {
      Pools.SynchronizedPool map = new Pools.SynchronizedPool(size);
      return new CacheHolder(map, invalidationListener, cache);
   }
   static {
      cache = new AdUtils(8);
   }
}
