/*
 * Saved view state that stores a map of string keys to Bundles next to the parent's superstate.
 * The parcel constructor and writeToParcel must keep one layout: the entry count, then every key
 * as a string array, then every value as a typed Bundle array.
 */
package app.state;

import androidx.collection.SimpleArrayMap;

import app.parcel.DailyAdapter;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
   public final SimpleArrayMap states;
   public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new DailyAdapter(9);

   @Override
   public String toString() {
      return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + '}';
   }

   public ExtendableSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      // The count read here sizes both arrays, so it must equal the lengths writeToParcel wrote;
      // with zero entries the map stays empty.
      int count = parcel.readInt();
      String[] keys = new String[count];
      parcel.readStringArray(keys);
      Bundle[] values = new Bundle[count];
      parcel.readTypedArray(values, Bundle.CREATOR);
      this.states = new SimpleArrayMap(count);
      int i = 0;

      for(; i < count; ++i) {
         // Keys and values pair up by index, and a repeated key keeps only its last Bundle.
         this.states.put(keys[i], values[i]);
      }

   }

   public ExtendableSavedState(Parcelable superState) {
      super(superState);
      this.states = new SimpleArrayMap(0);
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      int size = this.states.size();
      out.writeInt(size);
      String[] keys = new String[size];
      Bundle[] values = new Bundle[size];
      int i = 0;

      // Parallel arrays at the same index let the reader rebuild each pair by position; for
      // example {a→B1, b→B2} becomes [a, b] and [B1, B2].
      for(int end = size; i < end; ++i) {
         String key = (String)this.states.keyAt(i);
         keys[i] = key;
         values[i] = (Bundle)this.states.valueAt(i);
      }

      out.writeStringArray(keys);
      out.writeTypedArray(values, 0);
   }
}
