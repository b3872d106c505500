package app.ui2

import com.fenlelix.onecareer.feature.grow.NewsItem

/** Removes [item] from a list (mode 0, a dismiss), or marks it saved (any other mode). */
class NewsItemUpdater(private val item: NewsItem, private val mode: Int) : (List<NewsItem>) -> List<NewsItem> {
    /**
     * Items match by id only, so every item with that id is removed or marked saved.
     */
    override fun invoke(list: List<NewsItem>): List<NewsItem> =
        if (mode == 0) {
            list.filter { it.id != item.id }
        } else {
            list.map { if (it.id == item.id) it.copy(saved = true) else it }
        }
}
