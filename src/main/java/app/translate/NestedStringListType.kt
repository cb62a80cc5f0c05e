package app.translate

import a7.a_2
import java.util.ArrayList

/**
 * GoogleWebTranslator uses this when the source is auto, because that response nests one level
 * deeper.
 */
class NestedStringListType : a_2<ArrayList<ArrayList<String>>>()
