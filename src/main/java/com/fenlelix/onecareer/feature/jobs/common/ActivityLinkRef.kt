package com.fenlelix.onecareer.feature.jobs.common

/** A generic link from an activity to the record it's about. Plain [entityType]
 *  strings + [entityId]. */
data class ActivityLinkRef(val activityId: String, val entityType: String, val entityId: String)
