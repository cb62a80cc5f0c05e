package app.analytics

/**
 * Posted on the LiveEventBus key of this class's name when a language of the pair changes: the
 * previous source language (originalToken) or the previous target language (translatedText), the
 * other null; flag 2 for the source, 1 for the target.
 */
class TokenUpdateEvent(val originalToken: String?, val translatedText: String?, val flag: Int)
