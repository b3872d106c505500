package com.fenlelix.onecareer.feature.meet

import kotlinx.serialization.Serializable

/** The interview rooms home (`/meet`): the user's meetings and joining one by its link. */
@Serializable
data object MeetHomeRoute
