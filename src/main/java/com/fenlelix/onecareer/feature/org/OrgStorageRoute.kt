/*
 * Field-free serializable singleton whose every use compares equal to any other.
 */
package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

@Serializable data object OrgStorageRoute
