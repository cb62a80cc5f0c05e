/*
 * Equality function that returns whether its two arguments are equal.
 */
package galtador

object EqualityFunction : Function2<Any?, Any?, Any?>
{
    override fun invoke(p1: Any?, p2: Any?): Any? = p1 == p2
}
