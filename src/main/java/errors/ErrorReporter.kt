/*
 * Lets code in package errors use core.ErrorReporter as ErrorReporter.
 */
package errors

typealias ErrorReporter = core.ErrorReporter
