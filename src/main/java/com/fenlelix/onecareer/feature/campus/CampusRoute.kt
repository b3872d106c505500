/*
 * Serializable route value choosing a campus tab, which is "drives" unless another is given.
 */
package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.Serializable

@Serializable
data class CampusRoute(val tab: String = "drives")
