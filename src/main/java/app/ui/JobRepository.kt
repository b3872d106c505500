/*
 * Fetches and updates hiring data (staff cards, interviews, pipelines, candidates, scorecards,
 * assessment campaigns, scheduling, calls and contact details) through a shared REST client,
 * either by calling a named RPC or by selecting table rows with a query string. Each reader turns
 * the returned JSON into UI models through TalentJsonParser: it fills fixed defaults for missing
 * text, drops list entries that lack their id, and turns a non-object reply into an empty object
 * so that every field falls back to its default. The class holds no state besides the client, so
 * calls can come in any order. getRoundDetail joins several reads and reuses getCandidate, and
 * getAssessmentResults reuses getAssessResults. Some readers catch their own failures and return
 * empty, null or zero values, while the others let the client's exceptions reach the caller.
 */
package app.ui

import app.ai.chat.ChatException
import app.ai.chat.SupabaseRestClient
import app.analytics.filterValidRatings
import app.util.describe
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/**
 * Remote data access for the job & hiring screens, over the RPC and table endpoints.
 */
class JobRepository(private val rest: SupabaseRestClient) {

    // ─── Staff ──────────────────────────────────────────────────────────────

    suspend fun getStaffCards(): List<StaffCard> {
        // Called with readOnly = true and no parameters; the result is expected to be an array of
        // membership rows, each of which may carry a nested card object.
        val data = rest.callRpc("my_staff_cards", readOnly = true)
        // Elements that are not objects are dropped before mapping, and a row without org_id is
        // dropped as well, so the result may be shorter than the reply.
        return TalentJsonParser.asArray(data).mapNotNull { TalentJsonParser.asObject(it) }.mapNotNull { obj ->
            val orgId = TalentJsonParser.str("org_id", obj) ?: return@mapNotNull null
            // The card is optional. Without it, every card-sourced field is null, but the title
            // still comes from the row and the photo path falls back to the row's photo.path.
            val card = TalentJsonParser.asObject(obj["card"])
            StaffCard(
                orgId = orgId,
                orgName = TalentJsonParser.str("org_name", obj) ?: "Organisation",
                orgType = TalentJsonParser.str("org_type", obj),
                role = TalentJsonParser.str("role", obj) ?: "",
                title = TalentJsonParser.str("title", obj) ?: card?.let { TalentJsonParser.str("title", it) },
                cardId = card?.let { TalentJsonParser.str("id", it) },
                cardNo = card?.let { TalentJsonParser.str("card_no", it) },
                issuedAt = card?.let { TalentJsonParser.str("issued_at", it) },
                validUntil = card?.let { TalentJsonParser.str("valid_until", it) },
                status = card?.let { TalentJsonParser.str("status", it) },
                sig = card?.let { TalentJsonParser.str("sig", it) },
                photoPath = card?.let { TalentJsonParser.str("photo_path", it) }
                    ?: TalentJsonParser.asObject(obj["photo"])?.let { TalentJsonParser.str("path", it) },
                blockers = TalentJsonParser.asArray(obj["blockers"]).mapNotNull { el ->
                    TalentJsonParser.asObject(el)?.let { b -> TalentJsonParser.str("text", b) ?: TalentJsonParser.str("code", b) }
                },
            )
        }
    }

    // ─── Pipeline & candidates ──────────────────────────────────────────────

    suspend fun getMyInterviews(orgId: String?): List<Interview> {
        // A null orgId is still passed as p_org. The trailing true matches the flag used by the
        // other reads, and the writes in this class leave it out.
        val data = rest.callRpc("my_interviews", SupabaseRestClient.params("p_org" to orgId), true)
        return TalentJsonParser.asArray(data).mapNotNull { TalentJsonParser.asObject(it) }.mapNotNull { obj ->
            val round = TalentJsonParser.asObject(obj["round"]) ?: return@mapNotNull null
            // A row is kept only when it has a round object with an id; the job and my_scorecard
            // objects are optional.
            val roundId = TalentJsonParser.str("id", round) ?: return@mapNotNull null
            val job = TalentJsonParser.asObject(obj["job"])
            val myCard = TalentJsonParser.asObject(obj["my_scorecard"])
            // The title falls back to the label for round_type, and application_id is read from
            // the row first, then from the round. scored is true only when my_scorecard exists and
            // has an overall value, so an empty scorecard object counts as unscored.
            Interview(
                roundId = roundId,
                title = TalentJsonParser.str("title", round)
                    ?: InterviewLabels.stageLabel(TalentJsonParser.str("round_type", round)),
                roundType = TalentJsonParser.str("round_type", round),
                scheduledAt = TalentJsonParser.str("scheduled_at", round),
                durationMin = TalentJsonParser.int("duration_min", round),
                status = TalentJsonParser.str("status", round),
                meetingSessionId = TalentJsonParser.str("meeting_session_id", round),
                candidate = TalentJsonParser.str("candidate", obj) ?: "Candidate",
                applicationId = TalentJsonParser.str("application_id", obj)
                    ?: TalentJsonParser.str("application_id", round),
                jobTitle = job?.let { TalentJsonParser.str("title", it) },
                focusCompetencies = job?.let { TalentJsonParser.strList("competencies", it) } ?: emptyList(),
                scored = myCard != null && TalentJsonParser.str("overall", myCard) != null,
                overall = myCard?.let { TalentJsonParser.str("overall", it) },
            )
        }
    }

