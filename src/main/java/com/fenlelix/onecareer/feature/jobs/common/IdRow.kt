/*
 * Serializable row carrying a single string id, visible only inside this file.
 */
package com.fenlelix.onecareer.feature.jobs.common

import kotlinx.serialization.Serializable

@Serializable
private data class IdRow(val id: String)
