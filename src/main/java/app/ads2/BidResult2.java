package app.ads2;

/**
 * Immutable pair of a bid price and its rank.
 */
public final class BidResult2 {
    public final double price;
    public final int rank;

    public BidResult2(double d, int i) {
        this.price = d;
        this.rank = i;
    }

    /** The rank is the serving network's id, which BaseAdTask stores as the request's status. */
    public int getStatus() {
        return rank;
    }
}
