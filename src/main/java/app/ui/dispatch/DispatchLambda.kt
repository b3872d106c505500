/*
 * Routes a four-argument call to one of six behaviours picked by a fixed case index, each using
 * its own captured object: typeface resolution with result caching, SQLite cursor creation after
 * binding a query, two list-item composables that honour the composer's skip flags, a slot-content
 * composable, and pointer-position handling that clamps an offset before dispatching. The caller
 * sets the case and captured object once at construction, and every later call casts its arguments
 * to the types that case expects.
 */
package app.ui.dispatch

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.compose.foundation.lazy.LazyItemScope
import app.account.status.JsonFieldReader
import app.functional.ComposeFunction3
import app.functional.ComposeFunction4
import app.learn.formatDate
import app.state.Keyset
import app.ui3.OffsetFactory
import composable.ContentBlock
import geometry.OffsetVector
import gesture.PointerChange
import gesture.ViewModelState
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.c_2
import layout.Record
import query.BindableQuery
import runtime.GroupComposer
import slots.ItemSlot
import sqlite.QueryBinder
import text.StringUtils
import theme.AppText
import theme.ButtonDimens
import theme.DimensionsKey
import theme.LocalTypography
import theme.Typography
import typeface.AffiliationFetcher
import typeface.Alignment
import typeface.AnswerLambda
import typeface.BlockFormatter
import typeface.ErrorPolicy
import typeface.KeywordComparator

/**
 * The type of captured must match caseIndex (AudioRouteOption, BindableQuery, List,
 * ComposeFunction3, ContentBlock or ViewModelState); a mismatch fails with a ClassCastException on
 * the first call.
 */
