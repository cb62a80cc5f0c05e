package app.ads2

/** Load state of one ad task (BaseAdTask.omState) and the result a strategy reports (OmResultListener). */
enum class OmState {
    OM_NONE,
    OM_PENDING,
    OM_SUCCESS,
    OM_FAILED,
}
