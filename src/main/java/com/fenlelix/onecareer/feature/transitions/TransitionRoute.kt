/*
 * Serializable route value with a required id and a pack flag that is false unless set.
 */
package com.fenlelix.onecareer.feature.transitions

import kotlinx.serialization.Serializable

@Serializable data class TransitionRoute(val id: String, val pack: Boolean = false)
