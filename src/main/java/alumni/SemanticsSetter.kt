package alumni

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Semantics block applied by the campus screen. */
internal val campusSemantics: SemanticsPropertyReceiver.() -> Unit = {
    D1.v_2.d(this)
}
