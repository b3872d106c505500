/*
 * Defines the fixed content of an exit guide at class load. It holds a general checklist,
 * checklist items for each two-letter country code, helplines for each country code, and one
 * helpline tied to no country. Each checklist item carries an id, a title, a detail text, an
 * optional link made of a label and an address, and a boolean. Each helpline carries a name, a
 * number text and an address. Nothing here is reassigned after the static block runs.
 */
package app.certify.ui;

import app.campaigns.ListBuilders;
import app.collections.Lists;
import app.collections.MapUtils;
import app.util.coroutine.Pair;

import java.util.List;

public abstract class ExitGuideData {
    /**
     * Six items that do not depend on the country.
     */
    public static final List generalChecklist;
    // Country code -> country-specific checklist items.
    public static final Object countryChecklists;
    // Country code -> helplines for that country.
    public static final Object countryHelplines;
    /**
     * A helpline keyed to no country, with the same three fields as the per-country entries.
     */
    public static final Helpline defaultHelpline;

    static {
        // Items use one of two constructor shapes. Six arguments ending in an integer are used
        // where the link is null or the boolean is false. Five arguments are used where an item
        // has both a link and a true boolean. In this general list only the first item,
        // exit_letter, sets the boolean to true.
        List of = Lists.of(new ChecklistItem[]{new ChecklistItem("exit_letter", "Ask for your experience / employment letter", "Request it in writing before your last day; it is the proof every future employer asks for.", null, true, 8), new ChecklistItem("final_settlement", "Get the final settlement in writing", "Salary to the last day, notice pay or pay in lieu, unused leave encashment, bonus or commission owed, and the payment date.", null, false, 24), new ChecklistItem("documents", "Download your documents", "Payslips, offer and appointment letters, appraisal letters and any awards, before your work account closes.", null, false, 24), new ChecklistItem("health_cover", "Check your health cover gap", "Note when the employer's cover ends and whether it can be continued or converted; arrange cover before the gap starts.", null, false, 24), new ChecklistItem("references", "Line up two references", "Ask a manager and a peer now, while the work is fresh. Save them as contacts with consent.", null, false, 24), new ChecklistItem("resume_refresh", "Refresh your resume and profile", "Add your latest results with numbers; switch on quiet open-to-work if you are still employed.", null, false, 24)});
        generalChecklist = of;
        // Seven codes have entries: IN has six items, US and GB five each, DE two, and CA, AU and
        // SG one each. Single-item lists go through ListBuilders.wrapSingleton and longer ones
        // through Lists.of. The map is typed as Object, so a reader must cast it before lookup. No
        // code appears twice, and every id is distinct across this map and the general list.
        countryChecklists = MapUtils.mapOf(new Pair("IN", Lists.of(new ChecklistItem[]{new ChecklistItem("fnf", "Full & final settlement (F&F)", "Usually paid within 30–45 days; ask HR for the F&F statement and the date. Check notice buyout or recovery lines.", null, false, 24), new ChecklistItem("gratuity", "Gratuity (5+ years of continuous service)", "Payable when you leave after 5 years; check the amount in the F&F statement (15 days' last basic + DA per year of service).", null, false, 24), new ChecklistItem("pf_uan", "PF: transfer, don't withdraw by default", "Keep your UAN and transfer the balance to the next employer to keep interest and tax benefits; withdrawal is possible after 2 months unemployed.", new GuideLink("EPFO member portal", "https://unifiedportal-mem.epfindia.gov.in/"), false, 16), new ChecklistItem("form16", "Form 16 and tax", "Ask for Form 16 (or the part for this year) so your next employer and your tax return reflect the income correctly.", null, false, 24), new ChecklistItem("relieving_letter", "Relieving letter", "Most Indian employers ask for it at joining; request it with your experience letter.", null, true, 8), new ChecklistItem("esic", "ESIC unemployment relief (if you were covered)", "Insured persons under ESIC may claim unemployment allowance under the ABVKY scheme.", new GuideLink("ESIC", "https://www.esic.gov.in/"), false, 16)})), new Pair("US", Lists.of(new ChecklistItem[]{new ChecklistItem("cobra", "COBRA health continuation", "You usually have 60 days to elect COBRA after coverage ends; compare it with Marketplace plans.", new GuideLink("US Department of Labor — COBRA", "https://www.dol.gov/general/topic/health-plans/cobra"), true), new ChecklistItem("unemployment", "Apply for unemployment insurance", "Apply in the state where you worked, ideally in your first week out of work.", new GuideLink("CareerOneStop — unemployment benefits", "https://www.careeronestop.org/LocalHelp/UnemploymentBenefits/unemployment-benefits.aspx"), true), new ChecklistItem("retirement", "401(k): leave, roll over, or move", "Avoid cashing out by default; a direct rollover keeps tax treatment. Note any vesting date you may be about to miss.", null, false, 24), new ChecklistItem("w2", "Final pay stub and W-2", "Confirm the address your W-2 will be sent to.", null, false, 24), new ChecklistItem("severance", "Read the severance agreement before signing", "Note the deadline to sign, the release of claims, and non-compete or non-solicit terms.", null, false, 24)})), new Pair("GB", Lists.of(new ChecklistItem[]{new ChecklistItem("p45", "P45 from your employer", "You need it for your next employer or for benefits.", null, true, 8), new ChecklistItem("redundancy_pay", "Statutory redundancy pay (2+ years' service)", "Check eligibility and the calculation on GOV.UK.", new GuideLink("GOV.UK — redundancy pay", "https://www.gov.uk/redundancy-your-rights/redundancy-pay"), false, 16), new ChecklistItem("notice_pay", "Notice pay or pay in lieu", "Statutory notice is at least 1 week per year of service (up to 12 weeks) unless your contract gives more.", null, false, 24), new ChecklistItem("benefits", "Universal Credit / New Style JSA", "Check what you can claim.", new GuideLink("GOV.UK — benefits", "https://www.gov.uk/browse/benefits/looking-for-work"), false, 16), new ChecklistItem("pension", "Workplace pension", "Your pot stays yours; note the provider and consider combining later.", null, false, 24)})), new Pair("DE", Lists.of(new ChecklistItem[]{new ChecklistItem("arbeitsagentur", "Register with the Agentur für Arbeit within 3 days", "Register as job-seeking within 3 days of learning the end date to avoid a benefit block.", new GuideLink("Bundesagentur für Arbeit", "https://www.arbeitsagentur.de/"), true), new ChecklistItem("arbeitszeugnis", "Qualified reference (Arbeitszeugnis)", "You are entitled to a qualified written reference; request it.", null, false, 24)})), new Pair("CA", ListBuilders.wrapSingleton(new ChecklistItem("ei", "Employment Insurance (EI)", "Apply as soon as you stop working; you need your Record of Employment.", new GuideLink("Canada.ca — EI", "https://www.canada.ca/en/services/benefits/ei.html"), true))), new Pair("AU", ListBuilders.wrapSingleton(new ChecklistItem("jobseeker", "JobSeeker Payment", "Check eligibility with Services Australia.", new GuideLink("Services Australia", "https://www.servicesaustralia.gov.au/jobseeker-payment"), false, 16))), new Pair("SG", ListBuilders.wrapSingleton(new ChecklistItem("mycareersfuture", "Career support", "Workforce Singapore career matching and support.", new GuideLink("MyCareersFuture", "https://www.mycareersfuture.gov.sg/"), false, 16))));
        // Only IN, US and GB have helplines, one each, and all three codes also appear in the
        // checklist map. Any other code has no entry in this map.
        countryHelplines = MapUtils.mapOf(new Pair("IN", ListBuilders.wrapSingleton(new Helpline("Tele-MANAS (Government of India, free, 24×7)", "14416", "https://telemanas.mohfw.gov.in/"))), new Pair("US", ListBuilders.wrapSingleton(new Helpline("988 Suicide & Crisis Lifeline", "Call or text 988", "https://988lifeline.org/"))), new Pair("GB", ListBuilders.wrapSingleton(new Helpline("Samaritans", "116 123", "https://www.samaritans.org/"))));
        // Unlike the map entries, its name text asks the user to find a helpline for their own
        // country rather than naming one service.
        defaultHelpline = new Helpline("Find a free helpline in your country", "findahelpline.com", "https://findahelpline.com/");
    }
}