    suspend fun getPipeline(openingId: String): Pipeline {
        val result = rest.callRpc(
            "hiring_pipeline",
            SupabaseRestClient.params("p_opening" to openingId),
            true,
        )
        // A reply that is not an object becomes an empty object, so the result is a Pipeline with
        // an empty jobId, the title "Posting" and empty lists rather than an error.
        val data = TalentJsonParser.asObject(result) ?: JsonObject(emptyMap())
        val job = TalentJsonParser.asObject(data["job"]) ?: JsonObject(emptyMap())
        return Pipeline(
            jobId = TalentJsonParser.str("id", job) ?: "",
            title = TalentJsonParser.str("title", job) ?: "Posting",
            status = TalentJsonParser.str("status", job) ?: "",
            stages = TalentJsonParser.parseStageOptions(data["stages"]),
            cards = TalentJsonParser.asArray(data["applications"])
                .mapNotNull { el -> TalentJsonParser.asObject(el)?.let { TalentJsonParser.parseApplicant(it) } },
            members = TalentJsonParser.asArray(data["members"]).mapNotNull { TalentJsonParser.asObject(it) }.mapNotNull { o ->
                val uid = TalentJsonParser.str("user_id", o) ?: return@mapNotNull null
                // Members without user_id were dropped just above; the others get "Member" as the
                // default name and an empty role.
                Member(uid, TalentJsonParser.str("name", o) ?: "Member", TalentJsonParser.str("role", o) ?: "")
            },
            competencies = TalentJsonParser.strList("competencies", job),
        )
    }

    suspend fun getOrgJobs(orgId: String): List<Posting> {
        val data = rest.callRpc(
            "hiring_org_jobs",
            SupabaseRestClient.params("p_org" to orgId),
            true,
        )
        // Rows without an id are skipped; status defaults to "draft", and total and idle default
        // to 0.
        return TalentJsonParser.asArray(data).mapNotNull { TalentJsonParser.asObject(it) }.mapNotNull { o ->
            val id = TalentJsonParser.str("id", o) ?: return@mapNotNull null
            // counts keeps every key of the counts object and maps each value to an Int, with 0
            // for values that are not numeric. For example, {"applied":3,"note":"x"} becomes
            // {applied=3, note=0}.
            Posting(
                id = id,
                title = TalentJsonParser.str("title", o) ?: "Untitled posting",
                kind = TalentJsonParser.str("kind", o),
                status = TalentJsonParser.str("status", o) ?: "draft",
                location = TalentJsonParser.str("location", o),
                workMode = TalentJsonParser.str("work_mode", o),
                closesOn = TalentJsonParser.str("closes_on", o),
                total = TalentJsonParser.int("total", o) ?: 0,
                idle = TalentJsonParser.int("idle", o) ?: 0,
                counts = TalentJsonParser.asObject(o["counts"])?.mapValues { (_, v) ->
                    (v as? JsonPrimitive)?.longOrNull?.toInt() ?: 0
                } ?: emptyMap(),
                reviewNote = TalentJsonParser.str("review_note", o),
                qualityScore = TalentJsonParser.int("quality", o),
            )
        }
    }

