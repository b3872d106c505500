/*
 * Holds the fixed keys, display labels and chip tones for the job-switch checklist, all built once
 * in the static block. Two helpers sit beside them: toneOf maps a stage key to a ChipCategory, and
 * progressOf turns open and total counts into a label and a fraction. Keys are lowercase
 * snake-case strings; the maps pair each key with its label, and two lists fix the order used for
 * stages and leaving tasks.
 */
package app.jobs.ui;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import com.fenlelix.onecareer.feature.jobs.common.ChipCategory;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public abstract class JobChecklistData {
    /**
     * Each of its six keys is also in statusStyles; the five statusStyles keys left out are
     * received, resolved, not_applicable, waived and available.
     */
    public static final Set activeStatusKeys;
    /**
     * Holds the same eight keys as leavingTaskOptions in the same order; StageOrderComparator
     * ranks a key by its index here.
     */
    public static final List leavingTaskKeys;
    /**
     * This field, motiveOptions, ownerOptions and stageLabels are typed Object but hold
     * key-to-label maps, so readers must cast before a lookup.
     */
    public static final Object leavingTaskOptions;
    public static final Object motiveOptions;
    public static final Object ownerOptions;
    /**
     * Holds the eleven stageLabels keys minus cancelled and delayed, in the same order, giving
     * nine stages.
     */
    public static final List planningStageKeys;
    public static final Object stageLabels;
    /**
     * A LinkedHashMap, so iteration follows insertion order; each value pairs a display label with
     * its ChipCategory, for example missing maps to "Missing" and BAD.
     */
    public static final LinkedHashMap statusStyles;

    static {
        stageLabels = MapsKt.mapOf(new Pair[]{new Pair("planning", "Planning"), new Pair("conditions_review", "Conditions under review"), new Pair("decision_confirmed", "Decision confirmed"), new Pair("exit_planning", "Exit planning"), new Pair("notice_handover", "Notice & handover"), new Pair("joining_prep", "Joining preparation"), new Pair("joined", "Joined"), new Pair("settling_in", "Settling in"), new Pair("reviewed", "Reviewed"), new Pair("cancelled", "Cancelled"), new Pair("delayed", "Delayed")});
        planningStageKeys = CollectionsKt.listOf(new String[]{"planning", "conditions_review", "decision_confirmed", "exit_planning", "notice_handover", "joining_prep", "joined", "settling_in", "reviewed"});
        motiveOptions = MapsKt.mapOf(new Pair[]{new Pair("first_job", "First job"), new Pair("switch", "Job switch"), new Pair("promotion", "Promotion"), new Pair("return", "Return to work"), new Pair("freelance", "Freelance"), new Pair("relocation", "Relocation"), new Pair("rescinded", "Rescinded"), new Pair("other", "Other")});
        leavingTaskOptions = MapsKt.mapOf(new Pair[]{new Pair("exit", "Leaving: resignation & notice"), new Pair("handover", "Leaving: handover"), new Pair("settlement", "Leaving: settlement & payments"), new Pair("documents", "Leaving: documents to collect"), new Pair("references", "References"), new Pair("kit", "Joining kit: documents for the new employer"), new Pair("joining", "Joining: before day one"), new Pair("first_week", "After joining")});
        leavingTaskKeys = CollectionsKt.listOf(new String[]{"exit", "handover", "settlement", "documents", "references", "kit", "joining", "first_week"});
        statusStyles = MapsKt.linkedMapOf(new Pair[]{new Pair("needed", new Pair("Needed", ChipCategory.NEUTRAL)), new Pair("in_progress", new Pair("In progress", ChipCategory.INFO)), new Pair("requested", new Pair("Requested", ChipCategory.WARN)), new Pair("awaiting", new Pair("Awaiting response", ChipCategory.WARN)), new Pair("received", new Pair("Received", ChipCategory.GOOD)), new Pair("resolved", new Pair("Done", ChipCategory.GOOD)), new Pair("not_applicable", new Pair("Not applicable", ChipCategory.NEUTRAL)), new Pair("waived", new Pair("Waived", ChipCategory.NEUTRAL)), new Pair("available", new Pair("Available", ChipCategory.GOOD)), new Pair("missing", new Pair("Missing", ChipCategory.BAD)), new Pair("requires_review", new Pair("Requires review", ChipCategory.ACCENT))});
        ownerOptions = MapsKt.mapOf(new Pair[]{new Pair("only_you", "Only you"), new Pair("new_employer", "New employer"), new Pair("old_employer", "Previous employer")});
        activeStatusKeys = SetsKt.setOf(new String[]{"needed", "in_progress", "requested", "awaiting", "missing", "requires_review"});
    }

    /**
     * Only joined, reviewed and settling_in are GOOD, cancelled is BAD and delayed is WARN; every
     * other string, including planning or an unknown key, falls to ACCENT. A null stage throws
     * NullPointerException, because a String switch needs the value's hash.
     */
    public static ChipCategory toneOf(String stage) {
        switch (stage) {
            case "joined":
                return ChipCategory.GOOD;
            case "reviewed":
                return ChipCategory.GOOD;
            case "settling_in":
                return ChipCategory.GOOD;
            case "cancelled":
                return ChipCategory.BAD;
            case "delayed":
                return ChipCategory.WARN;
            default:
                return ChipCategory.ACCENT;
        }
    }

    /**
     * open counts the items not done out of total. For example, progressOf(3, 10) gives "7/10
     * items done" and 0.7.
     */
    public static Pair progressOf(int open, int total) {
        float fraction;
        int done = total - open;
        // The label uses the raw counts even when total is zero, so progressOf(0, 0) gives "0/0
        // items done".
        String label = done + "/" + total + " items done";
        // A total of zero or less gives 0.0 instead of dividing. open above total is not clamped
        // and yields a negative count and fraction.
        if (total > 0) {
            // done is cast to float first; plain int division would give 7 / 10 = 0 instead of
            // 0.7.
            fraction = (float) done / total;
        } else {
            fraction = 0.0f;
        }
        return new Pair(label, Float.valueOf(fraction));
    }
}
