/*
 * Serializable singleton with no fields; every reference is the one shared instance.
 */
package com.fenlelix.onecareer.feature.applications

import kotlinx.serialization.Serializable

@Serializable
data object ContactAccessRoute