    suspend fun getCandidate(applicationId: String): Candidate {
        val result = rest.callRpc(
            "hiring_candidate",
            SupabaseRestClient.params("p_app" to applicationId),
            true,
        )
        // As in getPipeline, a reply that is not an object gives a Candidate built entirely from
        // defaults.
        val data = TalentJsonParser.asObject(result) ?: JsonObject(emptyMap())
        // Without a card object, a placeholder card is built from the application id, the
        // "applied" value, nulls and zeros, so applicant is never null.
        val card = TalentJsonParser.asObject(data["card"])?.let { TalentJsonParser.parseApplicant(it) }
            ?: PipelineCard(applicationId, null, null, null, "applied", null, null, null, 0, 0, null, 0, null)
        val match = TalentJsonParser.asObject(data["match"])
        // access is taken as "full" when the reply leaves it out.
        val access = TalentJsonParser.str("access", data) ?: "full"

        // Match reasons without text are dropped and their kind defaults to "info". Events use map
        // rather than mapNotNull, so every object in events becomes a CandidateEvent even when all
        // of its fields are null.
        return Candidate(
            appId = applicationId,
            access = access,
            applicant = card,
            stages = TalentJsonParser.parseStageOptions(data["stages"]),
            competencies = TalentJsonParser.strList("competencies", data),
            reasons = TalentJsonParser.asArray(match?.get("reasons")).mapNotNull { TalentJsonParser.asObject(it) }
                .mapNotNull { o ->
                    TalentJsonParser.str("text", o)?.let { MatchReason(TalentJsonParser.str("kind", o) ?: "info", it) }
                },
            matchNote = match?.let { TalentJsonParser.str("note", it) },
            candidateNote = TalentJsonParser.str("candidate_note", data),
            rounds = TalentJsonParser.asArray(data["rounds"]).mapNotNull { TalentJsonParser.asObject(it) }.mapNotNull { r ->
                val id = TalentJsonParser.str("id", r) ?: return@mapNotNull null
                // Rounds without an id are skipped. Each interviewer entry may be a plain string
                // or an object with a name, and entries that are neither are dropped.
                CandidateRound(
                    roundId = id,
                    title = TalentJsonParser.str("title", r)
                        ?: InterviewLabels.stageLabel(TalentJsonParser.str("round_type", r)),
                    roundType = TalentJsonParser.str("round_type", r),
                    status = TalentJsonParser.str("status", r),
                    scheduledAt = TalentJsonParser.str("scheduled_at", r),
                    durationMin = TalentJsonParser.int("duration_min", r),
                    mode = TalentJsonParser.str("mode", r),
                    place = TalentJsonParser.str("place", r),
                    meetingSessionId = TalentJsonParser.str("meeting_session_id", r),
                    interviewers = TalentJsonParser.asArray(r["interviewers"]).mapNotNull { el ->
                        (el as? JsonPrimitive)?.contentOrNull
                            ?: TalentJsonParser.asObject(el)?.let { TalentJsonParser.str("name", it) }
                    },
                    // Either a list of scorecards or a plain count
                    scorecardCount = (r["scorecards"] as? JsonArray)?.size
                        ?: (TalentJsonParser.int("scorecards", r) ?: 0),
                )
            },
            offerStatus = TalentJsonParser.asObject(data["offer"])?.let {
                // The offer's status wins, and approval is used only when status is absent.
                TalentJsonParser.str("status", it) ?: TalentJsonParser.str("approval", it)
            },
            closedReason = TalentJsonParser.str("closed_reason", data),
            openingId = TalentJsonParser.str("opening_id", data)
                ?: TalentJsonParser.asObject(data["job"])?.let { TalentJsonParser.str("id", it) },
            events = TalentJsonParser.asArray(data["events"]).mapNotNull { TalentJsonParser.asObject(it) }.map { o ->
                CandidateEvent(
                    kind = TalentJsonParser.str("kind", o), from = TalentJsonParser.str("from", o),
                    to = TalentJsonParser.str("to", o), text = TalentJsonParser.str("text", o),
                    internal = TalentJsonParser.bool("internal", o), at = TalentJsonParser.str("at", o),
                )
            },
        )
    }

    suspend fun getDebrief(applicationId: String): CompareSummary {
        val result = rest.callRpc(
            "hiring_debrief",
            SupabaseRestClient.params("p_app" to applicationId),
            true,
        )
        // A reply that is not an object gives null means, empty lists and zero submitted
        // scorecards.
        val data = TalentJsonParser.asObject(result) ?: JsonObject(emptyMap())
        // submitted is the length of the scorecards array, or 0 when that field is missing or not
        // an array.
        return CompareSummary(
            rawMean = TalentJsonParser.double("raw_mean", data),
            calibratedMean = TalentJsonParser.double("calibrated_mean", data),
            flags = TalentJsonParser.asArray(data["flags"]).mapNotNull { el ->
                TalentJsonParser.asObject(el)?.let { TalentJsonParser.str("text", it) }
            },
            gaps = TalentJsonParser.strList("gaps", data),
            competencies = TalentJsonParser.asArray(data["competencies"]).mapNotNull { TalentJsonParser.asObject(it) }
                .mapNotNull { c ->
                    val name = TalentJsonParser.str("competency", c) ?: return@mapNotNull null
                    // Competency rows without a competency name were skipped just above; ratings
                    // defaults to 0.
                    CompareComp(name, TalentJsonParser.double("raw_mean", c), TalentJsonParser.double("calibrated_mean", c),
                        TalentJsonParser.int("ratings", c) ?: 0, TalentJsonParser.bool("disagreement", c))
                },
            submitted = (data["scorecards"] as? JsonArray)?.size ?: 0,
        )
    }

    /**
     * A write, so the call has no trailing flag. A blank or null note is sent as null instead of
     * an empty message.
     */
    suspend fun moveStage(applicationId: String, toStage: String, note: String?) {
        rest.callRpc(
            "hiring_move",
            SupabaseRestClient.params(
                "p_app" to applicationId,
                "p_stage" to toStage,
                "p_message" to note?.takeIf { it.isNotBlank() },
            ),
        )
    }

    /**
     * The outcome is always "rejected". The message is trimmed and sent as p_reason, and a blank
     * note is sent as null p_feedback.
     */
    suspend fun rejectApplication(applicationId: String, message: String, note: String?) {
        rest.callRpc(
            "hiring_close",
            SupabaseRestClient.params(
                "p_app" to applicationId,
                "p_outcome" to "rejected",
                "p_reason" to message.trim(),
                "p_feedback" to note?.takeIf { it.isNotBlank() },
            ),
        )
    }

