/*
 * Serializable proctoring settings whose fields all default to null, so absent keys decode as
 * null; SerialName maps the snake_case keys onto camelCase properties.
 */
package com.fenlelix.onecareer.feature.certify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CertProctoring(
    val level: String? = null,
    @SerialName("tab_warn_max") val tabWarnMax: Int? = null,
    @SerialName("face_warn_max") val faceWarnMax: Int? = null,
    @SerialName("gaze_warn_max") val gazeWarnMax: Int? = null,
    val fullscreen: Boolean? = null,
    @SerialName("camera_required") val cameraRequired: Boolean? = null,
)
