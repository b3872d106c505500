/*
 * Serializable singleton without properties, so every reference is one value.
 */
package com.fenlelix.onecareer.feature.grow

import kotlinx.serialization.Serializable

@Serializable
data object GuardRoute
