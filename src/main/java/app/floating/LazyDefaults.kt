package app.floating

/** DailyItemManager's built-in quotes come from SwitchSupplier case 0 under this name. */
typealias LazyDefaults = SwitchSupplier
