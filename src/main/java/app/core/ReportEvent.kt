package app.core

/** The `reportdata` row (an analytics event queued for upload) under the name the Room query code uses. */
typealias ReportEvent = SettingEntity
