package common

/**
 * Small shared actions by kind. Kind 23 is the push settings' notification prompt being closed:
 * the switch that asked stays as it was, so there is nothing to do.
 */
class SharedActions(private val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
