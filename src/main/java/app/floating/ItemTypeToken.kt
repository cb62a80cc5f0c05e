package app.floating

import app.api.HomeSaying

/**
 * Used to read the single item stored under HYyagZqZhJ.
 */
class ItemTypeToken : a7.a_2<HomeSaying>()
