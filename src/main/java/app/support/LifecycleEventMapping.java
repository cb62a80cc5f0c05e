/*
 * Lookup table from Lifecycle.Event ordinal to a case number: ON_PAUSE maps to 1, ON_RESUME to 2,
 * ON_DESTROY to 3, and every other event stays 0.
 */
package app.support;

import androidx.lifecycle.Lifecycle;

// Ordinal lookup table used when switching on lifecycle events.
public abstract class LifecycleEventMapping {

	public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

	static {
		final int[] arr = new int[Lifecycle.Event.values().length];
		// Each entry has its own try, so a constant missing at runtime leaves only its own slot at
		// 0.
		try {
			arr[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
		} catch (NoSuchFieldError ignore) {
		}

		try {
			arr[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
		} catch (NoSuchFieldError ignore) {
		}

		try {
			arr[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
		} catch (NoSuchFieldError ignore) {
		}

		$SwitchMap$androidx$lifecycle$Lifecycle$Event = arr;
	}
}
