package com.fenlelix.onecareer.campus

import alumni.ui.CampusFeature
import com.fenlelix.onecareer.feature.campus.AlumniRoute
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.campus.Institution
import com.fenlelix.onecareer.feature.campus.RosterEntry
import com.fenlelix.onecareer.feature.campus.CampusRoute
import org.junit.Assert.assertEquals
import org.junit.Test

/** How a notification's data opens the campus and alumni screens, and which colleges a student may join or claim credit with. */
class CampusRulesTest {
    @Test
    fun internshipEntitiesAndTheInternshipsTabOpenInternships() {
        assertEquals(CampusRoute("internships"), CampusFeature.campusRouteOf(mapOf("entity_type" to "internship_log", "id" to "l1")))
        assertEquals(CampusRoute("internships"), CampusFeature.campusRouteOf(mapOf("tab" to "internships")))
        // Any other tab, and a placement registration, open the drives.
        assertEquals(CampusRoute("drives"), CampusFeature.campusRouteOf(mapOf("entity_type" to "placement_registration", "tab" to "offers")))
    }

    @Test
    fun aFocusedConnectionOpensRequestsUnlessATabIsNamed() {
        assertEquals(AlumniRoute("requests", "x"), CampusFeature.alumniRouteOf(mapOf("entity_type" to "alumni_connection", "id" to "x")))
        // An id counts only for an alumni connection; `r` counts for any entity.
        assertEquals(AlumniRoute("directory", null), CampusFeature.alumniRouteOf(mapOf("entity_type" to "event", "id" to "x")))
        assertEquals(AlumniRoute("directory", "y"), CampusFeature.alumniRouteOf(mapOf("r" to "y", "tab" to "directory")))
    }

    @Test
    fun aConsentedCollegeIsNoLongerJoinableAndCreditListsEachCollegeOnce() {
        val campus = Campus(
            institutions = listOf(Institution("a", "Alpha College"), Institution("b", "Beta College")),
            roster = listOf(RosterEntry("a", "ALPHA", "consented"), RosterEntry("b", "Beta", "invited"), RosterEntry("c", "Gamma", "consented")),
        )
        assertEquals(listOf("b"), campus.joinable.map { it.orgId })
        // The institution's name wins over the roster's for the same college.
        assertEquals(listOf("a" to "Alpha College", "b" to "Beta College", "c" to "Gamma"), campus.creditOrgs)
    }
}
