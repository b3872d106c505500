/*
 * Renders status chips for one registration, either directly (variant 0) or inside a sheet that
 * puts an explanatory sentence above them. Variant 0 loops over DriveRepository.statuses, marks
 * the chip matching the registration's status as selected, and builds one click handler per chip
 * from the row action, registration, status, JSON service and sheet state. The other variant lays
 * out a container with 10-unit spacing and nests a new variant-0 instance for its chips.
 */
package app.hiring

import app.labels.DriveFormat
import app.widgets.Brightness2

/** Status chips for a registration ([variant] 0), or the sheet that hosts them. */
class RegistrationListContent(
    private val registration: Registration,
    private val onAction: CampusRowAction,
    private val json: JsonService,
    private val selecting: L0.b0_2<Boolean>,
    private val sheetState: L0.b0_2<Boolean>,
    private val variant: Int,
) : Function3<Any, L0.p_2, Int, Unit> {
    override fun invoke(
        scope: Any,
        composer: L0.p_2,
        changed: Int,
    ) {
        when (variant) {
            0 -> {
                // When changed masked with 0x11 equals 16 and composer.C() returns true, only
                // composer.P() runs and this pass draws nothing.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    for (action in DriveRepository.statuses) {
                        val status = registration.status
                        val select = status == action
                        // A chip is disabled when it is the current status or while
                        // selecting.value is true; with statuses [a, b, c], status b and selecting
                        // false, only a and c are enabled.
                        val enabled = !selecting.value && !select
                        composer.W(525862034)
                        val invalidate = (composer.i(onAction) or composer.g(registration)) or composer.g(action)
                        val result = invalidate or composer.i(json)
                        var rememberedValue = composer.L()
                        // A new Brightness2 handler is built and stored with composer.g0 when any
                        // input check reported true or nothing usable was stored yet; otherwise
                        // the stored handler is reused.
                        if (result || rememberedValue == L0.l_2.a) {
                            val onClick = Brightness2(onAction, registration, action, json, sheetState, 23)
                            composer.g0(onClick)
                            rememberedValue = onClick
                        }
                        val onClick2 = rememberedValue as Function0<Unit>
                        composer.q(false)
                        // The chip receives the selected flag, the handler, a DriveFormat label
                        // for the status and the enabled flag; the other arguments are passed as
                        // null.
                        H0.M0_2.c(
                            select,
                            onClick2,
                            T0.b_2.c(186810850, DriveFormat(action, 22), composer),
                            null,
                            enabled,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            384,
                            0,
                            4072
                        )
                    }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Sheet variant: the 10-unit spacing separates its children, which are the
                    // body text and the chip row.
                    val spacing = p0.m_2.g(10)
                    val modifier = X0.n_2.b
                    val measurePolicy = p0.v_2.a(spacing, X0.b_2.a0, composer, 6)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = X0.a_2.d(composer, modifier)
                    val constructor = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, measurePolicy)
                    L0.d_2.c0(w1.j.e, composer, localMap)
                    val setHash = w1.j.g
                    // The compose key hash is written again only when composer.O is set or the
                    // stored value differs from it.
                    if (composer.O || composer.L() != compositeKeyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    SheetText.body(
                        "Move this student to the next step. They're notified. Offer amounts are recorded on the web.",
                        null, composer, 6, 2
                    )
                    val chipSpacing = p0.m_2.g(6)
                    // Chip row with 6-unit spacing whose content is a fresh variant-0 instance
                    // sharing this sheet's state holders, so chip clicks can reach sheetState.
                    p0.K_2.a(
                        null, chipSpacing, null, 0, 0, null,
                        T0.b_2.c(
                            1574899301,
                            RegistrationListContent(registration, onAction, json, selecting, sheetState, 0),
                            composer
                        ),
                        composer, 1572912, 61
                    )
                    composer.q(true)
                }
            }
        }
    }
}
