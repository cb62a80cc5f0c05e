package app.popup

/** One row of a popup menu: its label string. */
class ListItem(val labelRes: Int)
