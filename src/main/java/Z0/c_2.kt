package Z0

/**
 * The ring of [d_2]: e, f, g are the current start trim, end trim and rotation, k, l, m the values
 * they start from; i holds the colours, j the current colour index, n whether the arrow shows.
 */
class c_2 {
    var e = 0f
    var f = 0f
    var g = 0f
    var k = 0f
    var l = 0f
    var m = 0f
    var i = IntArray(0)
    var j = 0
    var n = false

    fun a(index: Int) {
        j = index
    }
}
