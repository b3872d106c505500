/*
 * Dispatches one untyped argument to one of many handlers, picked by switchId, and casts the
 * stored receiver to the type that handler needs. Text-input handlers clamp the string's length
 * and write it into a view-model state flow through a compare-and-set retry loop. The enum
 * handlers hand the value to codec, descriptor or filter receivers. The JSON handlers walk a
 * response tree with the JsonFields helpers and build hiring value objects, filling defaults for
 * missing fields and dropping list entries that lack a key. Any switchId not listed, including
 * negative ones, falls through to the question-bank parser.
 */
package app.meet

import app.auth.AuthViewModel
import app.campaigns.JsonFields
import app.datetime.FieldEnum
import app.format.EnumCodec
import app.format.EnumDescriptor
import app.format.EnumFilter
import app.format.EnumFlag
import app.hiring.AnalyticsRepository
import app.hiring.Availability
import app.hiring.AvailabilityRepository
import app.hiring.CandidateRepository
import app.hiring.CheckinState
import app.hiring.DisplayUtils
import app.hiring.DriveRepository
import app.hiring.DriveRoster
import app.hiring.FunnelStep
import app.hiring.InsightsState
import app.hiring.InterviewerStat
import app.hiring.Intro
import app.hiring.JdStat
import app.hiring.JoinRequest
import app.hiring.MessageRepository
import app.hiring.OnboardingRepository
import app.hiring.OpenJob
import app.hiring.OrgStorage
import app.hiring.QbMerge
import app.hiring.QbOverview
import app.hiring.QuestionBankRepository
import app.hiring.Recording
import app.hiring.Referral
import app.hiring.ReferralRepository
import app.hiring.Referrals
import app.hiring.RoundViewModel
import app.hiring.SessionEvent
import app.hiring.SessionReport
import app.hiring.SessionRepository
import app.hiring.SessionSummary
import app.hiring.SourceStat
import app.hiring.StageTime
import app.hiring.StorageRepository
import app.mentors.MentorViewModel
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

