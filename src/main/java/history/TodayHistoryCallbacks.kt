/*
 * Lets package history refer to app.history.TodayHistoryActionHandler as TodayHistoryCallbacks.
 */
package history

typealias TodayHistoryCallbacks = app.history.TodayHistoryActionHandler
