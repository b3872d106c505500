/*
 * Declares a serializable data object that holds no state and differs from others only by its
 * type.
 */
package com.fenlelix.onecareer.core.nav

import kotlinx.serialization.Serializable

@Serializable data object JourneyTab
