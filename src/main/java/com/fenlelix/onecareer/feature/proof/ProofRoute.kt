package com.fenlelix.onecareer.feature.proof

import kotlinx.serialization.Serializable

/** Navigation route for the proof screen (no args). */
@Serializable
data object ProofRoute
