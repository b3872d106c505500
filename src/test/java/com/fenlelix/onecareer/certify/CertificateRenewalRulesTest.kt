/*
 * Calls CertificateApi.renewCertificate directly, without any UI, for credential_renew,
 * cpd_requirement_save and cpd_entry_add. It checks the string each call returns: null when the
 * call succeeds, or the sentence the app shows for a refusal or a note. Two of the user's
 * certificates are seeded, 'old' expiring in 10 days and 'older' in 5. The order of the calls
 * matters: renewing older with old as its successor is what makes the later renewal of older
 * refused. Likewise, the requirement's first entry is what keeps its cycle dates fixed on the
 * final save.
 */
package com.fenlelix.onecareer.certify

import app.certificates.CertificateApi
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.util.UUID

/** The renewals tab's rules: each refusal credential_renew and the CPD calls give reads as the app's sentence, and CPD notes keep their order. */
@RunWith(RobolectricTestRunner::class)
class CertificateRenewalRulesTest {
    /**
     * A null value becomes a JSON null, so a missing successor is sent as an explicit null and not
     * left out.
     */
    private fun p(vararg pairs: Pair<String, String?>): JsonObject = buildJsonObject { pairs.forEach { (k, v) -> put(k, v) } }

    @Test
    fun refusalsAndCpdNotesReadAsTheAppsWording() = runBlocking {
        val c = StandIn.signedInContainer("renew-${System.nanoTime()}@example.com")
        val api = CertificateApi(c)
        val old = UUID.randomUUID().toString()
        val older = UUID.randomUUID().toString()
        seed(
            "insert into public.certificates (id, user_id, title, expires_at) values " +
                "(:'old', :'uid', 'Old', now() + interval '10 days'), (:'older', :'uid', 'Older', now() + interval '5 days')",
            "old" to old, "older" to older, "uid" to c.authRepository.currentUserId()!!,
        )
        // Successor type is set to certificate only when a successor id is given; otherwise both
        // stay null and p_new_expires carries the date.
        fun renew(subject: String, successor: String?, expires: String?) = runBlocking {
            api.renewCertificate("credential_renew", p(
                "p_subject_type" to "certificate", "p_subject_id" to subject,
                "p_successor_type" to successor?.let { "certificate" }, "p_successor_id" to successor, "p_new_expires" to expires,
            ))
        }
        assertEquals("Pick a different certificate as the renewed copy.", renew(old, old, null))
        // older expires 5 days out against old's 10, so it cannot stand as old's renewed copy.
        assertEquals("The new certificate must expire later than the old one.", renew(old, older, null))
        // A random id matches no certificate and gets the same wording as one already renewed.
        assertEquals("This certificate was already renewed, or it isn't yours.", renew(UUID.randomUUID().toString(), null, "2099-01-01"))
        // Renewed by the later copy, the old one can't be renewed again.
        assertNull(renew(older, old, null))
        assertEquals("This certificate was already renewed, or it isn't yours.", renew(older, null, "2099-01-01"))

        // A requirement with a cycle: an entry dated outside it is kept with a note, and once the
        // cycle has entries its dates stay (the locked note wins over the outside one).
        val start = LocalDate.now().minusMonths(1).toString()
        val end = LocalDate.now().plusYears(1).toString()
        val requirement = p("subject_type" to "certificate", "subject_id" to old, "unit" to "hours", "cycle_start" to start, "cycle_end" to end)
        // Adds required as the number 20 on top of the string fields and sends it all under the
        // single key p.
        assertNull(api.renewCertificate("cpd_requirement_save", buildJsonObject { put("p", JsonObject(requirement + ("required" to kotlinx.serialization.json.JsonPrimitive(20)))) }))
        // Cuts the id out of the response text after the first `"id":"`, which relies on the id
        // coming back as a JSON string.
        val reqId = c.restClient().select("cpd_requirements", "select=id&subject_id=eq.$old").toString().substringAfter("\"id\":\"").substringBefore('"')
        val entry = { date: String -> buildJsonObject { put("p", buildJsonObject { put("requirement_id", reqId); put("credits", 2); put("activity_date", date) }) } }
        // Today falls inside the cycle, so the entry is added with no note and the call returns
        // null.
        assertNull(api.renewCertificate("cpd_entry_add", entry(LocalDate.now().toString())))
        // The year 2001 lies before cycle_start, so the entry is added with a note.
        assertEquals("Added. Note: that date is outside the current CPD cycle.", api.renewCertificate("cpd_entry_add", entry("2001-01-01")))
        // Map addition replaces the earlier keys, so moved is the same requirement with required
        // set to 20 and cycle_start pushed to 2030.
        val moved = JsonObject(requirement + mapOf("required" to kotlinx.serialization.json.JsonPrimitive(20), "cycle_start" to kotlinx.serialization.json.JsonPrimitive("2030-01-01")))
        assertEquals(
            "Saved. The current cycle already has entries, so its dates stay as they were.",
            api.renewCertificate("cpd_requirement_save", buildJsonObject { put("p", moved) }),
        )
        // An unknown refusal code is shown title-cased.
        assertEquals("Credits must be positive.", api.renewCertificate("cpd_entry_add", buildJsonObject { put("p", buildJsonObject { put("requirement_id", reqId); put("credits", 0) }) }))
    }
}
