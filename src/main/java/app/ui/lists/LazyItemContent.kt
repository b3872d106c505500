/*
 * Emits one lazy-list row per call, choosing among six row layouts by kind: branches 0 to 4 and a
 * catch-all for any other value. The eight untyped slots are cast to different types in each
 * branch, so what a slot holds is fixed by the kind it is paired with. Every branch first runs the
 * same bit test on the changed flags and may end there. Otherwise it reads the item for the index
 * and builds callbacks with a repeated pattern: read comp.L(), and if a change check returned true
 * or the value is the L0.l_2.a sentinel, create a new action and pass it to comp.g0. The row call
 * comes last.
 */
package app.ui.lists

import H0.A1_2
import H0.W0_2
import H0.Y0_2
import H0.k2_2
import H0.k6_2
import H0.t1
import H0.v5_2
import H0.x5_2
import H0.y5_2
import actions.ActivityLaunchAction
import actions.CertificateOpenAction
import actions.CertificatesModel
import activities.ActivityEntry
import android.content.Context
import cards.ActivityToggleAction
import cards.CertificateCardContent
import certificates.Certificate
import com.fenlelix.onecareer.feature.garvenex.GarveNexModel
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.docrequests.DocRequestsModel
import com.fenlelix.onecareer.feature.docrequests.DrFile
import com.fenlelix.onecareer.feature.docrequests.FileToggleAction
import display.DisplayOptions
import files.FileSelectAction
import handlers.CertificateSemantics
import handlers.FileOpenAction
import java.time.Instant
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import letters.ActivityOpenAction
import letters.LetterState
import letters.ParagraphDeleteAction
import letters.ParagraphEditAction
import letters.ParagraphMoveAction
import navigation.Navigator
import removal.ActivityRemoveAction
import requests.DayOptions
import requests.RequestCallbacks
import requests.RequestCardContent
import requests.RequestHandler
import requests.RequestItem
import rows.FileRows
import rows.LetterRows

/**
 * Item content for lazy lists: [kind] selects which row is emitted
 * from the captured values.
 */
class LazyItemContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
    @JvmField val eighth: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(4), F8.p_2<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Fills the slots for kind 2 in the order that branch reads them. onPick goes to third and
     * navigator to fourth, which is not the parameter order, so reordering either side breaks the
     * casts in branch 2.
     */
    constructor(
        list: ArrayList<*>,
        selectedId: String?,
        navigator: Navigator,
        scope: ea.c_2,
        context: Context,
        model: CertificatesModel,
        onPick: F8.k_2<*, *>,
        onOther: F8.k_2<*, *>,
    ) : this(list, selectedId, onPick, navigator, scope, context, model, onOther, 2)

    /**
     * The index must be within the list held in first for the list-based kinds; an index out of
     * range throws IndexOutOfBoundsException at the list lookup.
     */
    @Suppress("UNCHECKED_CAST")
    override fun p(lazyItem: Any?, i: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val itemScope = lazyItem as androidx.compose.foundation.lazy.a_2
                val index = (i as Number).toInt()
                val comp = composer as L0.p_2
                val flags = (changed as Number).toInt()
                // When bits 6 are clear, 4 or 2 is added depending on comp.g(itemScope); bits 0x30
                // work the same way for the index with 32 or 16. The masked value must equal 146,
                // meaning 0x80, 0x10 and 0x02 set and bit 1 clear. With flags 0 and both checks
                // false, dirty becomes 18, which lacks 0x80, so 146 is only reached when the
                // caller's flags already carry 0x80.
                val dirty = if ((flags and 6) == 0) (if (comp.g(itemScope)) 4 else 2) or flags else flags
                // Skips when neither the item scope nor the index changed.
                if (((if ((flags and 0x30) == 0) dirty or (if (comp.e(index)) 32 else 16) else dirty) and 0x93) == 146 && comp.C()) {
                    comp.P()
                } else {
                    val calendar = first as I0.B_2
                    val start = second as I0.C_2
                    // Index 0, or any negative index, gives start itself. Index 3 takes start.e as
                    // epoch milliseconds, converts it to a date in zone I0.B_2.d, adds three
                    // months and passes the result to calendar.d.
                    val month = if (index <= 0) start
                    else calendar.d(Instant.ofEpochMilli(start.e).atZone(I0.B_2.d).toLocalDate().plusMonths(index.toLong()))
                    val modifier = androidx.compose.foundation.lazy.a_2.a(itemScope)
                    val measurePolicy = p0.r_2.e(X0.b_2.s, false)
                    val keyHash = comp.P
                    val locals = comp.n()
                    val materialized = X0.a_2.d(comp, modifier)
                    val factory = w1.j.b
                    comp.a0()
                    if (comp.O) {
                        comp.m(factory)
                    } else {
                        comp.j0()
                    }
                    L0.d_2.c0(w1.j.f, comp, measurePolicy)
                    L0.d_2.c0(w1.j.e, comp, locals)
                    val setKeyHash = w1.j.g
                    // The key hash is passed on only on the comp.O path or when the value from
                    // comp.L() no longer matches it.
                    if (comp.O || comp.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, comp, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, comp, materialized)
                    val state = fourth as I0.z
                    val colors = sixth as A1_2
                    k2_2.g(month, third as F8.k_2<*, *>, state.R, fifth as Long?, colors, seventh as v5_2, eighth as t1, comp, 221184)
                    comp.q(true)
                }
            }
            1 -> {
                val itemScope = lazyItem as androidx.compose.foundation.lazy.a_2
                val index = (i as Number).toInt()
                val comp = composer as L0.p_2
                val flags = (changed as Number).toInt()
                val dirty = if ((flags and 6) == 0) (if (comp.g(itemScope)) 4 else 2) or flags else flags
                if (((if ((flags and 0x30) == 0) dirty or (if (comp.e(index)) 32 else 16) else dirty) and 0x93) == 146 && comp.C()) {
                    comp.P()
                } else {
                    // Name and day lookups below both use the item id as key.
                    val item = (first as ArrayList<*>)[index] as RequestItem
                    comp.W(-250832929)
                    val id = item.id
                    val name = (second as V0.v_2<String, String?>)[id]
                    // A missing name entry falls back to the literal "requester".
                    val requester = name ?: "requester"
                    val itemId = item.id
                    val storedDays = (third as V0.v_2<String, Int?>)[itemId]
                    val days: Int
                    // A stored day count takes priority. Otherwise item.days is used only if
                    // DayOptions.values contains it, so an item with 45 days and no 45 option
                    // shows 30.
                    if (storedDays != null) {
                        days = storedDays
                    } else {
                        val itemDays = item.days
                        var boxedDays: Int? = itemDays
                        if (!DayOptions.values.contains(itemDays)) {
                            boxedDays = null
                        }
                        days = boxedDays ?: 30
                    }
                    comp.W(961743027)
                    // Only the item whose id equals the value in fourth gets the H4.e0_2.a
                    // modifier, built from values read through comp.l; every other item keeps the
                    // plain base modifier.
                    val highlighted = itemId == fourth as String?
                    val base = X0.n_2.b
                    val modifier = if (highlighted) H4.e0_2.a(base, 2, (comp.l(Y0_2.a) as W0_2).a, (comp.l(y5_2.a) as x5_2).d) else base
                    comp.q(false)
                    val display = sixth as DisplayOptions
                    val callbacks = seventh as RequestCallbacks
                    val expanded = eighth as L0.b0_2
                    val handler = fifth as RequestHandler
                    val names = second as V0.v_2<*, *>
                    val dayMap = third as V0.v_2<*, *>
                    // The name and day maps are passed to the card as well as the single values
                    // taken from them.
                    C4.j3_2.i(modifier, null, 0L, null,
                        T0.b_2.c(77888150, RequestCardContent(item, handler, display, requester, days, names, dayMap, callbacks, expanded), comp), comp,
                        24576, 14)
                    comp.q(false)
                }
            }
            2 -> {
                val itemScope = lazyItem as androidx.compose.foundation.lazy.a_2
                val index = (i as Number).toInt()
                val comp = composer as L0.p_2
                val flags = (changed as Number).toInt()
                val dirty = if ((flags and 6) == 0) (if (comp.g(itemScope)) 4 else 2) or flags else flags
                if (((if ((flags and 0x30) == 0) dirty or (if (comp.e(index)) 32 else 16) else dirty) and 0x93) == 146 && comp.C()) {
                    comp.P()
                } else {
                    val certificate = (first as ArrayList<*>)[index] as Certificate
                    comp.W(-1306795562)
                    val id = certificate.id
                    comp.W(650579904)
                    val idChanged = comp.g(id)
                    var expanded = comp.L()
                    val empty = L0.l_2.a
                    // The expanded state is created once with false and kept until the certificate
                    // id changes, so two certificates never share an expanded flag.
                    if (idChanged || expanded === empty) {
                        expanded = L0.d_2.R(false, L0.V_2.T)
                        comp.g0(expanded)
                    }
                    val expandedState = expanded as L0.b0_2
                    comp.q(false)
                    val issued = certificate.issuedAt
                    // A null issue or expiry date passes null on instead of calling V9.q_2.b0.
                    val issuedText = H4.a0_2.c(if (issued != null) V9.q_2.b0(10, issued) else null, comp)
                    val expires = certificate.expiresAt
                    val expiresText = H4.a0_2.c(if (expires != null) V9.q_2.b0(10, expires) else null, comp)
                    val color: Long
                    // The certificate whose id equals the value in second gets color c from the
                    // theme value; all others get I.
                    if (certificate.id == second as String?) {
                        comp.W(650588200)
                        color = (comp.l(Y0_2.a) as W0_2).c
                    } else {
                        comp.W(650589739)
                        color = (comp.l(Y0_2.a) as W0_2).I
                    }
                    comp.q(false)
                    val base = X0.n_2.b
                    comp.W(650592790)
                    val certificateChanged = comp.g(certificate)
                    var semantics = comp.L()
                    if (certificateChanged || semantics === empty) {
                        // The semantics block is rebuilt only when comp.g(certificate) returns
                        // true or nothing is held yet.
                        semantics = CertificateSemantics(11, certificate)
                        comp.g0(semantics)
                    }
                    val semanticsBlock = semantics as F8.k_2<*, *>
                    comp.q(false)
                    val modifier = D1.m_2.b(base, true, semanticsBlock)
                    comp.W(650585273)
                    val navigator = fourth as Navigator
                    // The click action is rebuilt when comp.i(navigator) or comp.g(certificate)
                    // returns true.
                    val clickChanged = comp.i(navigator) or comp.g(certificate)
                    var click = comp.L()
                    if (clickChanged || click === empty) {
                        click = CertificateOpenAction(navigator, 24, certificate)
                        comp.g0(click)
                    }
                    val onClick = click as F8.a_2<*>
                    comp.q(false)
                    val scope = fifth as ea.c_2
                    val onPick = third as F8.k_2<*, *>
                    val onOther = eighth as F8.k_2<*, *>
                    val context = sixth as Context
                    val model = seventh as CertificatesModel
                    // The card receives the semantics-wrapped modifier, the click action, the
                    // chosen color and a content block holding the certificate, both date texts,
                    // the expanded state and the remaining captured values.
                    C4.S_2.i(modifier, onClick, color, 0.0f,
                        T0.b_2.c(497624682, CertificateCardContent(certificate, issuedText, expiresText, expandedState, scope, context, model, onPick, onOther), comp), comp,
                        24576, 8)
                    comp.q(false)
                }
            }
            3 -> {
                val itemScope = lazyItem as androidx.compose.foundation.lazy.a_2
                val index = (i as Number).toInt()
                val comp = composer as L0.p_2
                val flags = (changed as Number).toInt()
                var dirty = if ((flags and 6) == 0) (if (comp.g(itemScope)) 4 else 2) or flags else flags
                if ((flags and 0x30) == 0) {
                    dirty = dirty or (if (comp.e(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && comp.C()) {
                    comp.P()
                } else {
                    val element = (first as List<*>)[index]
                    // Keeps the scope and index bits of dirty; the row call later shifts them
                    // right by 3 and masks with 0xe. For dirty 50 this yields 50, then 6.
                    val itemFlags = dirty and 0x7e
                    val text = element as String
                    comp.W(-2128337577)
                    val letter = second as LetterState
                    // The paragraph count is passed to the row, while the text comes from the
                    // string list in first, so the two sizes are not compared here.
                    val size = letter.paragraphs.size
                    comp.W(-1177032794)
                    val editing = fourth as L0.b0_2
                    val stateChanged = comp.g(editing) or comp.i(letter)
                    // The index is treated as changed in three cases. If bits 0x70 of dirty are 0,
                    // indexFlags is 48, which is above 32, so the result depends on comp.e(index).
                    // If dirty has 0x20, the second test is true. If dirty has only 0x10,
                    // indexFlags is 32 and both tests are false.
                    val indexFlags = (dirty and 0x70) xor 0x30
                    val always = true
                    val moveChanged = stateChanged or (indexFlags > 32 && comp.e(index) || (dirty and 0x30) == 32)
                    var move = comp.L()
                    val empty = L0.l_2.a
                    val selection = eighth as L0.b0_2
                    if (moveChanged || move === empty) {
                        // The move action captures the index, so it must be rebuilt when the index
                        // changes, or a recycled row would move the wrong paragraph.
                        move = ParagraphMoveAction(index, editing, selection, letter)
                        comp.g0(move)
                    }
                    val onMove = move as F8.k_2<*, *>
                    // The edit action is rebuilt on the same index rule as move and also when the
                    // editor in fifth changes.
                    val editChanged = Ja.b_2.p(comp, false, -1177029180, editing) or comp.i(letter) or
                        (indexFlags > 32 && comp.e(index) || (dirty and 0x30) == 32) or comp.g(fifth as C6.H_2)
                    var edit = comp.L()
                    if (editChanged || edit === empty) {
                        val editor = fifth as C6.H_2
                        val editAction = ParagraphEditAction(letter, index, editor, editing, selection)
                        comp.g0(editAction)
                        edit = editAction
                    }
                    val onEdit = edit as F8.k_2<*, *>
                    comp.q(false)
                    comp.W(-1177026246)
                    val deleteStateChanged = comp.i(letter) or comp.g(editing) or
                        (if ((indexFlags <= 32 || !comp.e(index)) && (dirty and 0x30) != 32) false else always)
                    val scope = sixth as ea.c_2
                    val deleteChanged = deleteStateChanged or comp.i(scope) or comp.g(seventh as k6_2)
                    var delete = comp.L()
                    if (deleteChanged || delete === empty) {
                        val snackbar = seventh as k6_2
                        // The delete action also captures the coroutine scope in sixth and the
                        // snackbar value in seventh, so a change to either rebuilds it.
                        delete = ParagraphDeleteAction(letter, scope, index, editing, selection, snackbar)
                        comp.g0(delete)
                    }
                    val onDelete = delete as F8.a_2<*>
                    comp.q(false)
                    LetterRows.paragraphRow(index, text, size, third as LetterRow, onMove, onEdit, onDelete, comp, (itemFlags shr 3) and 0xe)
                    comp.q(false)
                }
            }
            4 -> {
                val itemScope = lazyItem as androidx.compose.foundation.lazy.a_2
                val index = (i as Number).toInt()
                val comp = composer as L0.p_2
                val flags = (changed as Number).toInt()
                val dirty = if ((flags and 6) == 0) (if (comp.g(itemScope)) 4 else 2) or flags else flags
                if (((if ((flags and 0x30) == 0) dirty or (if (comp.e(index)) 32 else 16) else dirty) and 0x93) == 146 && comp.C()) {
                    comp.P()
                } else {
                    // Each of the four callbacks below has its own set of change checks, so a
                    // change to one input rebuilds only the actions that capture it.
                    val entry = (first as List<*>)[index] as ActivityEntry
                    comp.W(-927417363)
                    comp.W(-861199806)
                    val navigator = third as Navigator
                    val openChanged = comp.i(navigator) or comp.i(entry)
                    var open = comp.L()
                    val empty = L0.l_2.a
                    if (openChanged || open === empty) {
                        // The open action is rebuilt when comp.i returns true for the navigator or
                        // the entry.
                        open = ActivityOpenAction(navigator, entry, 0)
                        comp.g0(open)
                    }
                    val onOpen = open as F8.a_2<*>
                    comp.q(false)
                    comp.W(-861198250)
                    val toggleChanged = comp.i(entry)
                    var toggle = comp.L()
                    if (toggleChanged || toggle === empty) {
                        val selection = seventh as L0.b0_2
                        // The toggle action is keyed only on the entry, even though it also
                        // captures the selection state in seventh.
                        toggle = ActivityToggleAction(entry, selection, 3)
                        comp.g0(toggle)
                    }
                    val onToggle = toggle as F8.a_2<*>
                    comp.q(false)
                    comp.W(-861196239)
                    val scope = fourth as ea.c_2
                    val scopeChanged = comp.i(scope) or comp.g(fifth as k6_2)
                    val model = sixth as GarveNexModel
                    val removeChanged = scopeChanged or comp.i(model) or comp.i(entry)
                    var remove = comp.L()
                    if (removeChanged || remove === empty) {
                        val snackbar = fifth as k6_2
                        val letters = sixth as GarveNexModel
                        val entries = eighth as V0.s_2<*>
                        // The remove action captures the entry, the scope, the entry list in
                        // eighth, the snackbar and the model, and is rebuilt when the checks on
                        // scope, snackbar, model or entry return true.
                        val removeAction = ActivityRemoveAction(entry, scope, entries, snackbar, letters)
                        comp.g0(removeAction)
                        remove = removeAction
                    }
                    val onRemove = remove as F8.a_2<*>
                    val launchChanged = io.github.jan.supabase.realtime.a_2.w(comp, false, -861195165, scope) or comp.i(model) or
                        comp.i(entry)
                    var launch = comp.L()
                    if (launchChanged || launch === empty) {
                        // The launch action is rebuilt when the scope, the model or the entry is
                        // reported changed.
                        launch = ActivityLaunchAction(11, scope, model, entry)
                        comp.g0(launch)
                    }
                    val onLaunch = launch as F8.a_2<*>
                    comp.q(false)
                    // The display options in second are passed straight to the row with the four
                    // actions.
                    LetterRows.activityRow(entry, second as DisplayOptions, onOpen, onToggle, onRemove, onLaunch, comp, 0)
                    comp.q(false)
                }
            }
            else -> {
                // Any kind other than 0 to 4 lands here and treats the slots as the
                // document-request file layout.
                val itemScope = lazyItem as androidx.compose.foundation.lazy.a_2
                val index = (i as Number).toInt()
                val comp = composer as L0.p_2
                val flags = (changed as Number).toInt()
                val dirty = if ((flags and 6) == 0) (if (comp.g(itemScope)) 4 else 2) or flags else flags
                if (((if ((flags and 0x30) == 0) dirty or (if (comp.e(index)) 32 else 16) else dirty) and 0x93) == 146 && comp.C()) {
                    comp.P()
                } else {
                    val file = (first as List<*>)[index] as DrFile
                    comp.W(1417579718)
                    // A file counts as selected when its id equals the value in second; a null on
                    // either side matches only null.
                    val selected = file.id == second as String?
                    val value = (fifth as L0.b0_2).value as String?
                    comp.W(-924099274)
                    val toggleChanged = comp.i(file)
                    var toggle = comp.L()
                    val empty = L0.l_2.a
                    if (toggleChanged || toggle === empty) {
                        val checked = sixth as L0.b0_2
                        toggle = FileToggleAction(0, checked, file)
                        comp.g0(toggle)
                    }
                    val onToggle = toggle as F8.k_2<*, *>
                    comp.q(false)
                    comp.W(-924096894)
                    val model = third as DocRequestsModel
                    val modelChanged = comp.i(model)
                    var detach = comp.L()
                    if (modelChanged || detach === empty) {
                        // The detach callback is a bound reference to model.detach, so it is
                        // replaced only when comp.i(model) returns true.
                        detach = model::detach
                        comp.g0(detach)
                    }
                    comp.q(false)
                    val onDetach = detach as F8.k_2<*, *>
                    comp.W(-924095160)
                    val selectChanged = comp.i(file)
                    var select = comp.L()
                    if (selectChanged || select === empty) {
                        val selection = seventh as L0.b0_2
                        select = FileSelectAction(file, 3, selection)
                        comp.g0(select)
                    }
                    val onSelect = select as F8.a_2<*>
                    comp.q(false)
                    comp.W(-924093275)
                    val openModelChanged = comp.i(model)
                    val context = fourth as Context
                    // The open action captures the model, the context, the file and the state in
                    // eighth, and is rebuilt when comp.i returns true for the model, the context
                    // or the file.
                    val openChanged = openModelChanged or comp.i(context) or comp.i(file)
                    var open = comp.L()
                    if (openChanged || open === empty) {
                        val opening = eighth as L0.b0_2
                        val openAction = FileOpenAction(model, context, file, opening, 2)
                        comp.g0(openAction)
                        open = openAction
                    }
                    val onOpen = open as F8.a_2<*>
                    comp.q(false)
                    FileRows.fileRow(file, selected, value, onToggle, onDetach, onSelect, onOpen, comp, 0)
                    comp.q(false)
                }
            }
        }
        // Every branch ends here, so callers always get Unit whatever the kind.
        return Unit
    }
}