    suspend fun getRoundDetail(roundId: String, myUserId: String?): RoundDetail {
        // The round is read straight from the table, and this query is not wrapped, so a failure
        // here ends the whole call. A missing row leaves round null, which gives the title
        // "Interview" and null for the other fields.
        val round = rest.selectRows(
            "hiring_rounds",
            "select=id,title,round_type,status,scheduled_at,meeting_session_id,application_id&id=eq.$roundId&limit=1",
        ).firstOrNull() as? JsonObject
        // My scorecard is looked up only when a user id is known; a failed lookup is treated the
        // same as having no scorecard, which gives empty ratings and a null verdict and note.
        val sc = if (myUserId != null)
            runCatching {
                rest.selectRows(
                    "hiring_scorecards",
                    "select=ratings,overall,summary&round_id=eq.$roundId&interviewer_id=eq.$myUserId&limit=1",
                ).firstOrNull() as? JsonObject
            }.getOrNull() else null

        // The interview kit is optional: any failure leaves kitRaw null and the question list
        // empty.
        val kitRaw = runCatching {
            rest.callRpc("copilot_interview_kit", SupabaseRestClient.params("p_round" to roundId), true)
        }.getOrNull()
        val sessionId = round.str("meeting_session_id")
        // Moment tags are read only when the round has a meeting session, taking at most 200 notes
        // of kind moment_tag, oldest first; a failure gives an empty list.
        val moments = if (sessionId != null) runCatching {
            TalentJsonParser.parseMomentTags(
                rest.selectRows(
                    "meeting_notes",
                    "select=kind,body,data&session_id=eq.$sessionId&kind=eq.moment_tag&order=created_at.asc&limit=200",
                ),
            )
        }.getOrDefault(emptyList()) else emptyList()

        val kitData = kitRaw?.let { TalentJsonParser.asObject(it) }
        // Questions without question text are skipped, and the competency defaults to "General".
        // The rubric keeps only keys whose values are primitives with content, so JSON null and
        // nested values are dropped.
        val kitQuestions = kitData?.let { kit ->
            TalentJsonParser.asArray(kit["questions"]).mapNotNull { TalentJsonParser.asObject(it) }.mapNotNull { o ->
                val q = TalentJsonParser.str("question", o) ?: return@mapNotNull null
                KitQuestion(
                    competency = TalentJsonParser.str("competency", o) ?: "General",
                    question = q,
                    probes = TalentJsonParser.strList("probes", o),
                    rubric = TalentJsonParser.asObject(o["rubric"])?.mapNotNull { (key, value) ->
                        (value as? JsonPrimitive)?.contentOrNull?.let { key to it }
                    }?.toMap() ?: emptyMap(),
                )
            }
        } ?: emptyList()

        val appId = round.str("application_id")
        // This runs a full getCandidate request just to read the competency list; when there is no
        // application id, or the request fails, the focus list is built from the kit alone.
        val detail = appId?.let { runCatching { getCandidate(it) }.getOrNull() }
        val focusBase = (detail?.competencies ?: emptyList())
        // Candidate competencies come first, then the kit's. Each is trimmed, empties are removed,
        // and duplicates are collapsed ignoring case, keeping the first spelling. For example,
        // ["Leadership"] plus kit competencies [" leadership ", "SQL", ""] gives ["Leadership",
        // "SQL"].
        val focus = (focusBase + kitQuestions.map { it.competency }).map { it.trim() }
            .filter { it.isNotEmpty() }.distinctBy { it.lowercase() }

        return RoundDetail(
            roundId = roundId,
            title = round.str("title") ?: "Interview",
            roundType = round.str("round_type"),
            status = round.str("status"),
            scheduledAt = round.str("scheduled_at"),
            meetingSessionId = sessionId,
            applicationId = appId,
            focus = focus,
            questions = kitQuestions,
            myRatings = TalentJsonParser.asArray(sc?.get("ratings")).mapNotNull { TalentJsonParser.asObject(it) }
                .mapNotNull { o ->
                    val c = TalentJsonParser.str("competency", o) ?: return@mapNotNull null
                    // A rating without a competency is skipped; a missing score becomes 0 and
                    // missing evidence an empty string.
                    Rating(c, TalentJsonParser.int("rating", o) ?: 0, TalentJsonParser.str("evidence", o) ?: "")
                },
            myVerdict = sc.str("overall"),
            myNote = sc.str("summary"),
            moments = moments,
        )
    }

    suspend fun submitScorecard(roundId: String, ratings: List<Rating>, verdict: String?, note: String?) {
        // Only the ratings that filterValidRatings keeps are sent, each as an object with
        // competency, rating and evidence.
        val total = buildJsonArray {
            filterValidRatings(ratings).forEach { r ->
                add(buildJsonObject {
                    put("competency", r.competency)
                    put("rating", r.rating)
                    put("evidence", r.evidence)
                })
            }
        }
        // The verdict is sent as given, null included, while a blank note is sent as a null
        // summary.
        rest.callRpc(
            "hiring_submit_scorecard",
            SupabaseRestClient.params(
                "p_round" to roundId,
                "p_ratings" to total,
                "p_overall" to verdict,
                "p_summary" to note?.takeIf { it.isNotBlank() },
            ),
        )
    }

