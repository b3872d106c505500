package com.fenlelix.onecareer.feature.mentors

import kotlinx.serialization.Serializable

// navigation route; tab selects the shown mentors tab
@Serializable
data class MentorsRoute(val tab: String = "find")
