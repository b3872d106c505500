/*
 * Immutable value tying an activity id to an entity type and entity id.
 */
package app.documents

internal data class Pair3(val activityId: String, val entityType: String, val entityId: String)
