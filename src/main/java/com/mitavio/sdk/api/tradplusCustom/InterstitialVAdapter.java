package com.mitavio.sdk.api.tradplusCustom;

/** Plain version of the mitavio SDK's TradPlus custom interstitial adapter (the "V" variant); bids like InterstitialAdapter. */
public class InterstitialVAdapter extends InterstitialAdapter {
}