    suspend fun getTrustForApplications(applicationIds: List<String>): Map<String, TrustScore> {
        // An empty id list returns at once without a request.
        if (applicationIds.isEmpty()) return emptyMap()
        // Only the first 200 ids are sent, so any later ids get no score. Every failure, whether
        // in the call or in parsing, gives an empty map, and a caller cannot tell that apart from
        // having no scores.
        return runCatching {
            val data = rest.callRpc(
                "trust_for_applications",
                SupabaseRestClient.params("p_apps" to applicationIds.take(200)),
                true,
            )
            TalentJsonParser.parseCandidateScores(data)
        }.getOrDefault(emptyMap())
    }

    // ─── Assessments & campaigns ────────────────────────────────────────────

    suspend fun getAssessments(orgId: String, offset: Int, limit: Int): List<AssessmentRow> {
        // Each assessment row embeds its campaigns through the select clause. Rows are sorted
        // newest first and paged by offset and limit; both numbers and the org id go into the
        // query as they are.
        val data = rest.selectRows(
            "assessments",
            "select=id,title,kind,status,assessment_campaigns(id,name,status,delivered_total,enabled_at,opens_at)" +
                "&org_id=eq.$orgId&order=created_at.desc&offset=$offset&limit=$limit",
        )
        // Assessments without an id are skipped, and so are embedded campaigns without an id;
        // title, status and delivered_total get their defaults.
        return TalentJsonParser.asArray(data).mapNotNull { TalentJsonParser.asObject(it) }.mapNotNull { obj ->
            val id = TalentJsonParser.str("id", obj) ?: return@mapNotNull null
            val campaigns = TalentJsonParser.asArray(obj["assessment_campaigns"])
                .mapNotNull { TalentJsonParser.asObject(it) }.mapNotNull { c ->
                    CampaignLite(
                        id = TalentJsonParser.str("id", c) ?: return@mapNotNull null,
                        name = TalentJsonParser.str("name", c) ?: "Campaign",
                        status = TalentJsonParser.str("status", c) ?: "draft",
                        deliveredTotal = TalentJsonParser.long("delivered_total", c) ?: 0L,
                        enabledAt = TalentJsonParser.str("enabled_at", c), opensAt = TalentJsonParser.str("opens_at", c),
                    )
                }
            AssessmentRow(id = id, title = TalentJsonParser.str("title", obj) ?: "Assessment",
                kind = TalentJsonParser.str("kind", obj), status = TalentJsonParser.str("status", obj) ?: "draft",
                campaigns = campaigns)
        }
    }

    suspend fun getCampaignProgress(campaignId: String): CampaignProgress {
        val result = rest.callRpc(
            "assess_campaign_progress",
            SupabaseRestClient.params("p_campaign" to campaignId),
            true,
        )
        // A reply that is not an object gives a progress with status "draft", false flags, zero
        // counts and null pace and ETA.
        val data = TalentJsonParser.asObject(result) ?: JsonObject(emptyMap())
        // Each value in states becomes a Long, or 0 when it is not numeric; pace and ETA stay null
        // when they are absent, unlike the counters, which default to 0.
        return CampaignProgress(
            status = TalentJsonParser.str("status", data) ?: "draft",
            enabled = TalentJsonParser.bool("enabled", data),
            openPartial = TalentJsonParser.bool("open_partial", data),
            target = TalentJsonParser.long("target", data) ?: 0L,
            delivered = TalentJsonParser.long("delivered", data) ?: 0L,
            pacePerMin = TalentJsonParser.long("rate_per_min", data),
            etaMinutes = TalentJsonParser.long("eta_minutes", data),
            states = TalentJsonParser.asObject(data["states"])?.mapValues { (it.value as? JsonPrimitive)?.longOrNull ?: 0L }
                ?: emptyMap(),
            aiPending = TalentJsonParser.long("ai_pending", data) ?: 0L,
            humanPending = TalentJsonParser.long("human_pending", data) ?: 0L,
            requestsPending = TalentJsonParser.long("requests_pending", data) ?: 0L,
            opensAt = TalentJsonParser.str("opens_at", data), windowHours = TalentJsonParser.long("window_hours", data),
        )
    }

    suspend fun controlCampaign(campaignId: String, action: CampaignAction): String? {
        // The action's value is sent as p_action. p_value is true for ACTIVATE, false for PAUSE
        // and null for any other action.
        val result = rest.callRpc(
            "assess_campaign_control",
            SupabaseRestClient.params(
                "p_campaign" to campaignId,
                "p_action" to action.value,
                "p_value" to when (action) {
                    CampaignAction.ACTIVATE -> true
                    CampaignAction.PAUSE -> false
                    else -> null
                },
            ),
        )
        val data = TalentJsonParser.asObject(result)
        // Success is assumed unless the reply is an object whose ok field is exactly false. A
        // missing reply, a missing ok or ok:true all return null. For example,
        // {"ok":false,"error":"closed"} returns "closed", and {"ok":false} returns "failed".
        return if (data == null || (data["ok"] as? JsonPrimitive)?.booleanOrNull != false) null
               else TalentJsonParser.str("error", data) ?: "failed"
    }

