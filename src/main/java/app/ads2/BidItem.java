package app.ads2;

/**
 * One step of a creative-extraction filter chain in the network config (AuctionConfig, PlacementGroup): the
 * app's extraction rules (AppUtils) apply the steps to an SDK ad object. The step's wire fields are not in the
 * repository, so it carries none.
 */
public final class BidItem {
}
