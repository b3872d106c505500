package app.help.ui

import app.feature.FeatureRegistry
import app.feature.MenuEntry
import java.util.Locale

/**
 * The offline help articles, one for each of the app's menu entries (its label, hub, description,
 * ask prompt and web path), chosen by [kind]: 0 the articles, 1 them by slug, 2 them indexed for
 * [search].
 */
class HelpSearchInit(val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> FeatureRegistry.getFeatureList().map { entry -> article(entry) }.distinctBy { it.slug }
        1 -> (articles.value as List<HelpArticle>).associateBy { it.slug }
        else -> (articles.value as List<HelpArticle>).map { IndexedArticle(it) }
    }

    private fun article(entry: MenuEntry): HelpArticle {
        val slug = (entry.webPath ?: entry.label).trim('/').lowercase(Locale.ROOT).replace(Regex("[^a-z0-9]+"), "-")
        val category = entry.hub.name.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }
        return HelpArticle(
            slug, entry.label, category, listOf("everyone"), entry.description,
            listOf(entry.module.name.lowercase(Locale.ROOT).replace('_', ' '), category),
            listOfNotNull(entry.description, entry.ask), listOfNotNull(entry.webPath),
        )
    }
}