    suspend fun getAssessResults(campaignId: String, filters: ResultFilters, sort: String, after: JsonElement?, limit: Int): ResultsPage {
        // Filters go through toQueryMap. after is the cursor for the next page: null for the first
        // page, otherwise the next value from an earlier ResultsPage.
        val result = rest.callRpc(
            "assess_results",
            SupabaseRestClient.params(
                "p_campaign" to campaignId,
                "p_filters" to filters.toQueryMap(),
                "p_sort" to sort,
                "p_after" to after,
                "p_limit" to limit,
            ),
            true,
        )
        val data = TalentJsonParser.asObject(result) ?: JsonObject(emptyMap())
        // Rows without an id are skipped, and each row keeps its raw cursor element. next is null
        // both when it is absent and when it is JSON null, so a null next leaves the caller no
        // cursor to pass on.
        return ResultsPage(
            total = TalentJsonParser.long("total", data),
            rows = TalentJsonParser.asArray(data["rows"]).mapNotNull { TalentJsonParser.asObject(it) }.mapNotNull { o ->
                ResultRow(
                    id = TalentJsonParser.str("id", o) ?: return@mapNotNull null,
                    fullName = TalentJsonParser.str("full_name", o) ?: "Candidate",
                    city = TalentJsonParser.str("city", o), countryCode = TalentJsonParser.str("country_code", o),
                    state = TalentJsonParser.str("state", o) ?: "",
                    scorePct = TalentJsonParser.double("score_pct", o), percentile = TalentJsonParser.double("percentile", o),
                    integrityBand = TalentJsonParser.str("integrity_band", o),
                    warnings = TalentJsonParser.int("warnings", o) ?: 0,
                    flags = TalentJsonParser.strList("flags", o),
                    trustScore = TalentJsonParser.double("trust_score", o),
                    reviewStatus = TalentJsonParser.str("review_status", o),
                    decision = TalentJsonParser.str("decision", o),
                    pendingItems = TalentJsonParser.int("pending_items", o) ?: 0,
                    matchScore = TalentJsonParser.int("match_score", o),
                    applicationId = TalentJsonParser.str("hiring_application_id", o),
                    cursor = o["cursor"],
                )
            },
            next = data["next"]?.takeIf { it !is JsonNull },
            trustAvailable = TalentJsonParser.bool("trust_available", data),
        )
    }

    suspend fun getAssessmentResults(applicationId: String, openingId: String?, jobTitle: String?): List<Pair<String, ResultRow>> {
        // Without an opening id and a non-blank job title, nothing is searched and the result is
        // empty.
        if (openingId == null || jobTitle.isNullOrBlank()) return emptyList()
        // Only the three newest campaigns for the opening are checked, and a failed lookup returns
        // an empty list.
        val campaigns = runCatching {
            rest.selectRows(
                "assessment_campaigns",
                "select=id,name&opening_id=eq.$openingId&order=created_at.desc&limit=3",
            )
        }.getOrNull() ?: return emptyList()
        val out = mutableListOf<Pair<String, ResultRow>>()
        // For each campaign, the first 20 results filtered by the job title and sorted by score
        // are fetched, and the row linked to this application is kept. A candidate outside those
        // 20 rows, or a campaign whose fetch fails, adds nothing. Each hit is paired with the
        // campaign name, which defaults to "Assessment".
        for (o in campaigns.mapNotNull { it as? JsonObject }) {
            val cid = (o["id"] as? JsonPrimitive)?.content ?: continue
            val camp = (o["name"] as? JsonPrimitive)?.content ?: "Assessment"
            val page = runCatching {
                getAssessResults(cid, ResultFilters(q = jobTitle), "score", null, 20)
            }.getOrNull() ?: continue
            val hit = page.rows.firstOrNull { it.applicationId == applicationId }
            if (hit != null) out.add(camp to hit)
        }
        return out
    }

    suspend fun getOpeningId(applicationId: String): String? {
        // Any failure, as well as a missing row or field, returns null.
        return try {
            val row = rest.selectRows("hiring_applications",
                "select=opening_id&id=eq.$applicationId&limit=1").firstOrNull()
            (row as? JsonObject).str("opening_id")
        } catch (_: Throwable) { null }
    }

    // ─── Scheduling ──────────────────────────────────────────────────────────

