/*
 * Loads topic slugs and names from news_topics, ordered by sort_order, through selectRows.
 */
package app.ui2

import app.data.remote.AppContainer

internal class FetchTopicsAction(private val client: AppContainer) {
    suspend operator fun invoke() = client.practiceRepository.selectRows("news_topics", "select=slug,name&order=sort_order")
}
