/*
 * Serves as a one-argument callback for a cover-letter row, and the constructor used decides what
 * it does. One mode launches a status-update coroutine with the text it receives. The other fills
 * a lazy list with one item per entry of TemplateCatalog.TEMPLATES, and each item is drawn with
 * the same row, scope, store and handler.
 */
package app.garvenex

import alumni.IndexedAccessLambda
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.actions2.ActionHandler
import app.certify.ui2.RouteMapper
import app.checklist.ui.ListItemContent
import app.resume.editor.TemplateCatalog
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LetterRowLambda private constructor(
    /* 0 launches UpdateLetterStatus with the given text, 1 fills a lazy row with the template catalog */
    val selector: Int,
    val row: LetterRow,
    val scope: CoroutineScope,
    val store: CoverLetterStore,
    val handler: ActionHandler,
) : (Any?) -> Unit {

    /**
     * Picks the lazy-list mode (selector 1); only the order of the arguments tells this
     * constructor apart from the next one.
     */
    constructor(row: LetterRow, scope: CoroutineScope, store: CoverLetterStore, handler: ActionHandler) :
        this(1, row, scope, store, handler)

    /**
     * Picks the status mode (selector 0), so the argument later passed to invoke must be a String.
     */
    constructor(scope: CoroutineScope, store: CoverLetterStore, row: LetterRow, handler: ActionHandler) :
        this(0, row, scope, store, handler)

    override fun invoke(arg: Any?) {
        when (selector) {
            0 -> {
                val newStatus: String = arg as String
                scope.launch(block = UpdateLetterStatus(store, row, newStatus, handler))
            }
            else -> {
                // Every selector other than 0 lands here, so the argument must be a LazyListScope
                // or the cast throws.
                val list: LazyListScope = arg as LazyListScope
                val templates = TemplateCatalog.TEMPLATES
                list.items(
                    count = templates.size,
                    key = IndexedAccessLambda(RouteMapper(24), 16, templates),
                    contentType = ListIndexLambda(templates, 1),
                    itemContent = composableLambdaInstance(-632812321, true, ListItemContent(templates, row, scope, store, handler, 4)),
                )
            }
        }
    }
}
