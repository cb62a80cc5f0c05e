/*
 * Lets package insets refer to app.office.parts.PartFactory as InsetsListener.
 */
package insets

typealias InsetsListener = app.office.parts.PartFactory
