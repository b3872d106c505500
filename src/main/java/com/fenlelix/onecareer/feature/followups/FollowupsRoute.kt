/*
 * Serializable data-free singleton; equality and toString come from the data object declaration.
 */
package com.fenlelix.onecareer.feature.followups

import kotlinx.serialization.Serializable

@Serializable
data object FollowupsRoute
