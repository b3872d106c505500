package app.ui2

import com.fenlelix.onecareer.feature.grow.NewsItem

/** Removes [item] from a list, or marks it read when [markRead] is set. */
class NewsItemUpdater(private val item: NewsItem, private val markRead: Boolean) : (List<NewsItem>) -> List<NewsItem> {
    /**
     * Items match by id only, so every item with that id is removed or marked read.
     */
    override fun invoke(list: List<NewsItem>): List<NewsItem> =
        if (!markRead) {
            list.filter { it.id != item.id }
        } else {
            list.map { if (it.id == item.id) it.copy(read = true) else it }
        }
}
