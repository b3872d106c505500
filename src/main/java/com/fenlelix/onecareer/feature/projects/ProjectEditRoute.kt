/*
 * Serializable route value whose optional id string defaults to null when absent.
 */
package com.fenlelix.onecareer.feature.projects

import kotlinx.serialization.Serializable

@Serializable
data class ProjectEditRoute(val id: String? = null)
