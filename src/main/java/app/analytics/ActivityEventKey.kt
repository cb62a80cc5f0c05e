package app.analytics

/** Bus event: the user's level (VIP, remove-ads) changed; screens with ads refresh them. */
class ActivityEventKey
