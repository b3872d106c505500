/*
 * Turns JSON response bodies into job and drive models, exposed as function values so callers can
 * pass them around as parsers. Both use the app.json helpers for lenient field reads and drop list
 * entries that lack an id. The drive parser throws NotFoundException when the body or its drive
 * cannot be mapped, and otherwise falls back to defaults for missing fields.
 */
package app.ui

import app.ai.chat.NotFoundException
import app.json.asJsonObject
import app.json.getBooleanField
import app.json.getDoubleField
import app.json.getIntField
import app.json.getStringField
import app.json.jsonObjectList
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Parsers for job lists and campus-drive detail payloads. */
internal object DriveJsonParser {

    /** Parses a job list into id/title pairs, skipping entries without an id. */
    val jobListParser: (JsonElement) -> List<OpenJob> = { body ->
        body.jsonObjectList().mapNotNull { job ->
            job.getStringField("id")?.let { id -> OpenJob(id, job.getStringField("title") ?: "Job") }
        }
    }

    /** Parses a campus-drive detail payload; throws when the drive is missing or unreadable. */
    val driveParser: (JsonElement) -> DriveDetail = parser@{ body ->
        val data = body.asJsonObject()
        // A missing drive key or a non-object value leaves parsed null before the mapper runs.
        val parsed = data?.get("drive")
            ?.asJsonObject()
            ?.let(CampusDriveMapper::parseDrive)
        // Both the body object and its drive must be present; every field read after this point
        // has a default, a null or an empty list to fall back on.
        if (data == null || parsed == null) throw NotFoundException("This drive isn't available.")
        // instName prefers a plain string under institution and otherwise reads name from an
        // institution object. Counts accept numbers or numeric strings and truncate them, so 3.7
        // becomes 3, while null or non-numeric values become 0. role is read from the raw drive
        // object rather than from parsed.
        return@parser DriveDetail(
            side = data.getStringField("side") ?: "institution",
            admin = data.getBooleanField("is_admin"),
            instName = data.getStringField("institution") ?: data["institution"].asJsonObject()
                .getStringField("name"),
            drive = parsed,
            role = data["drive"].asJsonObject().getStringField("role"),
            counts = data["counts"].asJsonObject()?.mapValues { (_, v) ->
                (v as? JsonPrimitive)?.contentOrNull?.toDoubleOrNull()?.toInt() ?: 0
            }.orEmpty(),
            registrations = data["registrations"].jsonObjectList().mapNotNull { registration ->
                registration.getStringField("id")?.let { id ->
                    Registration(
                        id = id,
                        status = registration.getStringField("status") ?: "registered",
                        name = registration.getStringField("name") ?: "Student",
                        headline = registration.getStringField("headline"),
                        branch = registration.getStringField("branch"),
                        graduationYear = registration.getIntField("graduation_year"),
                        cgpa = registration.getDoubleField("cgpa"),
                        backlogs = registration.getIntField("backlogs"),
                    )
                }
            },
            messages = data["messages"].jsonObjectList().mapNotNull { message ->
                message.getStringField("id")?.let { id ->
                    DriveMessage(
                        id = id,
                        body = message.getStringField("body").orEmpty(),
                        createdAt = message.getStringField("created_at"),
                        author = message.getStringField("author"),
                        side = message.getStringField("side"),
                    )
                }
            },
        )
    }
}
