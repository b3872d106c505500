package com.fenlelix.onecareer.feature.me

import kotlinx.serialization.Serializable

/** The Me overview: profile strength, ID, trust and storage at a glance. */
@Serializable
data object MeRoute
