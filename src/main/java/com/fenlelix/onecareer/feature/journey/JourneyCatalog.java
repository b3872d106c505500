/*
 * Holds fixed lookup tables for the journey feature, plus two helpers that turn a saved-item JSON
 * payload into a dashboard link. The static initializer fills five maps once: display labels for
 * life stages, and icon strings keyed by stage, moment type, category and source. A caller passes
 * a JsonElement to parseJourneyAdded, which yields a JourneyAdded or null. That result can go
 * straight to buildJourneyPath, which accepts null and then falls back to the plain plan tab. No
 * member keeps per-instance state.
 */
package com.fenlelix.onecareer.feature.journey;

import kotlin.ResultKt;

import java.util.Map;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;

import app.ai.chat.SupabaseRestClient;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.Result;

public final class JourneyCatalog {
	/**
	 * The class has no instance fields or methods, so this instance carries nothing beyond the
	 * static members.
	 */
	public static final JourneyCatalog instance = new JourneyCatalog();
	/**
	 * The maps are typed Object, so readers must cast them; only SOURCE_ICONS has an accessor in
	 * this class, sourceIcons.
	 */
	public static final Object STAGE_LABELS;
	public static final Object STAGE_ICONS;
	public static final Object MOMENT_ICONS;
	public static final Object CATEGORY_ICONS;
	public static final Object SOURCE_ICONS;

	static {
		// These collections are built but not kept.
		ArraysKt.toSet(new String[]{"personal", "activity", "interview", "offer", "certificate", "application", "project",
				"lesson", "moment", "event", "course", "transition", "skill", "suggestion", "target_role", "employment",
				"education", "referral", "pow_badge", "guard_finding", "path_scenario", "mentor_booking",
				"alumni_request", "resume", "cover_letter"});
		ArraysKt.toSet(new String[]{"milestone", "task", "meeting", "event", "course", "project", "application", "offer",
				"certificate", "transition", "interview", "skill", "personal", "suggestion", "goal", "learning", "gap",
				"education", "employment", "referral", "session", "document", "badge", "scenario", "action"});
		ArraysKt.toSet(new String[]{"employment", "education", "project", "interview", "application", "offer"});
		CollectionsKt.listOf(new String[]{"/dashboard/profile#about", "/dashboard/records?tab=education",
				"/dashboard/records?tab=work", "/dashboard/records/ids", "/dashboard/certificates",
				"/dashboard/certificates/renewals", "/dashboard/projects", "/dashboard/journey?tab=story",
				"/dashboard/journey?journey=00000000-0000-4000-8000-000000000001&tab=plan&item=00000000-0000-4000-8000-000000000002",
				"/dashboard/journey?tab=plan&item=00000000-0000-4000-8000-000000000002",
				"/dashboard/journey#guided-path-title", "/dashboard/offers/00000000-0000-4000-8000-000000000003",
				"/dashboard/applications/00000000-0000-4000-8000-000000000004", "/dashboard/applications",
				"/dashboard/skills", "/dashboard/skills/readiness",
				"/dashboard/learn?term=00000000-0000-4000-8000-000000000005",
				"/dashboard/learn/00000000-0000-4000-8000-000000000006", "/dashboard/certify",
				"/dashboard/certify?term=00000000-0000-4000-8000-000000000005", "/dashboard/guard",
				"/dashboard/resumes", "/dashboard/resumes/00000000-0000-4000-8000-000000000007",
				"/dashboard/cover-letters/00000000-0000-4000-8000-000000000008", "/dashboard/jobs",
				"/dashboard/followups", "/dashboard/grow", "/dashboard/mentors", "/dashboard/mentors?tab=sessions",
				"/dashboard/alumni", "/dashboard/events", "/dashboard/referrals", "/dashboard/proof",
				"/dashboard/tortevan", "/dashboard/transitions/00000000-0000-4000-8000-000000000009",
				"/dashboard/activities?open=00000000-0000-4000-8000-000000000010", "/dashboard/vault"});
		// Keys are snake_case stage codes and values are the text shown for them; Map.get on any
		// other code, such as "university", returns null.
		STAGE_LABELS = MapsKt.mapOf(new Pair("early_childhood", "Early childhood"), new Pair("school", "School"),
				new Pair("secondary", "Secondary school"), new Pair("senior_school", "Senior school"),
				new Pair("college", "College"), new Pair("early_career", "Early career"),
				new Pair("mid_career", "Mid career"), new Pair("senior_career", "Senior career"),
				new Pair("later_life", "Later life"));
		// Uses exactly the same nine keys as STAGE_LABELS, so every stage that has a label also
		// has an icon.
		STAGE_ICONS = MapsKt.mapOf(new Pair("early_childhood", "\ud83e\uddf8"), new Pair("school", "\ud83c\udf92"),
				new Pair("secondary", "\ud83d\udcd8"), new Pair("senior_school", "\ud83d\udcd0"),
				new Pair("college", "\ud83c\udf93"), new Pair("early_career", "\ud83d\ude80"),
				new Pair("mid_career", "\ud83e\udded"), new Pair("senior_career", "\ud83c\udfd4\ufe0f"),
				new Pair("later_life", "\ud83c\udf33"));
		// Twenty-one moment types. job_end and left map to the same string, so the icon alone
		// can't tell those two moments apart.
		MOMENT_ICONS = MapsKt.mapOf(new Pair("birth", "\ud83d\udc76"), new Pair("study_start", "\ud83c\udf92"),
				new Pair("study_end", "\ud83c\udf93"), new Pair("job_start", "\ud83d\udcbc"),
				new Pair("promotion", "\ud83d\ude80"), new Pair("job_end", "\ud83d\udc4b"),
				new Pair("certificate", "\ud83c\udfc5"), new Pair("project", "\ud83d\udee0\ufe0f"),
				new Pair("gov_id", "\ud83e\udeaa"), new Pair("milestone", "\ud83d\udea9"),
				new Pair("win", "\ud83c\udfc6"), new Pair("decision", "\ud83e\udded"),
				new Pair("appraisal", "\ud83d\udcc8"), new Pair("salary_change", "\ud83d\udcb0"),
				new Pair("joined", "\ud83e\udd1d"), new Pair("left", "\ud83d\udc4b"),
				new Pair("learned", "\ud83d\udcda"), new Pair("award", "\ud83c\udf1f"),
				new Pair("setback", "\ud83c\udf27\ufe0f"), new Pair("personal", "\u2764\ufe0f"),
				new Pair("goal", "\ud83c\udfaf"));
		// Some values repeat across maps; for example, "project" has the same string here as in
		// MOMENT_ICONS.
		CATEGORY_ICONS = MapsKt.mapOf(new Pair("profile", "\ud83e\udeaa"), new Pair("plan", "\ud83e\ude9c"),
				new Pair("offer", "\ud83e\udd1d"), new Pair("interview", "\ud83c\udf99\ufe0f"),
				new Pair("goal", "\ud83c\udfaf"), new Pair("readiness", "\ud83d\udcca"),
				new Pair("skill", "\ud83e\udde0"), new Pair("exam", "\ud83c\udfc5"),
				new Pair("guard", "\ud83d\udee1\ufe0f"), new Pair("certificate", "\u267b\ufe0f"),
				new Pair("resume", "\ud83d\udcc4"), new Pair("jobs", "\ud83d\udcbc"),
				new Pair("project", "\ud83d\udee0\ufe0f"), new Pair("practice", "\u26a1"),
				new Pair("explore", "\ud83e\udded"), new Pair("mentor", "\ud83e\uddd1\u200d\ud83c\udfeb"),
				new Pair("records", "\ud83d\uddc2\ufe0f"));
		// Twelve source types. Map.get returns null for any source not listed, such as "payslip"
		// without the s.
		SOURCE_ICONS = MapsKt.mapOf(new Pair("journey_item", "\ud83e\ude9c"), new Pair("moment", "\u2728"),
				new Pair("activity", "\u2705"), new Pair("guard_finding", "\ud83d\udee1\ufe0f"),
				new Pair("employment", "\ud83d\udcbc"), new Pair("transition", "\ud83d\udd01"),
				new Pair("payslips", "\ud83e\uddfe"), new Pair("offer", "\ud83e\udd1d"),
				new Pair("interview", "\ud83c\udf99\ufe0f"), new Pair("cover_letter", "\u2709\ufe0f"),
				new Pair("resume", "\ud83d\udcc4"), new Pair("application", "\ud83d\udce8"));
	}

