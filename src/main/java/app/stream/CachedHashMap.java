package app.stream;

/**
 * Caches hashCode. Every override except hashCode zeroes the cache before delegating, so the next
 * hashCode recomputes it.
 */
public final class CachedHashMap extends C.e_2
{
    public int cachedHash;

    public CachedHashMap(int capacity) {
        super(capacity);
    }

    //@formatter:off
    @Override public final void        clear()            { cachedHash = 0; super.clear();            }
    @Override public final void        g(C.l_2 o)         { cachedHash = 0; super.g(o);               }
    @Override public final Object      h(int i)           { cachedHash = 0; return super.h(i);        }
    /**
     * Zero also means "not computed", so a map whose real hash is 0 recomputes it on every call.
     */
    @Override public final int         hashCode()         { if (cachedHash == 0) cachedHash = super.hashCode(); return cachedHash; }
    @Override public final Object      i(int i, Object v) { cachedHash = 0; return super.i(i, v);     }
    @Override public final Object      put(Object k, Object v)     { cachedHash = 0; return super.put(k, v);           }
    //@formatter:on
}
