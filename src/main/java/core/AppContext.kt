/*
 * Gives package core a short name for app.core.AppContext, the same type.
 */
package core

typealias AppContext = app.core.AppContext
