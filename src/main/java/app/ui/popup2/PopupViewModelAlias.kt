package app.ui.popup2

/** The popup's view model under the name the favourite and translation tasks use. */
typealias AppsFlyerInit = popup.PopupViewModel
