package app.floating

/** The analytics chain's name for SwitchSupplier: case 22/25 report register + install, 23/24 the launch. */
typealias PackageLoader = SwitchSupplier
