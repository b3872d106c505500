/*
 * Immutable record of a keyed, labeled count with optional detail text.
 */
package com.fenlelix.onecareer.feature.jobs.common

data class DeleteCount(val key: String, val label: String, val count: Int, val detail: String?)
