package app.random

import java.util.Random

/** One random generator for the app (web-engine host and client picks, weather images). */
object RandomSource2 {
    val generator = Random()

    val shared: RandomSource2 get() = this

    fun nextIndex(size: Int): Int = generator.nextInt(size)
}
