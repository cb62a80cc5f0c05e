package app.wordle

/** The OK key shown over the tip (WordleCallback) names WordleClickHandler case 0 by this placeholder. */
typealias FavoriteFailureJob = WordleClickHandler