// Several bound function references share this class; switchId selects the target.
class JsonResponseMapper(
    val switchId: Int,
    private val receiver: Any,
) : (Any?) -> Any? {
    /**
     * Each branch casts p1 itself, to String or JsonElement, so a null or wrongly typed argument
     * fails at the cast instead of yielding null. State setters return Unit; parsers return the
     * built object or list.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.switchId) {
            0 -> {
                val p1 = p1 as String
                val p0 = this.receiver as CallActions
                // The text is trimmed first and then cut to 2000 characters, so input made only of
                // whitespace becomes empty and nothing is sent; "  hi  " is sent as "hi". The send
                // runs inside the receiver's launchSafely rather than being called directly.
                val text = p1.trim().take(2000)
                // The launched block captures the local text value rather than p1.
                if (text.isNotEmpty()) p0.launchSafely(null) { p0.sendChatMessage(text) }
                return Unit
            }

            1 -> {
                val p1 = p1 as String
                val p0 = this.receiver as AuthViewModel
                // Retry loop: it reads the current state, builds a copy with one field changed,
                // and stores it only if the flow still holds that same value; if another writer
                // got in between, it rereads and tries again, so edits to other fields are not
                // overwritten.
                do {
                    val flow = p0.uiState
                    val prev = flow.value
                } while (!flow.compareAndSet(prev, prev.copy(confirm = p1.take(128), error = null)))
                return Unit
            }

            // The name is capped at 120 characters and, unlike the other auth fields, leaves any
            // existing error in place.
            2 -> {
                val p1 = p1 as String
                val p0 = this.receiver as AuthViewModel
                do {
                    val flow = p0.uiState
                    val prev = flow.value
                } while (!flow.compareAndSet(prev, prev.copy(name = p1.take(120))))
                return Unit
            }

            // The email is capped at 254 characters and clears the error, like the confirm and
            // password setters.
            3 -> {
                val p1 = p1 as String
                val p0 = this.receiver as AuthViewModel
                do {
                    val flow = p0.uiState
                    val prev = flow.value
                } while (!flow.compareAndSet(prev, prev.copy(email = p1.take(254), error = null)))
                return Unit
            }

            // The password is capped at 128 characters, the same limit used for the confirmation
            // field in case 1.
            4 -> {
                val p1 = p1 as String
                val p0 = this.receiver as AuthViewModel
                do {
                    val flow = p0.uiState
                    val prev = flow.value
                } while (!flow.compareAndSet(prev, prev.copy(password = p1.take(128), error = null)))
                return Unit
            }

            // Stores a verification code made of digits only, at most 8 of them; "12-34 56"
            // becomes "123456" and "1234567890" becomes "12345678". The digits are rebuilt on
            // every retry of the loop.
            5 -> {
                val p1 = p1 as String
                val p0 = this.receiver as AuthViewModel
                do {
                    val flow = p0.uiState
                    val prev = flow.value
                    // Keep only the digits of the entered code.
                    val digits = StringBuilder()
                    // Char.isDigit accepts any Unicode decimal digit, not just ASCII 0 to 9, so
                    // such characters are kept as well.
                    for (c in p1) {
                        if (c.isDigit()) {
                            digits.append(c)
                        }
                    }
                } while (!flow.compareAndSet(prev, prev.copy(error = null, code = digits.toString().take(8))))
                return Unit
            }

            6 -> {
                val p1 = p1 as String
                val p0 = this.receiver as MentorViewModel
                // The query is stored even when blank, capped at 80 characters; a blank entry also
                // cancels the running search job.
                p0.query.value = p1.take(80)
                if (p1.isBlank()) p0.searchJob.cancel(null)
                return Unit
            }

            7 -> {
                // A null result from read, or one that is not a FieldEnum, fails at this cast.
                return (this.receiver as EnumCodec).read(p1) as FieldEnum
            }

            8 -> {
                val p0 = this.receiver as EnumDescriptor
                val field = p0.field
                // The numeric field value is shifted by the field's minValue to index values; with
                // minValue 1 and value 3 it reads index 2. An index out of range returns an
                // explanatory message string instead of throwing.
                val value = (field.accessor.read(p1) as Number).toInt()
                return p0.values.getOrNull(value - field.minValue)
                    ?: "The value $value of ${field.name} does not have a corresponding string representation"
            }

            9 -> {
                // Reads the value through the codec's property reference rather than through read.
                return (this.receiver as EnumCodec).property.get(p1)
            }

            10 -> {
                // The result is whatever the filter's test returns for p1.
                return (this.receiver as EnumFilter).test(p1)
            }

            11 -> {
                // The cast only checks the receiver's type; the result is true for every argument.
                this.receiver as EnumFlag
                return true
            }

            12 -> throw NullPointerException()

            13 -> {
                // The cast to a nullable Int lets a null result pass through, while any other
                // non-Int value throws.
                return (this.receiver as EnumCodec).read(p1) as Int?
            }

            14 -> {
                // Behaves the same as case 13.
                return (this.receiver as EnumCodec).read(p1) as Int?
            }

            15 -> {
                val p1 = p1 as JsonElement
                this.receiver as StorageRepository
                // Every lookup below takes a possibly null object, so a missing section such as
                // categories makes its numbers fall back to 0 instead of throwing. OrgStorage is
                // built positionally, so the argument order must match its constructor.
                val root = JsonFields.obj(p1)
                val categories = JsonFields.obj(root?.get("categories"))
                val recordings = JsonFields.obj(categories?.get("recordings"))
                val uploads = JsonFields.obj(categories?.get("assessment_uploads"))
                val mine = JsonFields.obj(root?.get("mine"))
                return OrgStorage(
                    JsonFields.bool("is_admin", root),
                    JsonFields.long("used", root) ?: 0L,
                    JsonFields.long("quota", root) ?: 0L,
                    JsonFields.double("pct", root) ?: 0.0,
                    JsonFields.int("count", recordings) ?: 0,
                    JsonFields.long("bytes", recordings) ?: 0L,
                    JsonFields.long("bytes", uploads) ?: 0L,
                    JsonFields.int("count", mine) ?: 0,
                    JsonFields.long("bytes", mine) ?: 0L,
                    JsonFields.int("retention_days", root) ?: 90,
                    JsonFields.objects(root?.get("largest")).mapNotNull { c ->
                        val id = JsonFields.string("id", c) ?: return@mapNotNull null
                        // Entries in largest without an id are dropped; title defaults to
                        // "Recording" and size to 0.
                        Recording(
                            id = id,
                            sessionId = JsonFields.string("session_id", c),
                            title = JsonFields.string("title", c) ?: "Recording",
                            size = JsonFields.long("size", c) ?: 0L,
                            createdAt = JsonFields.string("created_at", c),
                            expiresAt = JsonFields.string("expires_at", c),
                            status = JsonFields.string("status", c),
                            by = JsonFields.string("by", c)
                        )
                    }, JsonFields.objects(root?.get("per_member")).map { m ->
                        Triple(
                            JsonFields.string("name", m) ?: "Member",
                            JsonFields.int("count", m) ?: 0,
                            JsonFields.long("bytes", m) ?: 0L
                        )
                    })
            }

            // Entries without an id are skipped, and a missing email becomes an empty string
            // rather than null.
            16 -> {
                val p1 = p1 as JsonElement
                this.receiver as MessageRepository
                return JsonFields.objects(p1).mapNotNull {
                    val id = JsonFields.string("id", it) ?: return@mapNotNull null
                    JoinRequest(
                        id = id,
                        email = JsonFields.string("email", it).orEmpty(),
                        title = JsonFields.string("title", it),
                        message = JsonFields.string("message", it),
                        createdAt = JsonFields.string("created_at", it)
                    )
                }
            }

            17 -> {
                val p1 = p1 as JsonElement
                val p0 = this.receiver as MessageRepository
                // Parsing is left to the repository's own parse; case 18 does the same.
                return p0.parse(p1)
            }

            18 -> {
                val p1 = p1 as JsonElement
                val p0 = this.receiver as MessageRepository
                return p0.parse(p1)
            }

            19 -> {
                val p1 = p1 as JsonElement
                val p0 = this.receiver as AnalyticsRepository
                val root = JsonFields.obj(p1)
                // Each key of the time_in_stage object becomes a stage name, in the object's
                // iteration order; a value that is not an object gives a null median and n = 0. A
                // missing section gives an empty list.
                val timeInStage = JsonFields.obj(root?.get("time_in_stage"))?.map { (stage, value) ->
                    StageTime(
                        stage,
                        JsonFields.double("median_days", JsonFields.obj(value)),
                        JsonFields.int("n", JsonFields.obj(value)) ?: 0
                    )
                } ?: emptyList()
                // These three nested objects are looked up once and reused by several fields
                // below.
                val experience = JsonFields.obj(root?.get("candidate_experience"))
                val offers = JsonFields.obj(root?.get("offers"))
                val timeToHire = JsonFields.obj(root?.get("time_to_hire"))
                // Rates, means and medians stay null when absent, so "unknown" stays distinct from
                // 0, while counts default to 0. Sources, interviewers and JD rows are kept even
                // without identifying fields; only funnel entries need a stage.
                return InsightsState(
                    applications = JsonFields.int("applications", root) ?: 0,
                    funnel = JsonFields.objects(root?.get("funnel")).mapNotNull { f ->
                        val stage = JsonFields.string("stage", f) ?: return@mapNotNull null
                        // When the server sends no label, one is derived from the stage key
                        // through DisplayUtils.stageLabel.
                        FunnelStep(
                            stage,
                            JsonFields.string("label", f) ?: DisplayUtils.stageLabel(stage),
                            JsonFields.int("reached", f) ?: 0
                        )
                    },
                    timeInStage = timeInStage,
                    sources = JsonFields.objects(root?.get("sources")).map { s ->
                        SourceStat(
                            source = JsonFields.string("source", s) ?: "other",
                            applications = JsonFields.int("applications", s) ?: 0,
                            interviewRate = JsonFields.double("interview_rate", s),
                            offerRate = JsonFields.double("offer_rate", s),
                            hired = JsonFields.int("hired", s) ?: 0
                        )
                    },
                    interviewers = JsonFields.objects(root?.get("interviewers")).map { f ->
                        InterviewerStat(
                            id = JsonFields.string("interviewer_id", f).orEmpty(),
                            name = JsonFields.string("name", f) ?: "Interviewer",
                            rounds = JsonFields.int("rounds", f) ?: 0,
                            scorecards = JsonFields.int("scorecards", f) ?: 0,
                            submitRate = JsonFields.double("submit_rate", f),
                            mean = JsonFields.double("mean", f),
                            drift = JsonFields.double("drift", f)
                        )
                    },
                    orgMeanRating = JsonFields.double("org_mean_rating", root),
                    offers = JsonFields.int("offers", offers) ?: 0,
                    accepted = JsonFields.int("accepted", offers) ?: 0,
                    acceptanceRate = JsonFields.double("acceptance_rate", offers),
                    medianDaysToHire = JsonFields.double("median_days", timeToHire),
                    hiresForMedian = JsonFields.int("n", timeToHire) ?: 0,
                    assessmentInterviewR = JsonFields.double("assessment_interview_r", root),
                    assessmentExperience = p0.parseExperience(JsonFields.obj(experience?.get("assessment"))),
                    interviewExperience = p0.parseExperience(JsonFields.obj(experience?.get("interview"))),
                    jdQuality = JsonFields.objects(root?.get("jd_quality")).map {
                        // A missing opening_id becomes an empty string, while quality stays null
                        // rather than defaulting.
                        JdStat(
                            openingId = JsonFields.string("opening_id", it).orEmpty(),
                            title = JsonFields.string("title", it) ?: "Job",
                            quality = JsonFields.int("quality", it),
                            applications = JsonFields.int("applications", it) ?: 0,
                            interviewRate = JsonFields.double("interview_rate", it)
                        )
                    },
                    note = JsonFields.string("note", root)
                )
            }

            20 -> {
                val p1 = p1 as JsonElement
                this.receiver as CandidateRepository
                // Intros need an id; otherwise the name falls back to "Candidate" and status to
                // "sent", and skills come back as a string list.
                return JsonFields.objects(p1).mapNotNull { obj ->
                    val id = JsonFields.string("id", obj) ?: return@mapNotNull null
                    Intro(
                        id = id,
                        fullName = JsonFields.string("full_name", obj) ?: "Candidate",
                        matchScore = JsonFields.int("match_score", obj),
                        strength = JsonFields.int("strength", obj),
                        senderKind = JsonFields.string("sender_kind", obj),
                        headline = JsonFields.string("headline", obj),
                        city = JsonFields.string("city", obj),
                        countryCode = JsonFields.string("country_code", obj),
                        skills = JsonFields.strings("skills", obj),
                        message = JsonFields.string("message", obj),
                        status = JsonFields.string("status", obj) ?: "sent",
                        recruiterFeedback = JsonFields.string("recruiter_feedback", obj),
                        createdAt = JsonFields.string("created_at", obj)
                    )
                }
            }

            21 -> {
                val p1 = p1 as JsonElement
                this.receiver as AvailabilityRepository
                val root = JsonFields.obj(p1)
                // A response that is not an object yields the full default: time zone
                // Asia/Kolkata, days 1 to 5, start 9 * 60 = 540, end 18 * 60 = 1080, cap 4, buffer
                // 15 and an empty ics URL.
                if (root == null) {
                    return Availability(
                        timeZone = "Asia/Kolkata", workDays = setOf(1, 2, 3, 4, 5), startMin = 9 * 60,
                        endMin = 18 * 60, dailyCap = 4, bufferMin = 15, icsUrl = ""
                    )
                }
                // Each element's text content is parsed as an integer, so both 3 and "3" count;
                // non-primitives, JSON null and values outside 1..7 are dropped and duplicates
                // merge. [1, "2", 8, null, 2] gives {1, 2}.
                val workDays = JsonFields.array(root["work_days"])
                    .mapNotNull { (it as? JsonPrimitive)?.contentOrNull?.toIntOrNull() }
                    .filter { it in 1..7 }
                    .toSet()
                // If filtering leaves no work days, the default set 1 to 5 is used; every other
                // field falls back on its own to the same defaults as the no-object case.
                return Availability(
                    timeZone = JsonFields.string("time_zone", root) ?: "Asia/Kolkata",
                    workDays = workDays.ifEmpty { setOf(1, 2, 3, 4, 5) },
                    startMin = JsonFields.int("start_min", root) ?: (9 * 60),
                    endMin = JsonFields.int("end_min", root) ?: (18 * 60),
                    dailyCap = JsonFields.int("daily_cap", root) ?: 4,
                    bufferMin = JsonFields.int("buffer_min", root) ?: 15,
                    icsUrl = JsonFields.string("ics_url", root).orEmpty()
                )
            }

            22 -> {
                val p1 = p1 as JsonElement
                this.receiver as SessionRepository
                // Summaries need an id; kind defaults to "exam" and title to "Session", matching
                // the report parser in case 23.
                return JsonFields.objects(p1).mapNotNull {
                    val id = JsonFields.string("id", it) ?: return@mapNotNull null
                    SessionSummary(
                        kind = JsonFields.string("kind", it) ?: "exam",
                        id = id,
                        title = JsonFields.string("title", it) ?: "Session",
                        candidate = JsonFields.string("candidate", it),
                        events = JsonFields.int("events", it) ?: 0,
                        serious = JsonFields.int("serious", it) ?: 0,
                        lastAt = JsonFields.string("last_at", it),
                        band = JsonFields.string("band", it),
                        reviewed = JsonFields.bool("reviewed", it)
                    )
                }
            }

            23 -> {
                val p1 = p1 as JsonElement
                this.receiver as SessionRepository
                val root = JsonFields.obj(p1)
                // Score, band, warnings and review status come from the nested integrity object,
                // while consent is true if either integrity.consented or a top-level consent flag
                // is set.
                val ig = JsonFields.obj(root?.get("integrity"))
                // Unlike the summary list, a report without an id still parses, with an empty id.
                return SessionReport(
                    kind = JsonFields.string("kind", root) ?: "exam",
                    id = JsonFields.string("id", root).orEmpty(),
                    title = JsonFields.string("title", root) ?: "Session",
                    startedAt = JsonFields.string("started_at", root),
                    endedAt = JsonFields.string("ended_at", root),
                    candidateName = JsonFields.string("name", JsonFields.obj(root?.get("candidate"))),
                    integrityScore = JsonFields.int("score", ig),
                    band = JsonFields.string("band", ig),
                    warnings = JsonFields.int("warnings", ig) ?: 0,
                    reviewStatus = JsonFields.string("review_status", ig),
                    consented = JsonFields.bool("consented", ig) || JsonFields.bool("consent", root),
                    events = JsonFields.objects(root?.get("events")).mapNotNull { e ->
                        val ref = JsonFields.string("ref", e) ?: return@mapNotNull null
                        // Events without a ref are dropped. A decision can arrive as a plain
                        // string or as an object holding a decision field; the string form is
                        // tried first.
                        SessionEvent(
                            ref = ref,
                            at = JsonFields.string("at", e),
                            offsetMs = JsonFields.long("offset_ms", e),
                            kind = JsonFields.string("kind", e) ?: "other",
                            durationMs = JsonFields.long("duration_ms", e),
                            `value` = JsonFields.string("value", e),
                            serious = JsonFields.bool("serious", e),
                            actor = JsonFields.string("actor", e),
                            candidateNote = JsonFields.string("candidate_note", e),
                            decidable = JsonFields.bool("decidable", e),
                            decision = JsonFields.string("decision", e)
                                ?: JsonFields.string("decision", JsonFields.obj(e["decision"]))
                        )
                    },
                    decision = JsonFields.string("overall", root)
                        ?: JsonFields.string("decision", JsonFields.obj(root?.get("overall")))
                )
            }

            24 -> {
                val p1 = p1 as String
                val p0 = this.receiver as RoundViewModel
                do {
                    val flow = p0.state
                    val prev = flow.value
                } while (!flow.compareAndSet(prev, prev.copy(summary = p1.take(4000))))
                return Unit
            }

            25 -> {
                val p1 = p1 as JsonElement
                this.receiver as OnboardingRepository
                // Rows need an application_id. Sorting on !needsCheckin puts rows needing a
                // check-in first, since false orders before true, and the stable sort keeps server
                // order within each group.
                return JsonFields.objects(p1).mapNotNull {
                    val appId = JsonFields.string("application_id", it) ?: return@mapNotNull null
                    CheckinState(
                        applicationId = appId,
                        candidateName = JsonFields.string("candidate_name", it) ?: "Candidate",
                        job = JsonFields.string("job", it),
                        joiningDate = JsonFields.string("joining_date", it),
                        itemsDone = JsonFields.int("items_done", it) ?: 0,
                        itemsRequired = JsonFields.int("items_required", it) ?: 0,
                        needsCheckin = JsonFields.bool("needs_checkin", it),
                        reasons = JsonFields.strings("reasons", it),
                        actions = JsonFields.strings("actions", it),
                        candidateNote = JsonFields.string("candidate_note", it)
                    )
                }.sortedWith(compareBy { !it.needsCheckin })
            }

            // The referral parsing lives in a separate method but follows the same default rules.
            26 -> return parseHiringSummary(p1)
            27 -> {
                val p1 = p1 as JsonElement
                val p0 = this.receiver as DriveRepository
                val root = JsonFields.obj(p1)
                // Each drive object is parsed by the repository's parseDrive, and any it returns
                // null for is dropped.
                return JsonFields.objects(root?.get("drives")).mapNotNull { p0.parseDrive(it) }
            }

            28 -> {
                val p1 = p1 as JsonElement
                val p0 = this.receiver as DriveRepository
                val o = JsonFields.obj(p1)
                val r = JsonFields.obj(o?.get("roster"))
                // Roster counts come from the nested roster object, while the admin flag and drive
                // list are read from the top level.
                return DriveRoster(
                    isAdmin = JsonFields.bool("is_admin", o),
                    consented = JsonFields.int("consented", r) ?: 0,
                    invited = JsonFields.int("invited", r) ?: 0,
                    declined = JsonFields.int("declined", r) ?: 0,
                    drives = JsonFields.objects(o?.get("drives")).mapNotNull { p0.parseDrive(it) }
                )
            }

            else -> {
                // Reached for every switchId not matched above, parsing a question-bank overview.
                val p1 = p1 as JsonElement
                this.receiver as QuestionBankRepository
                val root = JsonFields.obj(p1)
                return QbOverview(
                    questions = JsonFields.int("questions", root) ?: 0,
                    drafts = JsonFields.int("drafts", root) ?: 0,
                    flagged = JsonFields.int("flagged", root) ?: 0,
                    assigned = JsonFields.int("assigned", root) ?: 0,
                    sharingEnabled = JsonFields.bool("sharing", root),
                    canCurate = JsonFields.bool("can_curate", root),
                    merges = JsonFields.objects(root?.get("merges")).mapNotNull { m ->
                        val id = JsonFields.string("id", m) ?: return@mapNotNull null
                        // The merged question and its candidate each sit in a nested object; their
                        // ids stay nullable and their texts default to empty.
                        val q = JsonFields.obj(m["question"])
                        val c = JsonFields.obj(m["candidate"])
                        QbMerge(
                            id = id,
                            similarity = JsonFields.double("similarity", m),
                            questionId = JsonFields.string("id", q),
                            questionText = JsonFields.string("question", q).orEmpty(),
                            candidateId = JsonFields.string("id", c),
                            candidateText = JsonFields.string("question", c).orEmpty()
                        )
                    }
                )
            }
        }
    }

    /**
     * Builds the referral overview: counts come from a nested stats object, open jobs and
     * referrals need an id, and the policy text is either a plain string or the text field of a
     * policy object. Referral is built positionally, so the argument order must match its
     * constructor.
     */
    private fun parseHiringSummary(p1: Any?): Referrals {
        // The receiver cast only checks the type; nothing is read from the repository.
        val element = p1 as JsonElement
        this.receiver as ReferralRepository
        val r = JsonFields.obj(element)
        val s = JsonFields.obj(r?.get("stats"))
        return Referrals(
            total = JsonFields.int("total", s) ?: 0,
            consented = JsonFields.int("consented", s) ?: 0,
            applied = JsonFields.int("applied", s) ?: 0,
            hired = JsonFields.int("hired", s) ?: 0,
            canManage = JsonFields.bool("can_manage", r),
            openJobs = JsonFields.objects(r?.get("open_jobs")).mapNotNull { o -> val id = JsonFields.string("id", o); if (id != null) OpenJob(id, JsonFields.string("title", o) ?: "Job") else null },
            policyText = JsonFields.string("policy", r) ?: JsonFields.string("text", JsonFields.obj(r?.get("policy"))),
            referrals = JsonFields.objects(r?.get("referrals")).mapNotNull { o ->
                val id = JsonFields.string("id", o); if (id != null) Referral(
                    id,
                    JsonFields.string("referee", o) ?: "Someone",
                    JsonFields.string("email", o),
                    JsonFields.string("job", o),
                    JsonFields.string("created_at", o),
                    JsonFields.string("status", o) ?: "invited",
                    JsonFields.string("referrer", o),
                    JsonFields.bool("mine", o)
                ) else null
            }
        )
    }
}
