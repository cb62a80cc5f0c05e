/*
 * Gives the adapters package its own name for ConcatController, which BindingAdapter also aliases.
 */
package adapters

typealias ConcatAdapterHolder = app.translate.util.ConcatController