    suspend fun getSlotAvailability(applicationId: String, interviewerIds: List<String>, days: Int): Availability {
        // The reply holds a users object keyed by interviewer id and a candidate object with its
        // own busy list and time zone.
        val result = rest.callRpc(
            "slot_busy",
            SupabaseRestClient.params(
                "p_app" to applicationId,
                "p_users" to interviewerIds,
                "p_days" to days,
            ),
            true,
        )
        val data = TalentJsonParser.asObject(result) ?: JsonObject(emptyMap())
        val users = mutableMapOf<String, String>()
        val blocks = mutableListOf<BusyBlock>()
        // Each user's name goes into the id-to-name map, and that user's busy and hold slots are
        // merged into one list of blocks labelled with the name. Entries that are not objects, and
        // slots that parseTimeRange cannot read, are skipped.
        TalentJsonParser.asObject(data["users"])?.forEach { (id, el) ->
            val u = TalentJsonParser.asObject(el) ?: return@forEach
            val name = TalentJsonParser.str("name", u) ?: "Interviewer"
            users[id] = name
            (TalentJsonParser.asArray(u["busy"]) + TalentJsonParser.asArray(u["holds"])).forEach { slot ->
                val b = TalentJsonParser.asObject(slot) ?: return@forEach
                TalentJsonParser.parseTimeRange(name, b)?.let { blocks.add(it) }
            }
        }
        // Candidate busy slots are labelled "Candidate"; the candidate's tz field, if present,
        // becomes the time zone of the Availability.
        val cand = TalentJsonParser.asObject(data["candidate"])
        TalentJsonParser.asArray(cand?.get("busy")).forEach { el ->
            val b = TalentJsonParser.asObject(el) ?: return@forEach
            TalentJsonParser.parseTimeRange("Candidate", b)?.let { blocks.add(it) }
        }
        // All blocks are sorted by start, so interviewer and candidate blocks are interleaved in
        // time order.
        return Availability(users, blocks.sortedBy { it.start }, cand?.let { TalentJsonParser.str("tz", it) })
    }

    suspend fun offerSlots(
        applicationId: String,
        title: String, roundType: String?, mode: String?, durationMin: Int,
        interviewers: List<String>, slots: List<SlotDraft>,
        note: String?, holdHours: Int,
    ): String? {
        // A blank title is sent as "Interview". round_type and mode are written even when they are
        // null, while note is added only when it is not blank. Slot times are sent as the toString
        // text of each start and end.
        val params = buildJsonObject {
            put("title", if (title.isBlank()) "Interview" else title)
            put("round_type", roundType)
            put("mode", mode)
            put("duration_min", durationMin)
            put("hold_hours", holdHours)
            note?.takeIf { it.isNotBlank() }?.let { put("note", it) }
            put("interviewers", buildJsonArray { interviewers.forEach { add(JsonPrimitive(it)) } })
            put("slots", buildJsonArray {
                slots.forEach { s ->
                    add(buildJsonObject { put("start", s.start.toString()); put("end", s.end.toString()) })
                }
            })
        }
        // The whole offer travels as a single JSON object in p, next to the application id; the
        // reply is reduced to text by resultText.
        val data = rest.callRpc(
            "slot_offer",
            SupabaseRestClient.params("p_app" to applicationId, "p" to params),
        )
        return TalentJsonParser.resultText(data)
    }

    suspend fun getSharedPhone(applicationId: String): String? {
        // The phone number is returned only when the reply marks it as shared; any failure gives
        // null.
        return runCatching {
            val data = rest.callRpc(
                "call_phone",
                SupabaseRestClient.params("p_application" to applicationId),
                true,
            )
            val obj = TalentJsonParser.asObject(data)
            if (obj == null || !TalentJsonParser.bool("shared", obj)) null else TalentJsonParser.str("phone", obj)
        }.getOrNull()
    }

    suspend fun startCall(applicationId: String): Triple<String?, String?, String?> {
        // Starts a call tied to the application, with no callee, schedule or note.
        val result = rest.callRpc(
            "call_start",
            SupabaseRestClient.params(
                "p_callee" to null,
                "p_application" to applicationId,
                "p_scheduled_at" to null,
                "p_note" to null,
            ),
        )
        // The Triple is (call id, status, session id); a reply that is not an object gives three
        // nulls.
        val data = TalentJsonParser.asObject(result) ?: return Triple(null, null, null)
        return Triple(
            TalentJsonParser.str("id", data),
            TalentJsonParser.str("status", data),
            TalentJsonParser.str("session_id", data),
        )
    }

    suspend fun getCallStatus(callId: String): Pair<String?, String?> {
        val data = rest.selectRows(
            "calls",
            "select=status,session_id&id=eq.$callId&limit=1",
        ).firstOrNull() as? JsonObject
        // Returns status first and session id second, and both are null when the row is not found.
        return (data?.get("status") as? JsonPrimitive)?.content to data.str("session_id")
    }

    suspend fun getCampaignName(campaignId: String): Pair<String, String?> {
        // assessments is embedded with the campaign row and read as a single object; the name
        // defaults to "Campaign" and the title may be null.
        val row = rest.selectRows(
            "assessment_campaigns",
            "select=name,opening_id,assessments(title)&id=eq.$campaignId&limit=1",
        ).firstOrNull() as? JsonObject
        val name = (row?.get("name") as? JsonPrimitive)?.content ?: "Campaign"
        val assessment = row?.get("assessments") as? JsonObject
        return name to (assessment?.get("title") as? JsonPrimitive)?.content
    }

