/*
 * A mutable pair of strings whose kind chooses its behaviour: kind 0 gives null-aware value
 * equality, an XOR hash and a Pair-style string, and also matches an androidx Pair with equal
 * fields.
 */
package app.cache;

import androidx.core.util.Pair;

public final class StringPair {
   // Only kind 0 compares, hashes and prints as a pair; other kinds use Object's behaviour.
   public final int kind;
   public String first;
   public String second;

   /**
    * Leaves first and second null with kind 0, so two such pairs are equal and both hash to 0.
    */
   public StringPair() {
      this.kind = 0;
   }

   public StringPair(String first, String second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public boolean equals(Object other) {
      switch (this.kind) {
         case 0:
            Object otherFirst;
            Object otherSecond;
            // A StringPair of any other kind falls to the last branch and is never equal to a
            // kind-0 pair.
            if (other instanceof StringPair && ((StringPair) other).kind == 0) {
               otherFirst = ((StringPair) other).first;
               otherSecond = ((StringPair) other).second;
            } else if (other instanceof Pair) {
               Pair tuple = (Pair) other;
               otherFirst = tuple.first;
               otherSecond = tuple.second;
            } else {
               return false;
            }
            String ownFirst = this.first;
            // Each field matches when both are the same reference, both null, or equals holds; one
            // null and one set gives false.
            if (otherFirst != ownFirst && (otherFirst == null || !otherFirst.equals(ownFirst))) {
               return false;
            }
            String ownSecond = this.second;
            return otherSecond == ownSecond || otherSecond != null && otherSecond.equals(ownSecond);
         default:
            return super.equals(other);
      }
   }

   @Override
   public int hashCode() {
      switch (this.kind) {
         case 0:
            String first = this.first;
            int firstHash = first == null ? 0 : first.hashCode();
            String second = this.second;
            // For first null and second "a", the hash is 0 ^ 97 = 97.
            return firstHash ^ (second != null ? second.hashCode() : 0);
         default:
            return super.hashCode();
      }
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 0:
            return "Pair{" + this.first + " " + this.second + "}";
         default:
            return super.toString();
      }
   }
}
