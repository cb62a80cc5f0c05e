package app.adinfo

/**
 * One paid impression as the revenue report reads it: [revenue] is the price per thousand,
 * [adSource] the network code, [adFormat] the format code (1 banner, 2 interstitial, 3 native,
 * 4 reward, 5 open, 6 reward interstitial; anything else reports "unknown"), [adUnitName] the unit.
 */
class OMAdInfo(val revenue: Double, val adSource: Int, val adFormat: Int, val adUnitName: String?)
