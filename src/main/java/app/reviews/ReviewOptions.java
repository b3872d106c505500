package app.reviews;

import java.util.List;

/**
 * Fixed option tables: in each pair the first string is the stored key and the second the text
 * shown. Keys are distinct within every list.
 */
public abstract class ReviewOptions {
    public static final List candidateRoles;
    public static final Object confidenceLevels;
    public static final Object companyTypes;
    public static final Object entityFields;
    public static final Object interviewStages;
    public static final List interviewTopics;
    public static final Object ratingTopics;
    public static final Object reviewerRoleLabels;
    public static final Object reviewerRoles;
    public static final List sortOptions;

    static {
        // Rating topics are keyed by PartyType, and only company and institution have entries, so
        // other party types have no rating topics here.
        B7.m_2 pair2 = new B7.m_2(PartyType.COMPANY, C7.q_2.h(new B7.m_2[]{new B7.m_2("pay", "Pay"), new B7.m_2("growth", "Growth"), new B7.m_2("work_life", "Work-life balance"), new B7.m_2("culture", "Culture"), new B7.m_2("management", "Management"), new B7.m_2("job_security", "Job security"), new B7.m_2("pay_on_time", "Salary on time"), new B7.m_2("pf_benefits", "PF & benefits")}));
        // This local stands for INSTITUTION in every later table built in this block.
        PartyType partyType = PartyType.INSTITUTION;
        ratingTopics = C7.E_2.f(pair2, new B7.m_2(partyType, C7.q_2.h(new B7.m_2[]{new B7.m_2("teaching", "Teaching"), new B7.m_2("placements", "Placements"), new B7.m_2("infrastructure", "Infrastructure"), new B7.m_2("faculty", "Faculty"), new B7.m_2("value_for_money", "Value for money"), new B7.m_2("campus_life", "Campus life")})));
        reviewerRoles = C7.E_2.f(new B7.m_2(PartyType.COMPANY, C7.q_2.h(new B7.m_2[]{new B7.m_2("current_employee", "I work here"), new B7.m_2("former_employee", "I worked here"), new B7.m_2("intern", "I interned here"), new B7.m_2("interviewed", "I interviewed here"), new B7.m_2("other", "Other")})), new B7.m_2(partyType, C7.q_2.h(new B7.m_2[]{new B7.m_2("current_student", "I study here"), new B7.m_2("alumnus", "I studied here"), new B7.m_2("parent", "Parent of a student"), new B7.m_2("other", "Other")})));
        // Covers every key from both reviewerRoles lists. "other" appears in both lists but maps
        // to the single label "Member", unlike the "Other" shown when choosing a role.
        reviewerRoleLabels = C7.E_2.f(new B7.m_2("current_employee", "Current employee"), new B7.m_2("former_employee", "Former employee"), new B7.m_2("intern", "Intern"), new B7.m_2("interviewed", "Interviewed"), new B7.m_2("current_student", "Current student"), new B7.m_2("alumnus", "Alumnus"), new B7.m_2("parent", "Parent"), new B7.m_2("other", "Member"));
        // Shares the pay, growth, culture, work_life and management keys with the company rating
        // topics; "interview" exists only here.
        interviewTopics = C7.q_2.h(new B7.m_2[]{new B7.m_2("culture", "Culture"), new B7.m_2("pay", "Pay"), new B7.m_2("growth", "Growth"), new B7.m_2("interview", "Interview process"), new B7.m_2("work_life", "Work-life"), new B7.m_2("management", "Management")});
        sortOptions = C7.q_2.h(new B7.m_2[]{new B7.m_2("newest", "Newest"), new B7.m_2("helpful", "Most helpful"), new B7.m_2("highest", "Highest rated"), new B7.m_2("lowest", "Lowest rated")});
        // Only the four company roles, with shorter labels than reviewerRoleLabels; "other" is
        // left out.
        candidateRoles = C7.q_2.h(new B7.m_2[]{new B7.m_2("current_employee", "Current"), new B7.m_2("former_employee", "Former"), new B7.m_2("intern", "Intern"), new B7.m_2("interviewed", "Candidate")});
        confidenceLevels = C7.E_2.f(new B7.m_2("insufficient", "Not enough data"), new B7.m_2("low", "Low confidence"), new B7.m_2("medium", "Medium confidence"), new B7.m_2("high", "High confidence"));
        companyTypes = C7.E_2.f(new B7.m_2("startup", "Startup"), new B7.m_2("mnc", "MNC"), new B7.m_2("indian_mnc", "Indian MNC"), new B7.m_2("sme", "SME"), new B7.m_2("government", "Government"), new B7.m_2("psu", "PSU"), new B7.m_2("ngo", "NGO"), new B7.m_2("consultancy", "Consultancy"), new B7.m_2("product", "Product company"), new B7.m_2("services", "Services company"), new B7.m_2("school", "School"), new B7.m_2("college", "College"), new B7.m_2("university", "University"), new B7.m_2("online", "Online"), new B7.m_2("coaching", "Coaching institute"), new B7.m_2("other", "Other"));
        // Five party types, each with its own field list; name, alias, summary, merge_with and
        // other recur across types and are told apart only by the PartyType key.
        entityFields = C7.E_2.f(new B7.m_2(PartyType.COMPANY, C7.q_2.h(new B7.m_2[]{new B7.m_2("name", "Official name"), new B7.m_2("alias", "Another name it's known by"), new B7.m_2("website", "Website"), new B7.m_2("summary", "Description"), new B7.m_2("industry", "Industry"), new B7.m_2("org_type", "Type of company"), new B7.m_2("size_band", "Number of employees"), new B7.m_2("founded_year", "Year founded"), new B7.m_2("hq_city", "Headquarters city"), new B7.m_2("locations", "Office locations"), new B7.m_2("merge_with", "Same as another company"), new B7.m_2("closed", "It has closed / been acquired"), new B7.m_2("other", "Something else")})), new B7.m_2(partyType, C7.q_2.h(new B7.m_2[]{new B7.m_2("name", "Official name"), new B7.m_2("alias", "Another name it's known by"), new B7.m_2("website", "Website"), new B7.m_2("summary", "Description"), new B7.m_2("org_type", "Type (school, college, university…)"), new B7.m_2("board_or_affiliation", "Board / affiliated university"), new B7.m_2("accreditation", "Accreditation"), new B7.m_2("hq_city", "City"), new B7.m_2("merge_with", "Same as another institution"), new B7.m_2("other", "Something else")})), new B7.m_2(PartyType.SKILL, C7.q_2.h(new B7.m_2[]{new B7.m_2("name", "Correct name"), new B7.m_2("alias", "Another name"), new B7.m_2("summary", "Description"), new B7.m_2("family", "Skill family"), new B7.m_2("merge_with", "Same as another skill"), new B7.m_2("other", "Something else")})), new B7.m_2(PartyType.JOB_TITLE, C7.q_2.h(new B7.m_2[]{new B7.m_2("name", "Correct title"), new B7.m_2("alias", "Another name"), new B7.m_2("summary", "Description"), new B7.m_2("family", "Job family"), new B7.m_2("seniority", "Seniority"), new B7.m_2("merge_with", "Same as another title"), new B7.m_2("other", "Something else")})), new B7.m_2(PartyType.CERTIFICATION, C7.q_2.h(new B7.m_2[]{new B7.m_2("name", "Correct name"), new B7.m_2("alias", "Another name"), new B7.m_2("website", "Website"), new B7.m_2("summary", "Description"), new B7.m_2("issuer", "Issued by"), new B7.m_2("validity_months", "Valid for (months)"), new B7.m_2("merge_with", "Same as another certification"), new B7.m_2("other", "Something else")})));
        // Unlike interviewTopics, stage keys such as "case" and "hr" appear in no other table.
        interviewStages = C7.E_2.f(new B7.m_2("screening", "Screening"), new B7.m_2("aptitude", "Aptitude"), new B7.m_2("technical", "Technical"), new B7.m_2("coding", "Coding"), new B7.m_2("system_design", "System design"), new B7.m_2("managerial", "Managerial"), new B7.m_2("hr", "HR"), new B7.m_2("group_discussion", "Group discussion"), new B7.m_2("assignment", "Assignment"), new B7.m_2("case", "Case study"), new B7.m_2("other", "Other"));
    }
}
