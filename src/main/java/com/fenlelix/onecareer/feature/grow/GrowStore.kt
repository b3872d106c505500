package com.fenlelix.onecareer.feature.grow

import androidx.lifecycle.viewModelScope
import app.data.remote.AppContainer
import app.ui2.AsyncViewModel
import app.ui2.CachedLoader
import app.ui2.DigestLoader
import app.ui2.FetchNewsletterAction
import app.ui2.FetchTopicsAction
import app.ui2.NewsActionTask
import app.ui2.NewsListLoader
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement

/**
 * Grow: the news feed, the digest list, the news topics and the newsletter, each a cached stream.
 */
class GrowStore(container: AppContainer) : AsyncViewModel(container) {

    /** News feed. 15-min TTL. */
    val news = CachedLoader(viewModelScope, container, "grow:news", ListSerializer(NewsItem.serializer()),
        15L * 60 * 1000) { NewsListLoader(container)() as JsonElement? }

    /** Digest items. 5-min TTL. */
    val digest = CachedLoader(viewModelScope, container, "grow:digest", ListSerializer(DigestItem.serializer()),
        5L * 60 * 1000) { DigestLoader(container)() as JsonElement? }

    /** News topics. Cached a day. */
    val newsTopics = CachedLoader(viewModelScope, container, "grow:news_topics", ListSerializer(NewsTopic.serializer()),
        24L * 3_600_000) { FetchTopicsAction(container)() }

    /** Newsletter. 5-min TTL. */
    val newsletter = CachedLoader(viewModelScope, container, "grow:newsletter", Newsletter.serializer(), 5L * 60 * 1000) {
        FetchNewsletterAction(container)()
    }

    init {
        // Unforced refreshes can reuse cached values still inside their TTL. News topics last 24 *
        // 3,600,000 = 86,400,000 ms, while news lasts 900,000 ms.
        news.refresh(force = false); digest.refresh(force = false); newsTopics.refresh(force = false); newsletter.refresh(force = false)
    }

    /** Runs [action] on a news item, keyed by the action and the item id. */
    fun applyNewsAction(item: NewsItem, action: String) {
        // The key joins the action and the item id, as in "save-42", so the same pair always
        // yields the same key.
        launchOnce("$action-${item.id}") { NewsActionTask(this@GrowStore, item, action).invoke() }
    }

}
