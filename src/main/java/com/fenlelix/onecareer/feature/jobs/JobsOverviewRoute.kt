/*
 * Serializable singleton with no fields, so every encoding of it is identical.
 */
package com.fenlelix.onecareer.feature.jobs

import kotlinx.serialization.Serializable

@Serializable data object JobsOverviewRoute
