package com.fenlelix.onecareer.feature.grow

import androidx.lifecycle.viewModelScope
import app.career.BaseViewModel
import app.career.CachedResource
import common.DigestFetchAction
import common.MarkItemAction
import common.NewsFetchAction
import common.NewsletterFetchAction
import common.TopicsFetchAction
import app.di.AppContainer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Lifetimes are in milliseconds: 15 * 60_000 = 900,000, 5 * 60_000 = 300,000 and 24 * 60 * 60_000
 * = 86,400,000.
 */
class NewsViewModel(c: AppContainer) : BaseViewModel(c) {
    // Job-market news, cached for fifteen minutes.
    val news = CachedResource<List<NewsItem>>(viewModelScope, c,
        "grow:news", ListSerializer(NewsItem.serializer()), 15 * 60_000L, NewsFetchAction(c))

    // Digest items, cached for five minutes.
    val digest = CachedResource<List<DigestItem>>(viewModelScope, c,
        "grow:digest", ListSerializer(DigestItem.serializer()), 5 * 60_000L, DigestFetchAction(c))

    // News topics, cached for a day.
    val topics = CachedResource<List<NewsTopic>>(viewModelScope, c,
        "grow:news_topics", ListSerializer(NewsTopic.serializer()), 24 * 60 * 60_000L, TopicsFetchAction(c))

    // The newsletter, cached for five minutes.
    val newsletter = CachedResource<Newsletter>(viewModelScope, c,
        "grow:newsletter", Newsletter.serializer(), 5 * 60_000L, NewsletterFetchAction(c))

    /**
     * Construction passes fetchFresh = false for all four resources.
     */
    init {
        news.refresh(fetchFresh = false)
        digest.refresh(fetchFresh = false)
        topics.refresh(fetchFresh = false)
        newsletter.refresh(fetchFresh = false)
    }

    // Applies an action to a news item; the task is keyed by action and item id.
    fun markItem(n: NewsItem, action: String) {
        // With action "x" and id 7 the tag is "x-7". Repeat calls for the same action and item
        // share one tag.
        launchTagged("$action-${n.id}", MarkItemAction(this, n, action))
    }
}