class DispatchLambda(
    val caseIndex: Int,
    val captured: Any?
) : Lambda<Any?>(4), ComposeFunction4 {
    /**
     * Any caseIndex other than 0 to 4 falls through to the pointer branch, so new cases must be
     * added above else.
     */
    override fun invoke2(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val p1 = arg1 as ErrorPolicy
                val p2 = arg2 as Alignment
                val p3 = (arg3 as AffiliationFetcher).value
                val p4 = (arg4 as KeywordComparator).value
                val owner = captured as AudioRouteOption
                val raw = (owner.resolver as AnswerLambda).resolve(p1, p2, p3, p4)
                // A BlockFormatter result is returned directly; any other result is wrapped in a
                // Keyset chained to the previous lastResult, which then becomes the new head.
                if (raw !is BlockFormatter) {
                    val entry = Keyset(raw, owner.lastResult)
                    owner.lastResult = entry
                    return entry.value as Typeface
                }
                return raw.value as Typeface
            }
            1 -> {
                val p1 = arg1 as SQLiteDatabase?
                val p2 = arg2 as SQLiteCursorDriver?
                val p3 = arg3 as String?
                val p4 = arg4 as SQLiteQuery
                (captured as BindableQuery).bindTo(QueryBinder(p4))
                return SQLiteCursor(p2, p3, p4)
            }
            2 -> {
                val p1 = arg1 as LazyItemScope
                val p2 = (arg2 as Number).toInt()
                val composer = arg3 as GroupComposer
                val changedFlags = (arg4 as Number).toInt()
                // When the caller has not already set the bits under mask 6, p1 is compared: 4
                // means changed, 2 means unchanged; bits 0x30 do the same for the index with 32 or
                // 16.
                var dirty = if ((changedFlags and 6) == 0) {
                    (if (composer.changed(p1)) 4 else 2) or changedFlags
                } else {
                    changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (composer.changedInt(p2)) 32 else 16)
                }
                // Skip when nothing changed and the composer allows skipping
                if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The index p2 selects the JSON element from the captured list, so it must be
                    // in range.
                    val p4 = (captured as List<*>)[p2] as c_2
                    composer.startReplaceGroup(-1847499249)
                    val label = JsonFieldReader.getString("label", p4)
                    val revoked = JsonFieldReader.getString("revoked_at", p4)
                    composer.startReplaceGroup(-2137805198)
                    // A revocation time takes precedence; only its first 10 characters are passed
                    // to formatDate, and a null formatted result leaves an empty suffix.
                    var state: String? = if (revoked == null) {
                        null
                    } else {
                        "turned off " + (formatDate(StringUtils.prefix(10, revoked), composer) ?: "")
                    }
                    composer.endGroup(false)
                    composer.startReplaceGroup(-2137805874)
                    // With no revocation, the expiry date is shown instead; a missing expires_at
                    // still yields the text "expired " with an empty date.
                    if (state == null) {
                        val expires = JsonFieldReader.getString("expires_at", p4)
                        state = "expired " + (formatDate(expires?.let { StringUtils.prefix(10, it) }, composer) ?: "")
                    }
                    composer.endGroup(false)
                    val views = JsonFieldReader.getInt("views", p4)
                    // A missing views field is shown as 0.
                    val text = "$label: $state · ${views ?: 0} views"
                    val style = (composer.consume(LocalTypography.key) as Typography).textStyle
                    AppText.Text(
                        text, null, (composer.consume(DimensionsKey.key) as ButtonDimens).color, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530
                    )
                    // Closes the group opened before label was read; the two inner groups are each
                    // closed right after their own branch.
                    composer.endGroup(false)
                }
                return Unit
            }
            3 -> {
                val p1 = arg1 as LazyItemScope
                (arg2 as Number).toInt()
                val composer = arg3 as GroupComposer
                var changedFlags = (arg4 as Number).toInt()
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(p1)) 4 else 2)
                }
                // Skip when nothing changed and the composer allows skipping
                if ((changedFlags and 0x83) == 130 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    (captured as ComposeFunction3).invoke(p1, composer, changedFlags and 0xe)
                }
                return Unit
            }
            4 -> {
                val p1 = arg1 as ItemSlot
                (arg2 as Number).toInt()
                val composer = arg3 as GroupComposer
                var changedFlags = (arg4 as Number).toInt()
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(p1)) 4 else 2)
                }
                // Skip when nothing changed and the composer allows skipping
                if ((changedFlags and 0x83) == 130 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    (captured as ContentBlock).invoke(p1, composer, changedFlags and 0xe)
                }
                return Unit
            }
            else -> {
                val p1 = arg1 as Boolean
                val p2 = arg2 as Record
                var p3 = (arg3 as OffsetVector).packed
                val p4 = arg4 as PointerChange
                val size = p2.size()
                // The width sits in the high 32 bits of the packed size and the height in the low
                // 32 bits.
                val maxX = (size shr 32).toInt().toFloat()
                val maxY = (size and 0xffffffffL).toInt().toFloat()
                val x = OffsetVector.x(p3)
                val y = OffsetVector.y(p3)
                // Out-of-bounds coordinates are clamped separately: with maxX 100, x −5 becomes 0
                // and x 120 becomes 100.
                if (x !in 0.0f..maxX || y !in 0.0f..maxY) {
                    val cx = if (x < 0.0f) 0.0f else if (x > maxX) maxX else x
                    val cy = if (y < 0.0f) 0.0f else if (y > maxY) maxY else y
                    p3 = OffsetFactory.pack(cx, cy)
                }
                val self = captured as ViewModelState
                val index = ViewModelState.resolvePosition(self, p2, p3)
                // Nothing changes unless the clamped position resolves to a valid index; otherwise
                // the pointer event has no effect.
                if (OffsetFactory.isValid(index)) {
                    self.setEnabled(p1)
                    self.pending = null
                    // The pending state is cleared before dispatch, and the gesture is cancelled
                    // and marked unconsumed afterwards, before finish runs.
                    self.dispatch(index, 9205357640488583168L, false, p4)
                    self.gesture.cancel()
                    self.consumed = false
                    self.finish()
                }
                return Unit
            }
        }
    }
}
