/*
 * Drives IdentityRepository against a signed-in back end, then reads the stored rows back through
 * the REST client to check what was kept. The first test saves two government IDs and checks their
 * masking, which one can be revealed and the row order. It then saves PF details and checks the
 * masked UAN. The second test inserts an employment record and starts an org e-mail check. It
 * reads the mailed code from the back end's outbox endpoint, fails once with a wrong code and then
 * verifies the record. Each test signs in a fresh user whose e-mail carries System.nanoTime.
 */
package com.fenlelix.onecareer.records

import app.ai.chat.SupabaseRestClient
import app.records.IdentityRepository
import com.fenlelix.onecareer.R
import com.fenlelix.onecareer.container.StandIn
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Records' identity calls against the stand-in: IDs kept encrypted and masked, PF details, the org e-mail check. */
@RunWith(RobolectricTestRunner::class)
class IdentityRepositoryTest {
    /**
     * Returns the field's primitive text, or null when the key is absent. A JSON null gives the
     * text "null" rather than null, so the blank-name check compares the raw element with JsonNull
     * instead.
     */
    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.content

    @Test
    fun govIdIsShownMaskedAndRevealedOnlyWhenKeptInFull() {
        val c = StandIn.signedInContainer("ids-${System.nanoTime()}@example.com")
        val repo = IdentityRepository(c)
        runBlocking {
            // The number is padded and lower-case and the name is blank. The mask keeps the last 4
            // of the 10 characters behind 6 dots, and the reveal returns the trimmed, upper-cased
            // number.
            val pan = repo.saveGovId("pan", " abcde1234f ", "  ", null, null)
            assertEquals("••••••234F", pan.text("masked"))
            // stored_full comes back as a JSON boolean, which text reads as "true" or "false".
            assertEquals("true", pan.text("stored_full"))
            assertEquals("ABCDE1234F", repo.revealGovId(pan.text("id")!!))
            // An Aadhaar number keeps only its last digits, so it can't be revealed.
            val aadhaar = repo.saveGovId("aadhaar", "1234 5678 9012", "Priya K", "2015-01-10", null)
            assertEquals("false", aadhaar.text("stored_full"))
            // Revealing an ID that is not kept in full must throw, and runCatching turns that
            // throw into a failed result to assert on.
            assertTrue(runCatching { repo.revealGovId(aadhaar.text("id")!!) }.isFailure)
            // Ordering by created_at puts the PAN, saved first, at index 0, which the blank-name
            // check relies on.
            val rows = c.restClient().selectRows("gov_ids", "select=type_code,masked,name_on_id&order=created_at").jsonArray
            assertEquals(listOf("pan", "aadhaar"), rows.map { it.jsonObject.text("type_code") })
            // A blank name is sent as none.
            assertEquals(JsonNull, rows[0].jsonObject["name_on_id"])
            // PF details: only the UAN's digits are sent, and the list shows them masked.
            repo.savePrivateDetails("1001 2345-6789", " MH/BAN/123 ", "Priya K", true)
            // single() also fails the test unless exactly one private_details row exists for this
            // user.
            val pf = c.restClient().selectRows("private_details", "select=kind,masked").jsonArray.single().jsonObject
            // masked is a nested object. The UAN's 12 digits, once the space and hyphen are
            // dropped, show as 8 dots and the last 4.
            assertEquals("••••••••6789", pf["masked"]!!.jsonObject.text("uan"))
        }
    }

    @Test
    fun affiliationCodeMailedToTheOrgAddressVerifiesTheRecord() {
        val c = StandIn.signedInContainer("aff-${System.nanoTime()}@example.com")
        val repo = IdentityRepository(c)
        val email = "priya.k.${System.nanoTime()}@acme.example"
        runBlocking {
            // insertRows returns the inserted rows as an array, so single() gives the new record
            // and its id.
            val record = c.restClient().insertRows("employment_records", SupabaseRestClient.params("title" to "Engineer", "employer_name" to "Acme")).jsonArray.single().jsonObject
            // The address is padded with spaces. The result carries the record's employer as
            // orgName, and a masked form that differs from the raw address.
            val started = repo.requestAffiliationVerification("employment", record.text("id")!!, " $email ")
            assertEquals("Acme", started.orgName)
            assertNotEquals(email, started.masked)
            // The outbox endpoint is read under the same base URL the app is configured with.
            val base = c.appContext.getString(R.string.supabase_url)
            val outbox = URL("$base/stub/outbox?email=$email").openConnection().apply { setRequestProperty("apikey", "oc-local-anon-key") }
            // The outbox lists every mail sent to that address, and the last entry holds the
            // newest code.
            val code = Json.parseToJsonElement(outbox.getInputStream().bufferedReader().readText()).jsonArray.last().jsonObject.text("otp")!!
            // Picks a wrong code that can never equal the mailed one, whichever it is.
            val wrong = if (code == "000000") "111111" else "000000"
            // A wrong code returns a message with the tries left, while a right one returns null.
            assertEquals("That code isn't right. 4 tries left.", repo.verifyAffiliationOtp(started.id, wrong))
            assertNull(repo.verifyAffiliationOtp(started.id, code))
            // The record is read back by id to see the verification the server wrote.
            val row = c.restClient().selectRows("employment_records", "select=verification,verified_at&id=eq.${record.text("id")}").jsonArray.single().jsonObject
            assertEquals("email_verified", row.text("verification"))
        }
    }
}
