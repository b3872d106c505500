package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

/** Drive destination for the drive identified by [id]. */
@Serializable
data class OrgDriveRoute(val id: String)
