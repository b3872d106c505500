package com.fenlelix.onecareer.feature.campus

import kotlinx.serialization.Serializable

/** Campus relationships: institutions, roster entries and drives. */

@Serializable
data class Campus(
    val institutions: List<Institution> = emptyList(),
    val roster: List<RosterEntry> = emptyList(),
    val drives: List<Drive> = emptyList(),
) {
    /** Roster entries whose status is "consented". */
    val consented get() = roster.filter { it.status == "consented" }

    /**
     * Institutions come first, so when an orgId repeats, distinctBy keeps the institution's name
     * over the roster's org.
     */
    val creditOrgs get() = (institutions.map { it.orgId to it.name } + consented.map { it.orgId to it.org })
        .distinctBy { it.first }

    /**
     * Institutions with no consented roster entry sharing their orgId.
     */
    val joinable get() = institutions.filter { i -> consented.none { it.orgId == i.orgId } }

    /** The college that credit is claimed with: the first of [creditOrgs], "" with none. */
    val orgId get() = creditOrgs.firstOrNull()?.first.orEmpty()
}
