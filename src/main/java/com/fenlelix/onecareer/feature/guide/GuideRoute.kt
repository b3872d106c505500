/*
 * Serializable route with no arguments.
 */
package com.fenlelix.onecareer.feature.guide

import kotlinx.serialization.Serializable

/**
 * Single instance; serializes without fields.
 */
@Serializable
data object GuideRoute
