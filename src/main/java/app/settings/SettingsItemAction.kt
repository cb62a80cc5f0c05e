package app.settings

/** The Settings tab rows' click actions (cases as in SettingsClickHandler). */
typealias SettingsItemAction = SettingsClickHandler
