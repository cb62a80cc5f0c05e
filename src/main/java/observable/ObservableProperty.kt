package observable

/**
 * Holds a single value of any type; subclasses observe or veto each assignment through
 * beforeChange and afterChange.
 */
abstract class ObservableProperty(private  var value: Any?) {

  /**
   * Called before a property value is changed.
   *
   * @param property The property that is about to change.
   * @param oldValue The property's old value.
   * @param newValue The property's new value.
   * @return true if the change should be accepted, false if it should be vetoed.
   */
  open fun beforeChange(property: kotlin.reflect.KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
    // We just need to return true if the change should proceed.
    return true
  }

  /**
   * Called after a property value has been changed.
   *
   * @param property The property that has just changed.
   * @param oldValue The property's old value.
   * @param newValue The property's new value.
   */
    abstract fun afterChange(property: kotlin.reflect.KProperty<*>, oldValue: Any?, newValue: Any?)

  /**
   * Retrieves the property's value.
   *
   * @param thisRef The object whose property is being accessed.
   * @param property The property whose value is being accessed.
   * @return The property's value.
   */
    open fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): Any? {
      return value
  }

  /**
   * Sets the property's value.
   *
   * @param thisRef The object whose property is being set.
   * @param property The property to change.
   * @param newValue The value being assigned.
   */
    open fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, newValue: Any?) {
    val oldValue  = this.value
    // A false result vetoes the assignment: the stored value is kept and afterChange is not
    // called.
    if (!beforeChange(property, oldValue, newValue)) {
      return
    }

      // There is no equality check, so assigning an equal value still runs both hooks. The value
      // is stored before afterChange runs, so getValue inside afterChange already returns
      // newValue.
      this.value = newValue

    // Let interested parties know the value has been changed.
    afterChange(property, oldValue, newValue)
  }

  override fun toString(): String {
      return "ObservableProperty(value=$value)"
  }
}
