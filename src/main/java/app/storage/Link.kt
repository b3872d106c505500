/*
 * Ties one activity id to an entity given by its type and id.
 */
package app.storage

data class Link(val activityId: String, val entityType: String, val entityId: String)
