package com.fenlelix.onecareer.feature.org

import kotlinx.serialization.Serializable

/** Question bank destination. */
@Serializable
data object OrgQuestionBankRoute
