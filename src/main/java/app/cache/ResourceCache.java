/*
 * Shares one process-wide LRU cache of up to 20 Lottie compositions keyed by string.
 */
package app.cache;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public final class ResourceCache {
   public static final ResourceCache INSTANCE = new ResourceCache();
   public final LruCache entries = new LruCache(20);

   public final LottieComposition get(String key) {
      // The null check comes first because androidx LruCache.get throws on a null key; a miss also
      // yields null.
      return key == null ? null : (LottieComposition) this.entries.get(key);
   }
}
