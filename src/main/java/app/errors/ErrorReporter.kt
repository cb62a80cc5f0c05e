/*
 * Lets app.errors code name core.ErrorReporter without importing the core package.
 */
package app.errors

typealias ErrorReporter = core.ErrorReporter
