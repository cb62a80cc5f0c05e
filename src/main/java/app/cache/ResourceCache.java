package app.cache;

import createBinding.LruMap;

import model.CachedResult;

public final class ResourceCache {
   public static final ResourceCache INSTANCE = new ResourceCache();
   public final LruMap entries = new LruMap(20);

   public final CachedResult get(String key) {
      // A null key returns null without touching the map.
      return key == null ? null : (CachedResult) this.entries.get(key);
   }
}
