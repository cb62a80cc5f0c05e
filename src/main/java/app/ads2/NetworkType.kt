package app.ads2

/** Device connection types (NetworkTypeMapping switches over the ordinals 0 to 8). */
enum class NetworkType {
    NT_UNKNOWN,
    NT_WIFI,
    NT_2G,
    NT_3G,
    NT_4G,
    NT_5G,
    NT_ETHERNET,
    NT_MOBILE,
    NT_NONE,
}
