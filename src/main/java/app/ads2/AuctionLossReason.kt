package app.ads2

/** Why a bid lost; the network's loss macro gets a code from it (102 higher bidder, 9 internal, 2 other). */
enum class AuctionLossReason {
    LOST_TO_HIGHER_BIDDER,
    INTERNAL,
    TIMEOUT,
    BID_WIN_NOT_SHOW,
}
