/*
 * Renders one of three career-insight panels from a profile JSON object, or one of those panels
 * inside an AppCard, depending on `mode`. `invoke` dispatches on `mode`. Each panel reads lists
 * from `profileData` through JsonUtils and turns each entry into a label and explore-route pair
 * for `DirectoryScreens.ItemsSection`, which also receives `listScope`. When a section has no
 * data, it falls back to a share notice built from `localeId`. The card modes build a fresh
 * instance with the same three fields and the matching panel mode (0, 2 or 4) and pass it through
 * `e_2.c` into `AppCard`.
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
import app.rating.RatingComponents
import app.ui3.AppCard
import kotlinx.serialization.json.JsonObject
import w0.A6_2
import w0.B6_2
import w0.T5_2

/**
 * `profileData` is the only data source, `listScope` goes only to `ItemsSection`, and `localeId`
 * is used only to build share notices.
 */
class CareerInsightsContent(
    val profileData: JsonObject,
    val listScope: Navigator,
    val localeId: Int,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    // Modes 0, 2 and 4 draw a panel's content; the others show one of those panels in a card.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // `p1` is ignored. `p2` must be an `s_2` and `p3` a `Number`, or these casts throw
        // ClassCastException.
        val composer = p2 as s_2
        val used = (p3 as Number).toInt()
        // Any mode outside 0–4, for example 7 or -1, falls through to `skillItem`.
        when (mode) {
            0 -> topSkillsPanel(composer, used)
            1 -> topSkillsItem(composer, used)
            2 -> alumniPanel(composer, used)
            3 -> alumniItem(composer, used)
            4 -> skillPanel(composer, used)
            else -> skillItem(composer, used)
        }
    }

    private fun topSkillsPanel(composer: s_2, used: Int) {
        // Nothing changed: let the composer skip this group.
        if ((used and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            T5_2.b("Top skills here", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(B6_2.a) as A6_2).h, composer, 6, 0, 65534)
            // A missing or empty `top_skills` list shows the "Add your skills" share notice
            // instead of items.
            val topSkills = JsonUtils.getStringList("top_skills", profileData)
            if (topSkills.isEmpty()) {
                // Each branch in this file starts with a `W` call carrying its own constant and
                // ends with `q(false)`. The two sides of an if use different constants.
                composer.W(1225022149)
                T5_2.b(DirectoryScreens.buildShareNotice(localeId, "Add your skills"), null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).l, composer, 0, 0, 65534)
                composer.q(false)
            } else {
                composer.W(1225024729)
                // Each skill becomes a pair of its own text and a SKILL route built with a null
                // middle argument, in list order.
                val items = topSkills.map { skill -> Pair(skill, createExploreRoute(DirectoryKind.SKILL, null, skill)) }
                DirectoryScreens.ItemsSection(listScope, items, composer, 0)
                composer.q(false)
            }
            // Headings after the first pass an `a_2.o` modifier and the trailing integers 54, 0,
            // 65532. The first heading passes no modifier and 6, 0, 65534. New headings should
            // follow the pattern for their position.
            T5_2.b("People came from", androidx.compose.foundation.layout.a_2.o(n_2.b, 0.0f, 10f, 0.0f, 0.0f, 13), 0L, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).h, composer, 54, 0,
                65532)
            // Places from `came_from` become INSTITUTION routes, the same way skills are mapped
            // above.
            val cameFrom = JsonUtils.getStringList("came_from", profileData)
            if (cameFrom.isEmpty()) {
                composer.W(1225034054)
                T5_2.b(DirectoryScreens.buildShareNotice(localeId, "Add your studies"), null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).l, composer, 0, 0, 65534)
                composer.q(false)
            } else {
                composer.W(1225036671)
                val items = cameFrom.map { place -> Pair(place, createExploreRoute(DirectoryKind.INSTITUTION, null, place)) }
                DirectoryScreens.ItemsSection(listScope, items, composer, 0)
                composer.q(false)
            }
        }
    }

    private fun topSkillsItem(composer: s_2, used: Int) {
        if ((used and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // The card's content is a new instance in mode 0 with the same profile, scope and
            // locale, so it draws `topSkillsPanel`.
            AppCard(null, null, 0L, 0.0f,
                e_2.c(624700495, CareerInsightsContent(profileData, listScope, localeId, 0), composer), composer, 24576, 15)
        }
    }

    private fun alumniPanel(composer: s_2, used: Int) {
        if ((used and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            T5_2.b("Where alumni work", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(B6_2.a) as A6_2).h, composer, 6, 0, 65534)
            // `alumni_work_at` is read as an array of objects, not as a string list.
            val work = JsonUtils.getArray("alumni_work_at", profileData)
            if (work.isEmpty()) {
                composer.W(1225047854)
                T5_2.b(DirectoryScreens.buildShareNotice(localeId, "Add your studies and job"), null, 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).l, composer, 0, 0, 65534)
                composer.q(false)
            } else {
                composer.W(1225051282)
                // Entries without a `company` string are dropped, and the slug, which may be null,
                // is passed as-is. For example, `[{company:"X", slug:"x"}, {slug:"y"}]` yields one
                // item, `("X", route(COMPANY, "x", "X"))`.
                val items = work.mapNotNull { entry ->
                    val company = JsonUtils.getString("company", entry) ?: return@mapNotNull null
                    Pair(company, createExploreRoute(DirectoryKind.COMPANY, JsonUtils.getString("slug", entry), company))
                }
                DirectoryScreens.ItemsSection(listScope, items, composer, 0)
                composer.q(false)
            }
            T5_2.b("First job pay (median)", androidx.compose.foundation.layout.a_2.o(n_2.b, 0.0f, 10f, 0.0f, 0.0f, 13), 0L,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).h, composer, 54,
                0, 65532)
            // The notice appears when the object is absent, and also when `formatAmount` returns
            // null for its currency and median, because the elvis applies only to the
            // `formatAmount` result.
            val first = JsonUtils.getObject("first_job_median", profileData)
            T5_2.b(
                if (first != null) FormatUtils.formatAmount(JsonUtils.getString("currency", first), JsonUtils.getDouble("median", first))
                    ?: DirectoryScreens.buildShareNotice(localeId, "Add your first job pay")
                else DirectoryScreens.buildShareNotice(localeId, "Add your first job pay"),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(B6_2.a) as A6_2).j, composer, 0, 0, 65534,
            )
            T5_2.b("Top skills of alumni", androidx.compose.foundation.layout.a_2.o(n_2.b, 0.0f, 10f, 0.0f, 0.0f, 13), 0L,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).h, composer, 54,
                0, 65532)
            // This reads the same `top_skills` key as `topSkillsPanel`, so both panels list
            // identical skills.
            val topSkills = JsonUtils.getStringList("top_skills", profileData)
            if (topSkills.isEmpty()) {
                composer.W(1225073797)
                T5_2.b(DirectoryScreens.buildShareNotice(localeId, "Add your skills"), null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).l, composer, 0, 0, 65534)
                composer.q(false)
            } else {
                composer.W(1225076377)
                val items = topSkills.map { skill -> Pair(skill, createExploreRoute(DirectoryKind.SKILL, null, skill)) }
                DirectoryScreens.ItemsSection(listScope, items, composer, 0)
                composer.q(false)
            }
        }
    }

    private fun alumniItem(composer: s_2, used: Int) {
        if ((used and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // This card wraps a new instance in mode 2, which draws `alumniPanel`.
            AppCard(null, null, 0L, 0.0f,
                e_2.c(-966263744, CareerInsightsContent(profileData, listScope, localeId, 2), composer), composer, 24576, 15)
        }
    }

    private fun skillPanel(composer: s_2, used: Int) {
        if ((used and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            T5_2.b("People with this skill", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.l(B6_2.a) as A6_2).h, composer, 6, 0, 65534)
            // `level_mix` maps level keys to numeric counts.
            val levelMix = JsonUtils.getDoubleMap("level_mix", profileData)
            // The total is clamped to at least 1.0, so the division below never divides by zero.
            // For `{"1":2,"3":6}`, total = 8, Beginner gets 0.25, Strong gets 0.75, and Working
            // and Expert get 0. For counts summing to 0.4, total = 1.0, so each fraction equals
            // its raw count.
            val total = levelMix.values.sum().coerceAtLeast(1.0)
            // Only keys "1" to "4" are displayed. Any other key still adds to `total`, so the
            // shown fractions can sum to less than 1.
            val levels = listOf(Pair("1", "Beginner"), Pair("2", "Working"), Pair("3", "Strong"), Pair("4", "Expert"))
            // Emptiness is tested on the whole map, so a map holding only unknown keys still draws
            // four rows, each showing "0".
            if (levelMix.isEmpty()) {
                composer.W(1225092069)
                T5_2.b(DirectoryScreens.buildShareNotice(localeId, "Add your skills"), null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).l, composer, 0, 0, 65534)
                composer.q(false)
            } else {
                composer.W(-676751517)
                levels.forEach { (key, label) ->
                    val count = levelMix[key] ?: 0.0
                    // Counts are truncated for the label, so 2.7 shows as "2" while its bar uses
                    // the full 2.7.
                    RatingComponents.labeledRow(label, (count / total).toFloat(), count.toInt().toString(), null, 0L, composer, 0, 24)
                }
                composer.q(false)
            }
            // Missing integer fields count as 0, so the summary line is always drawn.
            val certified = JsonUtils.getInt("certified", profileData) ?: 0
            val exams = JsonUtils.getInt("exam_questions", profileData) ?: 0
            val lessons = JsonUtils.getInt("lessons", profileData) ?: 0
            val paths = JsonUtils.getInt("in_paths", profileData) ?: 0
            T5_2.b("$certified valid certificates · $exams exam questions · $lessons lessons · in $paths career paths",
                androidx.compose.foundation.layout.a_2.o(n_2.b, 0.0f, 8f, 0.0f, 0.0f, 13), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).l, composer, 48, 0, 65532)
            // With no companies, this section is omitted entirely: no heading and no share notice.
            // Unlike the sections above, it has no `W`/`q` pair.
            val companies = JsonUtils.getArray("companies", profileData)
            if (companies.isNotEmpty()) {
                T5_2.b("Companies that use it", androidx.compose.foundation.layout.a_2.o(n_2.b, 0.0f, 10f, 0.0f, 0.0f, 13),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).h,
                    composer, 54, 0, 65532)
                val items = companies.mapNotNull { entry ->
                    val company = JsonUtils.getString("company", entry) ?: return@mapNotNull null
                    Pair(company, createExploreRoute(DirectoryKind.COMPANY, JsonUtils.getString("slug", entry), company))
                }
                DirectoryScreens.ItemsSection(listScope, items, composer, 0)
            }
        }
    }

    private fun skillItem(composer: s_2, used: Int) {
        if ((used and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // This card wraps a new instance in mode 4, which draws `skillPanel`.
            AppCard(null, null, 0L, 0.0f,
                e_2.c(1390164255, CareerInsightsContent(profileData, listScope, localeId, 4), composer), composer, 24576, 15)
        }
    }

}
