/*
 * Serializable singleton with no fields, so it carries no arguments.
 */
package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.Serializable

@Serializable
data object GrowPlanRoute
