/*
 * Renders a pay panel for job titles, or a member-count panel for any other subject kind, from a
 * JSON object, or shows that panel inside an AppCard. The choice between the two comes from
 * `jobRole.subject.kind`. Skills and companies sections then follow in both cases. Mode 0 draws
 * the panel. Any other mode builds a new instance with the same fields in mode 0 and passes it
 * through `e_2.c` into `AppCard`.
 */
package app.reviews

import A0.s_2
import I0.e_2
import M0.n_2
import alumni.ui2.DirectoryScreens
import alumni.ui2.createExploreRoute
import app.feature.Navigator
import app.rating.FormatUtils
import app.rating.JsonUtils
import app.ui3.AppCard
import kotlinx.serialization.json.JsonObject
import w0.A6_2
import w0.B6_2
import w0.T5_2

/**
 * `data` feeds every section, `jobRole` picks the headline branch, `listScope` goes to
 * `ItemsSection`, and `localeId` is used only for the share notice.
 */
class SalaryCertContent(
    val data: JsonObject,
    val jobRole: MeetApi,
    val listScope: Navigator,
    val localeId: Int,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    // Mode 0 draws the panel's content; any other mode shows that panel in a card.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // `p1` is ignored. `p2` and `p3` must be an `s_2` and a `Number`, or the casts throw.
        val composer = p2 as s_2
        val used = (p3 as Number).toInt()
        when (mode) {
            0 -> salaryPanel(composer, used)
            else -> salaryItem(composer, used)
        }
    }

    private fun salaryPanel(composer: s_2, used: Int) {
        // Nothing changed: let the composer skip this group.
        if ((used and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // `salary` is read for every kind but used only in the JOB_TITLE branch.
            val salary = JsonUtils.getObject("salary", data)
            // Any kind other than JOB_TITLE, not only certifications, takes the member-count
            // branch.
            if (jobRole.subject.kind == DirectoryKind.JOB_TITLE) {
                composer.W(-675752046)
                T5_2.b("Pay for this role", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(B6_2.a) as A6_2).h, composer, 6, 0, 65534)
                // A missing `salary` object shows the "Add your job and pay" notice in place of
                // both amount lines.
                if (salary == null) {
                    composer.W(1225131178)
                    T5_2.b(DirectoryScreens.buildShareNotice(localeId, "Add your job and pay"), null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).l, composer, 0, 0, 65534)
                    composer.q(false)
                } else {
                    // This inner branch pair sits inside the outer `W(-675752046)`, which is
                    // closed by the `q(false)` after it.
                    composer.W(-675524847)
                    // All three amounts use this one currency, read once.
                    val currency = JsonUtils.getString("currency", salary)
                    T5_2.b("Median ${FormatUtils.formatAmount(currency, JsonUtils.getDouble("median", salary))}", null, 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).f,
                        composer, 0, 0, 65534)
                    // The range is built from the `p25` and `p75` fields, each formatted
                    // separately with the shared currency.
                    T5_2.b(
                        "Middle half ${FormatUtils.formatAmount(currency, JsonUtils.getDouble("p25", salary))} – ${FormatUtils.formatAmount(currency, JsonUtils.getDouble("p75", salary))}",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(B6_2.a) as A6_2).l, composer, 0, 0, 65534,
                    )
                    composer.q(false)
                }
                composer.q(false)
            } else {
                composer.W(-675133503)
                T5_2.b("Members with this certification", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, (composer.l(B6_2.a) as A6_2).h, composer, 6, 0, 65534)
                // A missing `people` field is shown as "0".
                T5_2.b((JsonUtils.getInt("people", data) ?: 0).toString(), null, 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).f, composer, 0, 0, 65534)
                composer.q(false)
            }
            val skills = JsonUtils.getStringList("top_skills", data)
            // Here the `W`/`q` pair wraps the whole if, so it runs whether or not skills exist.
            // The companies section below has no such pair.
            composer.W(1225157184)
            if (skills.isNotEmpty()) {
                T5_2.b("Skills that go with it", androidx.compose.foundation.layout.a_2.o(n_2.b, 0.0f, 10f, 0.0f, 0.0f, 13),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).h,
                    composer, 54, 0, 65532)
                // Skills map to SKILL routes with a null middle argument, keeping list order.
                val items = skills.map { skill -> Pair(skill, createExploreRoute(DirectoryKind.SKILL, null, skill)) }
                DirectoryScreens.ItemsSection(listScope, items, composer, 0)
            }
            composer.q(false)
            val companies = JsonUtils.getArray("companies", data)
            // With no companies, nothing is drawn for this section, not even a notice.
            if (companies.isNotEmpty()) {
                T5_2.b("Where members work", androidx.compose.foundation.layout.a_2.o(n_2.b, 0.0f, 10f, 0.0f, 0.0f, 13),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).h,
                    composer, 54, 0, 65532)
                // Entries lacking a `company` string are skipped, and a null slug is passed
                // through unchanged.
                val items = companies.mapNotNull { entry ->
                    val company = JsonUtils.getString("company", entry) ?: return@mapNotNull null
                    Pair(company, createExploreRoute(DirectoryKind.COMPANY, JsonUtils.getString("slug", entry), company))
                }
                DirectoryScreens.ItemsSection(listScope, items, composer, 0)
            }
        }
    }

    private fun salaryItem(composer: s_2, used: Int) {
        if ((used and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // The card content is a new instance in mode 0, so it draws `salaryPanel` with the
            // same data and role.
            AppCard(null, null, 0L, 0.0f,
                e_2.c(-313718688, SalaryCertContent(data, jobRole, listScope, localeId, 0), composer), composer, 24576, 15)
        }
    }

}
