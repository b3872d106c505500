/*
 * Serializable route value whose optional offer string stays null when omitted.
 */
package com.fenlelix.onecareer.feature.transitions

import kotlinx.serialization.Serializable

@Serializable data class TransitionsRoute(val offer: String? = null)
