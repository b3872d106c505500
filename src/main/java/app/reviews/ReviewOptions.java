/*
 * Supplies fixed option catalogues in which each entry pairs a stored key string with the text
 * shown to the user. Rating topics, reviewer roles and entity fields are grouped by PartyType, so
 * a caller first looks up the list for the party's type and then walks its pairs. The rest are
 * flat lists or key-to-label maps. Everything is built once in the static initializer. Kotlin's
 * listOf and mapOf keep the order written here, so menus built from these lists show entries in
 * that order.
 */
package app.reviews;

import java.util.List;

public abstract class ReviewOptions {
    /**
     * Several fields below are declared as Object even though each holds a Map, so a caller must
     * cast to Map before calling get.
     */
    public static final List candidateRoles;
    public static final Object confidenceLevels;
    public static final Object companyTypes;
    public static final Object entityFields;
    public static final Object interviewStages;
    public static final List interviewTopics;
    /**
     * Keyed only by COMPANY and INSTITUTION, so a lookup for SKILL, JOB_TITLE or CERTIFICATION
     * finds no list.
     */
    public static final Object ratingTopics;
    /**
     * Flat map from a role key to short display text. It covers the keys of both reviewerRoles
     * lists, and the shared key "other" appears once and shows as "Member".
     */
    public static final Object reviewerRoleLabels;
    /**
     * Also keyed only by COMPANY and INSTITUTION. The stored keys are the same strings that
     * reviewerRoleLabels and candidateRoles translate.
     */
    public static final Object reviewerRoles;
    public static final List sortOptions;

