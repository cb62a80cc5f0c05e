package ads

/** How AdManager treats the start screen's ads; StartActivity sets DEFAULT. */
enum class AdMode {
    DEFAULT,
}
