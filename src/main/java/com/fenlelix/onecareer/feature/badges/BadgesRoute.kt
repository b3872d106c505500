/*
 * Stateless serializable singleton; it carries no arguments, so every encoding is identical.
 */
package com.fenlelix.onecareer.feature.badges

import kotlinx.serialization.Serializable

@Serializable
data object BadgesRoute
