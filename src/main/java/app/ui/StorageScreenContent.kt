/*
 * Draws the sections of an organisation storage screen, choosing one by caseId. Cases 1, 3 and 5
 * each wrap a panel around a new instance built with caseId 0, 2 or 4, which draws that panel's
 * body. Case 0 lays out a usage ring beside a column of used/quota and status text, all taken from
 * state.pct, state.used and state.quota. Case 2 lists totals by category and case 4 lists totals
 * per member. Any other caseId draws a subtitle.
 */
package app.ui

import app.ui3.AppCard
import app.ui3.coerceIn

/**
 * Nested instances are given the same state object, so every section reads the same values.
 */
internal class StorageScreenContent(
    val state: OrgStorage,
    val caseId: Int
) : Function3<Any, A0.s_2, Int, Unit> {
    override fun invoke(scope: Any, composer: A0.s_2, changed: Int) {
        // Nothing changed and the composer can skip: jump to the end of the group
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
            return
        }
        when (caseId) {
            0 -> {
                val storage2 = state
                // p is compared against 100.0 below, so it is a percentage. The ring fraction, the
                // ring label and the tone are all derived from this one read.
                val p = storage2.pct
                val modifier = M0.n_2.b

                // Row: usage ring beside the usage text
                val rowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.V, composer, 48)
                // The row node is built in a fixed order: measure policy, key hash and locals,
                // then the node itself (m when composer.O is true, j0 otherwise), then the setter
                // calls. The column below repeats this order.
                val rowKeyHash = composer.P
                val rowLocals = composer.n()
                val rowModifier = M0.a_2.d(composer, modifier)
                val createNode = l1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(createNode)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = l1.j.f
                A0.e_2.a0(composer, setMeasurePolicy, rowPolicy)
                val setLocals = l1.j.e
                A0.e_2.a0(composer, setLocals, rowLocals)
                val setKeyHash = l1.j.g
                // The key-hash setter runs only when composer.O is true or composer.L() differs
                // from rowKeyHash. Otherwise that step is skipped.
                if (composer.O || composer.L() != rowKeyHash) {
                    O2.d_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = l1.j.d
                A0.e_2.a0(composer, setModifier, rowModifier)

                // The fraction is p / 100 clamped to 0..1. For example, p = 87.5 gives 0.875, p =
                // 130 gives 1.0 and a negative p gives 0. The label text still uses the unclamped
                // p.
                AppCard.progressRing(
                    coerceIn((p / 100).toFloat(), 0.0f, 1.0f),
                    null,
                    88.0f,
                    0.0f,
                    ValueFormatter.formatRounded(p, 0) + "%",
                    null,
                    0L,
                    composer,
                    384,
                    106
                )

                // Column with the used/quota line and the status line
                val columnModifier = androidx.compose.foundation.layout.a_2.o(modifier, 16.0f, 0.0f, 0.0f, 0.0f, 14)
                // The column reuses createNode and the setter references fetched for the row, so
                // it must come after them.
                val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.n()
                val columnNodeModifier = M0.a_2.d(composer, columnModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(createNode)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, setMeasurePolicy, columnPolicy)
                A0.e_2.a0(composer, setLocals, columnLocals)
                if (composer.O || composer.L() != columnKeyHash) {
                    O2.d_2.s(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                A0.e_2.a0(composer, setModifier, columnNodeModifier)

                val typography = w0.B6_2.a
                w0.T5_2.b(
                    ValueFormatter.formatBytes(storage2.used) + " of " + ValueFormatter.formatBytes(storage2.quota),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(typography) as w0.A6_2).g, composer, 0, 0, 65534
                )
                // Thresholds are checked from the highest down. So p = 100 gives full, 96.2 gives
                // critical, 80 gives warn and 79.9 gives ok.
                val tone = when {
                    p >= 100.0 -> "full"
                    p >= 95.0 -> "critical"
                    p >= 80.0 -> "warn"
                    else -> "ok"
                }
                // Only the warn tone puts the percentage in the status text.
                val statusText = when (tone) {
                    "full" -> "Full: new recordings can't start until space is freed."
                    "critical" -> "Almost full."
                    "warn" -> ValueFormatter.formatRounded(p, 0) + "% used."
                    else -> "Plenty of room."
                }
                w0.T5_2.b(
                    statusText,
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(typography) as w0.A6_2).k, composer, 0, 0, 65534
                )
                // One q(true) call for each of the two nodes opened above, the column first and
                // then the row.
                composer.q(true)
                composer.q(true)
            }

            // Both panel cases, 1 and 3, pass the same extra integers and differ only in the key
            // given to I0.e_2.c and the caseId of the nested instance.
            1 -> AppCard.panel(
                androidx.compose.foundation.layout.c_2.d(M0.n_2.b, 1.0f),
                null,
                0L,
                0.0f,
                I0.e_2.c(-860109074, StorageScreenContent(state, 0), composer),
                composer,
                24582,
                14
            )

            2 -> {
                w0.T5_2.b(
                    "What's using space",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(w0.B6_2.a) as w0.A6_2).i, composer, 6, 0, 65534
                )
                // The first and third rows show a count after the middle dot. The uploads row
                // shows bytes only.
                showItemRow(
                    "Interview recordings \u00b7 " + state.recordingsCount,
                    ValueFormatter.formatBytes(state.recordingsBytes),
                    composer,
                    0
                )
                showItemRow("Assessment uploads", ValueFormatter.formatBytes(state.uploadsBytes), composer, 6)
                showItemRow(
                    "Recordings you made \u00b7 " + state.mineCount,
                    ValueFormatter.formatBytes(state.mineBytes),
                    composer,
                    0
                )
                showNoteText(
                    "Candidate files (resumes, ID proofs) stay in each candidate's own storage and follow their privacy choices.",
                    null,
                    composer,
                    6,
                    2
                )
            }

            3 -> AppCard.panel(
                androidx.compose.foundation.layout.c_2.d(M0.n_2.b, 1.0f),
                null,
                0L,
                0.0f,
                I0.e_2.c(999685847, StorageScreenContent(state, 2), composer),
                composer,
                24582,
                14
            )

            4 -> {
                w0.T5_2.b(
                    "By recruiter",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(w0.B6_2.a) as w0.A6_2).i, composer, 6, 0, 65534
                )
                // Each perMember entry is destructured into label, count and bytes, and rows
                // follow the list's order. An empty list leaves only the heading.
                for ((label, count, bytes) in state.perMember) {
                    showItemRow("$label \u00b7 $count", ValueFormatter.formatBytes(bytes), composer, 0)
                }
            }

            // Case 5 follows the same wrapping pattern, nesting caseId 4.
            5 -> AppCard.panel(
                androidx.compose.foundation.layout.c_2.d(M0.n_2.b, 1.0f),
                null,
                0L,
                0.0f,
                I0.e_2.c(174262835, StorageScreenContent(state, 4), composer),
                composer,
                24582,
                14
            )

            else -> AppSectionSubtitle(
                if (state.isAdmin) "Largest recordings" else "Your largest recordings",
                null,
                null,
                composer,
                0,
                6
            )
        }
    }
}
