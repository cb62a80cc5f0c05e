package util.enums

/** The list view of an enum's entries (the standard library's EnumEntries is sealed to it). */
typealias EnumEntryCollection<T> = List<T>
