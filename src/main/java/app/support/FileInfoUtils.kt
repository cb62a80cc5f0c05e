package app.support

/** The name some callers use for [FileUtils] (queryFileInfo). */
typealias FileInfoUtils = FileUtils
