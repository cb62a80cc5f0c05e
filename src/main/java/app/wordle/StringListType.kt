package app.wordle

import java.util.LinkedList

/**
 * This subclass fixes the type argument to LinkedList<String>.
 */
class StringListType : a7.a_2<LinkedList<String>>()
