/*
 * Checks the KvStore rules with typed getters. Each getter takes the key and a default, while
 * putValue takes the value first and the key second. The keys differ from each other because both
 * tests write to the same store.
 */
package app.support

import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** KvStore, opened by the app at start; its rules: each value comes back with its type, a missing or mistyped key gives the caller's default. */
@RunWith(RobolectricTestRunner::class)
class KvStoreTest {

    @Test
    fun valuesComeBackTypedAndMissingKeysGiveTheDefault() {
        KvStore.putValue("de", "KEY_LANGUAGE")
        KvStore.putValue(3, "KEY_COUNT")
        KvStore.putValue(true, "KEY_VIP")
        KvStore.putValue(1700000000000L, "KEY_FIRST_START_APP")
        assertEquals("de", KvStore.getString("KEY_LANGUAGE", null))
        assertEquals(3, KvStore.getInt("KEY_COUNT", 0))
        assertTrue(KvStore.getBoolean("KEY_VIP", false))
        assertEquals(1700000000000L, KvStore.getLong("KEY_FIRST_START_APP", -1L))
        assertEquals(-1L, KvStore.getLong("KEY_NEVER_WRITTEN", -1L))
        // getDouble has no default argument here and returns -1000.0 for a key that was never
        // written. The 0.0 delta demands an exact match.
        assertEquals(-1000.0, KvStore.getDouble("KEY_NEVER_WRITTEN"), 0.0)
        // KEY_LANGUAGE holds a String, so asking for an Int gives the caller's default, 7.
        assertEquals(7, KvStore.getInt("KEY_LANGUAGE", 7))
        KvStore.remove("KEY_COUNT")
        assertFalse(KvStore.containsKey("KEY_COUNT"))
        assertEquals(0, KvStore.getInt("KEY_COUNT", 0))
    }

    @Test
    fun objectsAndMixedSetsAreStoredAsJson() {
        // A Set<Int> is written and read back as List<Int> [1, 2] through the TypeToken, so the
        // stored form must be a JSON array.
        KvStore.putValue(setOf(1, 2), "KEY_IDS")
        assertEquals(listOf(1, 2), KvStore.getObjectByType("KEY_IDS", object : TypeToken<List<Int>>() {}))
        // Text that is not JSON makes getObjectByType return null rather than throw. A key that
        // was never written also gives null.
        KvStore.putValue("not json", "KEY_BROKEN")
        assertNull(KvStore.getObjectByType("KEY_BROKEN", object : TypeToken<List<Int>>() {}))
        assertNull(KvStore.getObjectByType("KEY_ABSENT", object : TypeToken<List<Int>>() {}))
    }
}
