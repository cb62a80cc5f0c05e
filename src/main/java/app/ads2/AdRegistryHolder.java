/*
 * Holds one AdRegistry, created when this class is first initialized.
 */
package app.ads2;

public abstract class AdRegistryHolder {
    public static final AdRegistry registry = new AdRegistry();
}
