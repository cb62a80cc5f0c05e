package app.api

/**
 * Body of appUser/notification/submit. Nothing in the code builds one yet, so its fields are not known; it is sent
 * as an empty JSON object.
 */
class NotificationRequest
