/*
 * Renders one lazy-list row by drawing the event at the given index inside a full-width AppCard.
 * The selection flag and two shared mutable states are handed unchanged to CertifyScreenLambda2.
 */
package app.hiring

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.certify.ui.CertifyScreenLambda2

class CardItemRenderer(
    private val items: ArrayList<SessionEvent>,
    private val isSelected: Boolean,
    private val callBack: MutableState<Any?>,
    private val callBack2: MutableState<Any?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        // idx must be a valid index into items. The LazyItemScope parameter is not read.
        val item = items[idx]
        AppCard(modifier = Modifier.fillMaxWidth()) {
            CertifyScreenLambda2(item, isSelected, callBack, callBack2)
        }
    }
}
