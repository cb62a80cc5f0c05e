package app.ads2;

/** The two load handlers of a Mintegral unit: primary for a plain load, secondary for a load from a bid. */
public final class HandlerPair {
    public Object primary;
    public Object secondary;

    public HandlerPair(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
