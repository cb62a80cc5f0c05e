package app.popup

/** The weather screen's popup slot holds a BasePopupWindow (the unit menu). */
typealias PopupDialog = BasePopupWindow
