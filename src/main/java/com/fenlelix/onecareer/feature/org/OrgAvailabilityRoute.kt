/*
 * Serializable singleton with no fields, so every reference is equal.
 */
package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

@Serializable data object OrgAvailabilityRoute
