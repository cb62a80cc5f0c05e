/*
 * Stores the parts of a cache key; only category, code and name feed the hash, so items and weight
 * never change it.
 */
package app.cache;

import util.HashUtil;

import java.util.ArrayList;

public final class CacheKey {
   public final ArrayList items;
   public final char category;
   public final double weight;
   public final String name;
   public final String code;

   public CacheKey(ArrayList items, char category, double weight, String name, String code) {
      this.items = items;
      this.category = category;
      this.weight = weight;
      this.name = name;
      this.code = code;
   }

   public static int hashCombine(char category, String code, String name) {
      // The category char is widened and multiplied by 31 to form the seed, so 'a' (97) gives
      // 3007; name must be non-null because its hashCode is called directly.
      return HashUtil.hashStep(category * 31, 31, code) + name.hashCode();
   }

   @Override
   public final int hashCode() {
      String code = this.code;
      String name = this.name;
      return hashCombine(category, code, name);
   }
}
