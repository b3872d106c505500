/*
 * Draws one of four term-list fragments chosen by tag, taking the composer and changed bits as its
 * second and third arguments. Tag 0 shows a floating button only for company journeys, tag 1 a
 * horizontal lazy row of the items, tag 2 up to three dated list entries, and any other tag a
 * panel whose body is a tag 2 instance of this same class. Click handlers and row content are
 * remembered and rebuilt only when their inputs change instance, so recomposition reuses them.
 */
package app.review

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import app.actions2.ItemListStyle
import app.campaigns.ItemList
import app.career.GrowLazyRowContent
import app.certify.ui2.ComposableLambdaBlock
import app.dashboard.screens.DocumentHandle
import app.home.DatedItem
import app.home.OpenDatedItem
import app.home.PlanFormatter
import app.jobs.ui.AppFloatingAction
import app.jobs.ui.EditableSection
import app.menu.NavController
import app.ui.lists.AppButton
import app.ui.lists.AppIcons
import app.ui.lists.ComposableLambdas
import app.ui.lists.LazyListScope
import app.ui.style.ListItemStyle

class TermListLambda(private val items: List<*>, private val onClick: NavController, private val tag: Int) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val empty = Composer.Empty
        // The first argument is never read; only the composer and the changed bits are used.
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        when (tag) {
            0 -> {
                // A masked value of 0x10 with skipping allowed keeps the earlier output and draws
                // nothing new.
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (items.firstOrNull() == JourneyState.COMPANY) {
                    composer.startReplaceableGroup(-277532449)
                    val changedClick = composer.changedInstance(onClick)
                    var click = composer.rememberedValue()
                    // The click lambda is rebuilt when the onClick instance changes, or on first
                    // composition while the slot still holds Composer.Empty.
                    if (changedClick || click == empty) {
                        click = ComposableLambdaBlock(onClick, 0xE)
                        composer.updateRememberedValue(click)
                    }
                    composer.endReplaceableGroup()
                    AppButton.fab(click as () -> Unit, null, false, null, null, ReviewComposables.fabContent, composer, 0x30000, 0x1E)
                }
            }
            1 -> {
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = Arrangement.spacedBy(ItemListStyle.spacing)
                    composer.startReplaceableGroup(620155972)
                    val changedItems = composer.changedInstance(items)
                    val changedAction = composer.changedInstance(onClick)
                    var content = composer.rememberedValue()
                    // Row content is rebuilt if either the items list or onClick is a different
                    // instance; otherwise the remembered builder is reused.
                    if (changedItems || changedAction || content == empty) {
                        content = GrowLazyRowContent(items, onClick, 0x0)
                        composer.updateRememberedValue(content)
                    }
                    composer.endReplaceableGroup()
                    ItemList.lazyRow(null, null, null, false, spacing, null, null, false, content as (LazyListScope) -> Unit, composer, 0, 239)
                }
            }
            2 -> {
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // At most three entries are shown: a list of five yields three rows and a list
                    // of two yields two. The cast expects every item to be a DatedItem.
                    for (item in items.take(0x3) as List<DatedItem>) {
                        val date = PlanFormatter.dateOf(item)
                        val icon = AppIcons.event
                        val style = ListItemStyle.STANDARD
                        val content = ComposableLambdas.rememberLambda(-1435551676, DocumentHandle(0x1A, date), composer)
                        // Each iteration opens its own group, so every entry keeps a separate
                        // remembered action keyed on onClick and on that item.
                        composer.startReplaceableGroup(750818627)
                        val changedAction = composer.changedInstance(onClick)
                        val changedItem = composer.changed(item)
                        var action = composer.rememberedValue()
                        if (changedAction || changedItem || action == empty) {
                            action = OpenDatedItem(onClick, item, 0x2)
                            composer.updateRememberedValue(action)
                        }
                        composer.endReplaceableGroup()
                        val details = item.summary
                        EditableSection.listItem(item.title, null, details, null, icon, style, null, content, true, null, null, action as () -> Unit, composer, 113442816, 0, 1610)
                    }
                }
            }
            else -> {
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Wraps a new tag 2 instance with the same items and onClick, so the panel
                    // body is the entry list drawn by the branch above.
                    AppFloatingAction.panel(null, null, 0L, 0x6, ComposableLambdas.rememberLambda(259835471, TermListLambda(items, onClick, 0x2), composer), composer, 0x6C00, 0x7)
                }
            }
        }
    }
}
