/*
 * Field-free serializable singleton, equal everywhere it is used and carrying no data.
 */
package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

@Serializable data object OrgTeamRoute
