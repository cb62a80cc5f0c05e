package app.floating

import app.api.HomeSaying

/**
 * Passed to getObjectByType to read the list stored under RjsQNgcYtb.
 */
class ItemListTypeToken : a7.a_2<List<HomeSaying>>()
