package app.ui2

/** Why a location request ended without a fix. */
enum class PermissionResult {
    NONE,
    LOCATION_SERVICES_DISABLED,
    FAILED_TO_START,
    ERROR_WHILE_ACQUIRING_POSITION,
    PERMISSION_TIME_OUT,
}
