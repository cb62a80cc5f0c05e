package app.language

import java.util.LinkedList

/**
 * Fixes the type argument of a7.a_2 to LinkedList<String>.
 */
class LinkedStringListAdapter : a7.a_2<LinkedList<String>>()
