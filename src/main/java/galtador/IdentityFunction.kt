/*
 * Identity function that returns its single argument unchanged, including null.
 */
package galtador

object IdentityFunction : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = p1
}
