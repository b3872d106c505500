/*
 * Wraps one String id in a data class that kotlinx.serialization can encode and decode.
 */
package com.fenlelix.onecareer.feature.resumes

import kotlinx.serialization.Serializable

@Serializable
public data class ResumeMatchRoute(val id: String)