    static {
        // The company rating topics are built first as pair2, eight keys from "pay" through
        // "pf_benefits", and become the first entry of ratingTopics.
        kotlin.Pair pair2 = new kotlin.Pair(PartyType.COMPANY, kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("pay", "Pay"), new kotlin.Pair("growth", "Growth"), new kotlin.Pair("work_life", "Work-life balance"), new kotlin.Pair("culture", "Culture"), new kotlin.Pair("management", "Management"), new kotlin.Pair("job_security", "Job security"), new kotlin.Pair("pay_on_time", "Salary on time"), new kotlin.Pair("pf_benefits", "PF & benefits")}));
        // This local holds INSTITUTION and is reused as the key of the institution entry in
        // ratingTopics, reviewerRoles and entityFields.
        PartyType partyType = PartyType.INSTITUTION;
        // Two entries, COMPANY with eight topics and INSTITUTION with six. With mapOf, a key
        // repeated among the pairs would keep only the last pair's value.
        ratingTopics = kotlin.collections.MapsKt.mapOf(pair2, new kotlin.Pair(partyType, kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("teaching", "Teaching"), new kotlin.Pair("placements", "Placements"), new kotlin.Pair("infrastructure", "Infrastructure"), new kotlin.Pair("faculty", "Faculty"), new kotlin.Pair("value_for_money", "Value for money"), new kotlin.Pair("campus_life", "Campus life")})));
        // Company roles offer five choices and institution roles four. "other" is present in both,
        // which is why reviewerRoleLabels needs only one entry for it.
        reviewerRoles = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(PartyType.COMPANY, kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("current_employee", "I work here"), new kotlin.Pair("former_employee", "I worked here"), new kotlin.Pair("intern", "I interned here"), new kotlin.Pair("interviewed", "I interviewed here"), new kotlin.Pair("other", "Other")})), new kotlin.Pair(partyType, kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("current_student", "I study here"), new kotlin.Pair("alumnus", "I studied here"), new kotlin.Pair("parent", "Parent of a student"), new kotlin.Pair("other", "Other")})));
        reviewerRoleLabels = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("current_employee", "Current employee"), new kotlin.Pair("former_employee", "Former employee"), new kotlin.Pair("intern", "Intern"), new kotlin.Pair("interviewed", "Interviewed"), new kotlin.Pair("current_student", "Current student"), new kotlin.Pair("alumnus", "Alumnus"), new kotlin.Pair("parent", "Parent"), new kotlin.Pair("other", "Member"));
        // Shares "culture", "pay", "growth", "work_life" and "management" with the company rating
        // topics, but labels "work_life" as "Work-life" rather than "Work-life balance", and adds
        // "interview".
        interviewTopics = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("culture", "Culture"), new kotlin.Pair("pay", "Pay"), new kotlin.Pair("growth", "Growth"), new kotlin.Pair("interview", "Interview process"), new kotlin.Pair("work_life", "Work-life"), new kotlin.Pair("management", "Management")});
        // Four sort keys with their menu labels, listed as newest, helpful, highest, lowest.
        sortOptions = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("newest", "Newest"), new kotlin.Pair("helpful", "Most helpful"), new kotlin.Pair("highest", "Highest rated"), new kotlin.Pair("lowest", "Lowest rated")});
        // Uses the first four company reviewer role keys, without "other", and gives them shorter
        // labels, for example "interviewed" becomes "Candidate".
        candidateRoles = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("current_employee", "Current"), new kotlin.Pair("former_employee", "Former"), new kotlin.Pair("intern", "Intern"), new kotlin.Pair("interviewed", "Candidate")});
        // Four confidence keys, from "insufficient" up to "high", each mapped to its display
        // sentence.
        confidenceLevels = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("insufficient", "Not enough data"), new kotlin.Pair("low", "Low confidence"), new kotlin.Pair("medium", "Medium confidence"), new kotlin.Pair("high", "High confidence"));
        // A single flat map of sixteen kinds that mixes company kinds such as "startup" with
        // institution kinds such as "college", ending with "other".
        companyTypes = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("startup", "Startup"), new kotlin.Pair("mnc", "MNC"), new kotlin.Pair("indian_mnc", "Indian MNC"), new kotlin.Pair("sme", "SME"), new kotlin.Pair("government", "Government"), new kotlin.Pair("psu", "PSU"), new kotlin.Pair("ngo", "NGO"), new kotlin.Pair("consultancy", "Consultancy"), new kotlin.Pair("product", "Product company"), new kotlin.Pair("services", "Services company"), new kotlin.Pair("school", "School"), new kotlin.Pair("college", "College"), new kotlin.Pair("university", "University"), new kotlin.Pair("online", "Online"), new kotlin.Pair("coaching", "Coaching institute"), new kotlin.Pair("other", "Other"));
        // Five party types, each with its own list of editable fields. Every list starts with
        // "name" and "alias", contains "summary" and "merge_with", and ends with "other". Only
        // COMPANY has "closed". The same key can carry a different label per type, for example
        // "name" is "Official name" for companies but "Correct title" for job titles.
        entityFields = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(PartyType.COMPANY, kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("name", "Official name"), new kotlin.Pair("alias", "Another name it's known by"), new kotlin.Pair("website", "Website"), new kotlin.Pair("summary", "Description"), new kotlin.Pair("industry", "Industry"), new kotlin.Pair("org_type", "Type of company"), new kotlin.Pair("size_band", "Number of employees"), new kotlin.Pair("founded_year", "Year founded"), new kotlin.Pair("hq_city", "Headquarters city"), new kotlin.Pair("locations", "Office locations"), new kotlin.Pair("merge_with", "Same as another company"), new kotlin.Pair("closed", "It has closed / been acquired"), new kotlin.Pair("other", "Something else")})), new kotlin.Pair(partyType, kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("name", "Official name"), new kotlin.Pair("alias", "Another name it's known by"), new kotlin.Pair("website", "Website"), new kotlin.Pair("summary", "Description"), new kotlin.Pair("org_type", "Type (school, college, university…)"), new kotlin.Pair("board_or_affiliation", "Board / affiliated university"), new kotlin.Pair("accreditation", "Accreditation"), new kotlin.Pair("hq_city", "City"), new kotlin.Pair("merge_with", "Same as another institution"), new kotlin.Pair("other", "Something else")})), new kotlin.Pair(PartyType.SKILL, kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("name", "Correct name"), new kotlin.Pair("alias", "Another name"), new kotlin.Pair("summary", "Description"), new kotlin.Pair("family", "Skill family"), new kotlin.Pair("merge_with", "Same as another skill"), new kotlin.Pair("other", "Something else")})), new kotlin.Pair(PartyType.JOB_TITLE, kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("name", "Correct title"), new kotlin.Pair("alias", "Another name"), new kotlin.Pair("summary", "Description"), new kotlin.Pair("family", "Job family"), new kotlin.Pair("seniority", "Seniority"), new kotlin.Pair("merge_with", "Same as another title"), new kotlin.Pair("other", "Something else")})), new kotlin.Pair(PartyType.CERTIFICATION, kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("name", "Correct name"), new kotlin.Pair("alias", "Another name"), new kotlin.Pair("website", "Website"), new kotlin.Pair("summary", "Description"), new kotlin.Pair("issuer", "Issued by"), new kotlin.Pair("validity_months", "Valid for (months)"), new kotlin.Pair("merge_with", "Same as another certification"), new kotlin.Pair("other", "Something else")})));
        // Eleven interview stage keys, from "screening" to "other", each mapped to its display
        // text.
        interviewStages = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("screening", "Screening"), new kotlin.Pair("aptitude", "Aptitude"), new kotlin.Pair("technical", "Technical"), new kotlin.Pair("coding", "Coding"), new kotlin.Pair("system_design", "System design"), new kotlin.Pair("managerial", "Managerial"), new kotlin.Pair("hr", "HR"), new kotlin.Pair("group_discussion", "Group discussion"), new kotlin.Pair("assignment", "Assignment"), new kotlin.Pair("case", "Case study"), new kotlin.Pair("other", "Other"));
    }
}
