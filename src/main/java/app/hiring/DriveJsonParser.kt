/*
 * Turns JSON responses into hiring-drive models, with the shape chosen by `kind`: kind 0 reads an
 * array of open jobs, and any other kind reads a single drive detail object. Fields are read
 * through JsonFields helpers, and the drive summary is parsed by DriveRepository.parseDrive. List
 * entries without an `id` are skipped. A detail response that has no top-level object, no nested
 * `drive` object or no parsed summary raises RestException.
 */
package app.hiring

import app.campaigns.JsonFields
import app.net.RestException
import app.util.json.JsonPrimitives
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class DriveJsonParser(private val kind: Int) : (JsonElement) -> Any {

    override fun invoke(f: JsonElement): Any {
        when (kind) {
            0 -> {
                var drives = ArrayList<OpenJob>()
                var c = f
                // A missing `title` falls back to "Job". An element without an `id` produces a
                // null job and is not added to the list.
                for (i in JsonFields.getArray(c)) {
                    var id = JsonFields.getString("id", i)
                    var job = if (id != null) {
                        var title = JsonFields.getString("title", i) ?: "Job"
                        OpenJob(id, title)
                    } else {
                        null
                    }
                    if (job != null) {
                        drives.add(job)
                    }
                }
                return drives
            }
            else -> {
                var obj: JsonObject? = JsonFields.getObject(f)
                var drive = obj?.let { JsonFields.getObject(it["drive"]) }
                var summary = drive?.let { DriveRepository.parseDrive(it) }
                // A detail is built only when the object, its `drive` object and the parsed
                // summary are all non-null. Otherwise `result` stays null and the throw below
                // fires.
                var result = if (obj != null && drive != null && summary != null) {
                    var side = JsonFields.getString("side", obj) ?: "institution"
                    var isAdmin = JsonFields.getBoolean("is_admin", obj)
                    // The top-level string `institution` is tried first. If it is absent, the
                    // `name` field of an `institution` object is used.
                    var institution = JsonFields.getString("institution", obj) ?: JsonFields.getString("name", JsonFields.getObject(obj["institution"]))
                    // The role is read from the same nested `drive` object that produced the
                    // summary.
                    var role = JsonFields.getString("role", JsonFields.getObject(obj["drive"]))
                    var countsObject: JsonObject? = JsonFields.getObject(obj["counts"])
                    // Counts that are missing or not numeric become 0.
                    var counts: Map<String, Int>? = if (countsObject != null) {
                        countsObject.mapValues { entry ->
                            var primitive = entry.value as? JsonPrimitive
                            var text = primitive?.let { JsonPrimitives.contentOrNull(it) }
                            // Example: "3.7" parses to 3.7 and truncates to 3, while "-1.9"
                            // becomes -1.
                            text?.toDoubleOrNull()?.toInt() ?: 0
                        }
                    } else {
                        null
                    }
                    // A response with no `counts` object gives an empty map, so DriveDetail never
                    // receives null counts.
                    var map = counts ?: emptyMap()
                    var registrations = ArrayList<Registration>()
                    for (item in JsonFields.getArray(obj["registrations"])) {
                        var id = JsonFields.getString("id", item)
                        if (id != null) {
                            // Status and name fall back to "registered" and "Student". Headline,
                            // branch, year, cgpa and backlogs stay null when they are absent.
                            var status = JsonFields.getString("status", item) ?: "registered"
                            var name = JsonFields.getString("name", item) ?: "Student"
                            var headline = JsonFields.getString("headline", item)
                            var branch = JsonFields.getString("branch", item)
                            var graduation_year = JsonFields.getInt("graduation_year", item)
                            var cgpa = JsonFields.getDouble("cgpa", item)
                            var backlogs = JsonFields.getInt("backlogs", item)
                            var registration = Registration(id, status, name, headline, branch, graduation_year, cgpa, backlogs)
                            registrations.add(registration)
                        }
                    }
                    var messages = ArrayList<DriveMessage>()
                    for (item in JsonFields.getArray(obj["messages"])) {
                        var id = JsonFields.getString("id", item)
                        if (id != null) {
                            var body = JsonFields.getString("body", item) ?: ""
                            var created_at = JsonFields.getString("created_at", item)
                            var author = JsonFields.getString("author", item)
                            // This per-message `side` shadows the drive-level `side` only inside
                            // the loop, so DriveDetail below still gets the drive-level value.
                            var side = JsonFields.getString("side", item)
                            var driveMessage = DriveMessage(id, body, created_at, author, side)
                            messages.add(driveMessage)
                        }
                    }
                    var detail = DriveDetail(side, isAdmin, institution, summary, role, map, registrations, messages)
                    detail
                } else {
                    null
                }
                // This throw covers every missing-piece case above with one message.
                if (result == null) {
                    throw RestException("This drive isn't available.")
                } else {
                    return result
                }
            }
        }
    }
}
