package com.fenlelix.onecareer.feature.teltanex

import kotlinx.serialization.Serializable

/** Type-safe-навигация к экрану share-карт. */
@Serializable
data object TeltaNexRoute
