package app.support;

import androidx.lifecycle.Lifecycle;

// Ordinal lookup table used when switching on lifecycle events.
public abstract class LifecycleDestroyMapping {

	public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

	static {
		// Only ON_DESTROY maps to 1. Every other event stays 0 and matches no case.
		final int[] arr = new int[Lifecycle.Event.values().length];
		try {
			arr[Lifecycle.Event.ON_DESTROY.ordinal()] = 1;
		} catch (NoSuchFieldError ignore) {
		}

		$SwitchMap$androidx$lifecycle$Lifecycle$Event = arr;
	}
}
