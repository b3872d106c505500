/*
 * Defines a fixed catalog of six coach modes. Each mode has a key, a title, a subtitle and three
 * starter prompts. findCategory looks up a mode by its key string, and the screens can offer each
 * mode's prompts as suggestions.
 */
package coach;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PromptCatalog {

    public static final List categories = CollectionsKt.listOf(new CoachMode[]{new CoachMode("general", "Career coach", "Anything about your career", CollectionsKt.listOf(new String[]{"What should my next career move be?", "How do I explain a gap in my career?", "Which skills should I learn this year for my role?"})), new CoachMode("salary", "Salary", "What you should be paid", CollectionsKt.listOf(new String[]{"What salary should I ask for in my next job?", "Am I underpaid for my experience?", "How is CTC different from in-hand pay?"})), new CoachMode("negotiation", "Negotiation practice", "AI plays the HR recruiter", CollectionsKt.listOf(new String[]{"Let's practise: you are HR and you just offered me a 15% hike.", "HR says this is the best they can do. How do I respond?", "How do I negotiate a joining bonus to cover my notice period?"})), new CoachMode("interview", "Interview practice", "One question at a time, scored", CollectionsKt.listOf(new String[]{"Interview me for my target role. Start with the first question.", "Ask me behavioural questions and score my answers.", "How do I answer 'Why are you leaving your current job?'"})), new CoachMode("career", "Career path", "Next roles and skill gaps", CollectionsKt.listOf(new String[]{"Map my next 2 roles and the skills I need.", "Give me a 90-day plan to get promoted.", "Should I move from services to a product company?"})), new CoachMode("resume", "Resume review", "Sharper lines from your records", CollectionsKt.listOf(new String[]{"Review my experience and suggest stronger bullet points.", "What's missing from my profile for a senior role?", "Write a 3-line professional summary for me."}))});

    // Falls back to the first category when no key matches
    public static CoachMode findCategory(String key) {
        // Scans the list from the start and stops at the first mode whose key equals the argument.
        // If two modes ever shared a key, the earlier one would win.
        List list = categories;
        Iterator it = ((Iterable) list).iterator();
        Object keyMatch;
        while (true) {
            if (!it.hasNext()) {
                keyMatch = null;
                break;
            }
            Object next = it.next();
            // The comparison uses equals on the stored key, so matching is exact and
            // case-sensitive: "salary" finds the Salary mode, but "Salary" does not.
            if (((CoachMode) next).getKey().equals(key)) {
                keyMatch = next;
                break;
            }
        }
        CoachMode category = (CoachMode) keyMatch;
        // With no match, returns the first entry, the one built with "general". The list is never
        // empty, so first() always finds an element.
        return category == null ? (CoachMode) CollectionsKt.first(list) : category;
    }
}
