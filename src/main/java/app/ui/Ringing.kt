package app.ui

/**
 * Call event with an id; case 13 relaunches loading only for this OrgEvent type.
 */
internal data class Ringing(val id: String) : OrgEvent
