/*
 * Defines a serializable singleton with no fields, so every encoding is identical.
 */
package com.fenlelix.onecareer.feature.aisetup

import kotlinx.serialization.Serializable

@Serializable
data object AiSetupRoute