    suspend fun endCall(callId: String) {
        // Every failure is ignored, so ending a call never throws here, even if the call is still
        // live on the server.
        runCatching { rest.callRpc("call_end", SupabaseRestClient.params("p_call" to callId)) }
    }

    suspend fun bulkDecideInvites(
        campaignId: String, inviteIds: List<String>, action: String, message: String?,
    ): Pair<Int, List<String>> {
        // The stage sent with the decision is always "interview", and a blank message is sent as
        // null.
        val result = rest.callRpc(
            "assess_bulk_decide",
            SupabaseRestClient.params(
                "p_campaign" to campaignId,
                "p_invites" to inviteIds,
                "p_action" to action,
                "p_message" to message?.takeIf { it.isNotBlank() },
                "p_stage" to "interview",
            ),
        )
        // The Pair is (number done, list of error texts). A failed entry without an error text is
        // left out, so the list can be shorter than the number of failures the server reported.
        val data = TalentJsonParser.asObject(result) ?: return 0 to emptyList()
        val done = TalentJsonParser.int("done", data) ?: 0
        val failed = TalentJsonParser.asArray(data["failed"]).mapNotNull { el ->
            TalentJsonParser.asObject(el)?.let { TalentJsonParser.str("error", it) }
        }
        return done to failed
    }

    /**
     * Runs fn on each card in order. A throw other than cancellation is recorded with its
     * description and the loop moves on, so one failure never stops the rest; cancellation
     * propagates. ok + failed.size always equals cards.size.
     */
    suspend fun mapWithErrors(cards: ArrayList<BulkCard>, fn: suspend (BulkCard) -> Unit): BulkOutcome {
        var ok = 0
        val failed = java.util.ArrayList<kotlin.Pair<BulkCard, String>>()
        for (c in cards) {
            // CancellationException has to be caught before Throwable, because it is also a
            // Throwable and would otherwise be recorded as an ordinary failure.
            try { fn(c); ok++ } catch (e: CancellationException) { throw e } catch (e: Throwable) { failed.add(c to ChatException.describe(e)) }
        }
        return BulkOutcome(ok, failed)
    }

    suspend fun revealContact(applicationId: String, field: String, reason: String): String? {
        // The reason is sent as p_action together with the requested field; the reply is reduced
        // to text by resultText.
        val data = rest.callRpc(
            "reveal_contact_app",
            SupabaseRestClient.params(
                "p_app" to applicationId, "p_field" to field, "p_action" to reason,
            ),
        )
        return TalentJsonParser.resultText(data)
    }

    /**
     * A read-only RPC whose reply is handed straight to parseContactMasks, with no error handling
     * here.
     */
    suspend fun getContactMasks(applicationId: String) = TalentJsonParser.parseContactMasks(
        rest.callRpc(
            "contact_masks_app",
            SupabaseRestClient.params("p_app" to applicationId),
            true,
        ),
    )

    suspend fun getRecruiterBadge(userId: String, orgId: String): RecruiterBadge? {
        // Returns a badge only when the reply marks the user as verified; an unverified user, a
        // reply that is not an object, or any failure gives null.
        return runCatching {
            val data = rest.callRpc(
                "recruiter_badge",
                SupabaseRestClient.params("p_user" to userId, "p_org" to orgId),
                true,
            )
            val o = TalentJsonParser.asObject(data)
            if (o == null || !TalentJsonParser.bool("verified", o)) null
            else RecruiterBadge(
                TalentJsonParser.str("card_no", o),
                TalentJsonParser.str("org_name", o),
                TalentJsonParser.str("title", o),
            )
        }.getOrNull()
    }

    suspend fun getMyOrgs(): List<OrgMembership> {
        val data = rest.callRpc("my_orgs", readOnly = true)
        // Orgs without an id are skipped; the name defaults to "Organisation" and the role to
        // "viewer".
        return TalentJsonParser.asArray(data).mapNotNull { TalentJsonParser.asObject(it) }.mapNotNull { o ->
            OrgMembership(
                id = TalentJsonParser.str("id", o) ?: return@mapNotNull null,
                name = TalentJsonParser.str("name", o) ?: "Organisation",
                role = TalentJsonParser.str("role", o) ?: "viewer",
                kind = TalentJsonParser.str("kind", o),
                isVerified = TalentJsonParser.bool("is_verified", o),
                tier = TalentJsonParser.str("tier", o),
                verifiedUntil = TalentJsonParser.str("verified_until", o),
            )
        }
    }

    companion object {
        /**
         * Works on a null object too, returning null. JsonNull is a JsonPrimitive whose content is
         * "null", so that text is treated as missing. For example, {"title":null} gives null
         * rather than the string "null", and so does a string value that is literally "null".
         */
        private fun JsonObject?.str(key: String): String? =
            (this?.get(key) as? JsonPrimitive)?.content?.takeIf { it != "null" }
    }
}
