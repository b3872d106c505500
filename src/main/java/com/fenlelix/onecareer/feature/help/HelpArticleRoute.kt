/*
 * Route to one help article.
 */
package com.fenlelix.onecareer.feature.help

import kotlinx.serialization.Serializable

/**
 * The slug is required and has no default.
 */
@Serializable
data class HelpArticleRoute(
        val slug: String,
)
