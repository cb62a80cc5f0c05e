package app.language

import java.util.LinkedList

/**
 * Same type argument as LinkedStringListAdapter, with no members.
 */
class LinkedStringListAdapterAlt : a7.a_2<LinkedList<String>>()
