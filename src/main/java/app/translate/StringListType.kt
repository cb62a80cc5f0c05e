package app.translate

import a7.a_2
import java.util.ArrayList

/**
 * GoogleWebTranslator uses this to decode the response when an explicit source language is given.
 */
class StringListType : a_2<ArrayList<String>>()