	/**
	 * Returns the same map object on every call, with no copy. The raw Map cast cannot fail, since
	 * SOURCE_ICONS holds the map built by mapOf.
	 */
	public static Map sourceIcons() {
		return (Map) SOURCE_ICONS;
	}

	/**
	 * Decodes [element] into a [JourneyAdded]. Returns null when it is missing,
	 * JSON null, not of the expected element type, or fails to decode.
	 */
	public static JourneyAdded parseJourneyAdded(JsonElement element) {
		if (element != null && !(element instanceof JsonNull)) {
			// Only JsonObject elements are decoded; any other element kind returns null at once.
			JsonObject object = element instanceof JsonObject ? (JsonObject) element : null;
			if (object == null) {
				return null;
			} else {
				Object decoded;
				// Decoding uses the shared Json instance from SupabaseRestClient.Companion. Any
				// Throwable, including a failed cast, is caught here instead of leaving the
				// method.
				try {
					decoded = (JourneyAdded) SupabaseRestClient.Companion.getJson()
						.decodeFromJsonElement(JourneyAdded.Companion.serializer(), object);
				} catch (Throwable e) {
					// The exception is wrapped as a Result failure rather than rethrown, so the
					// check below can treat it like any other outcome.
					decoded = ResultKt.createFailure(e);
				}

				Object value;
				// A failure maps to null and any other value is the decoded object, so the
				// returned value is either null or a JourneyAdded.
				if (decoded instanceof Result.Failure) {
					value = null;
				} else {
					value = decoded;
				}

				return (JourneyAdded) value;
			}
		} else {
			return null;
		}
	}

	/**
	 * Builds the journey plan deep link for a saved item, adding the journey
	 * when one is known. Without an item id it links to the plan tab only.
	 */
	public static String buildJourneyPath(JourneyAdded added) {
		// A null added and an added with a null id both skip ahead to the plain plan link at the
		// end.
		if (added != null) {
			String id = added.getId();
			if (id != null) {
				// The journey id is optional; without it the link carries only tab and item, so id
				// a1 gives /dashboard/journey?tab=plan&item=a1.
				String journeyId = added.getJourneyId();
				String journeyParam = "";
				if (journeyId != null) {
					String formatted = "journey=" + journeyId + "&";
					if (formatted != null) {
						journeyParam = formatted;
					}
				}
				// The journey pair must end with & to separate it from tab=plan. Example:
				// journeyId j9 and id a1 give /dashboard/journey?journey=j9&tab=plan&item=a1.
				return "/dashboard/journey?" + journeyParam + "tab=plan&item=" + id;
			}
		}
		return "/dashboard/journey?tab=plan";
	}
}
