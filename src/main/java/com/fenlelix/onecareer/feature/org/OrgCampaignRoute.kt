/*
 * Serializable value holding one required id string; equality compares that id.
 */
package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

@Serializable data class OrgCampaignRoute(val id: String)
