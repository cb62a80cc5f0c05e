/*
 * Lets code in capture name app.screen.capture.ProjectionCallback directly.
 */
package capture

typealias ProjectionCallback = app.screen.capture.ProjectionCallback
