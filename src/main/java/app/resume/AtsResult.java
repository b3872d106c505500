/*
 * Holds an ATS-style score together with a component map and three lists named matched, missing
 * and suggestions. All five fields feed equals, hashCode and toString, so two results are equal
 * only when every field matches.
 */
package app.resume;

import format.StringBuilders;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import util.HashUtils;

public final class AtsResult {

    public final int score;

    /**
     * A LinkedHashMap keeps insertion order, so toString prints the components in the order they
     * were put in.
     */
    public final LinkedHashMap components;

    public final ArrayList matched;

    public final ArrayList missing;

    public final ArrayList suggestions;

    /**
     * The references are stored as given, not copied, so later changes to the passed collections
     * show through this object. Callers must pass non-null collections, since equals and hashCode
     * call methods on each one.
     */
    public AtsResult(int i, LinkedHashMap linkedhashmap, ArrayList arraylist, ArrayList arraylist1, ArrayList arraylist2)
    {
        score = i;
        components = linkedhashmap;
        matched = arraylist;
        missing = arraylist1;
        suggestions = arraylist2;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof AtsResult))
            return false;
        AtsResult atsresult = (AtsResult)obj;
        // The int score is compared first, then each collection by its own equals, in declaration
        // order.
        if(score != atsresult.score)
            return false;
        if(!components.equals(atsresult.components))
            return false;
        if(!matched.equals(atsresult.matched))
            return false;
        if(!missing.equals(atsresult.missing))
            return false;
        return suggestions.equals(atsresult.suggestions);
    }

    @Override
    public final int hashCode()
    {
        // Uses the same five fields as equals, so equal results hash alike: score and components
        // are combined with a multiplier of 31, matched and missing are folded in through
        // HashUtils.accumulate, and the hash of suggestions is added last.
        return HashUtils.accumulate(missing, HashUtils.accumulate(matched, (components.hashCode() + Integer.hashCode(score) * 31) * 31, 31), 31) + suggestions.hashCode();
    }

    @Override
    public final String toString()
    {
        // The output starts with "AtsResult(score=" and lists the fields in declaration order.
        // Suggestions and the closing ")" are handed to StringBuilders.appendAndClose.
        return StringBuilders.appendAndClose(")", (new StringBuilder()).append("AtsResult(score=").append(score).append(", components=").append(components).append(", matched=").append(matched).append(", missing=").append(missing).append(", suggestions="), suggestions);
    }
}
