/*
 * ArrayMap that memoizes hashCode: every mutating override here zeroes cachedHash before
 * delegating, so the next hashCode recomputes. Zero also means not yet computed, so a map whose
 * real hash is 0 recomputes on each call.
 */
package app.stream;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class CachedHashMap extends ArrayMap
{
    public int cachedHash;

    public CachedHashMap(int capacity) {
        super(capacity);
    }

    //@formatter:off
    @Override public final void        clear()            { cachedHash = 0; super.clear();            }
    @Override public final void        putAll(SimpleArrayMap o) { cachedHash = 0; super.putAll(o);    }
    @Override public final Object      removeAt(int i)    { cachedHash = 0; return super.removeAt(i); }
    /**
     * Stored only when computed, so repeated calls between mutations cost one field read.
     */
    @Override public final int         hashCode()         { if (cachedHash == 0) cachedHash = super.hashCode(); return cachedHash; }
    @Override public final Object      setValueAt(int i, Object v) { cachedHash = 0; return super.setValueAt(i, v); }
    @Override public final Object      put(Object k, Object v)     { cachedHash = 0; return super.put(k, v);           }
    //@formatter:on
}
