/*
 * Immutable value holding a question, its competency, its probe list and a rubric map, with
 * equality, hashing and text built from all four fields.
 */
package app.ui;

import app.hashing.HashHelper;
import app.util.HashUtils;
import java.util.ArrayList;
import java.util.Map;

public final class KitQuestion {
    public final String competency;
    public final String question;
    public final ArrayList<String> probes;
    public final Map<String, String> rubric;

    public KitQuestion(String str, String str2, ArrayList<String> list, Map<String, String> map) {
        this.competency = str;
        this.question = str2;
        this.probes = list;
        this.rubric = map;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KitQuestion)) {
            return false;
        }
        KitQuestion kitQuestion = (KitQuestion) obj;
        // Compares all four fields by equals rather than by identity; competency is dereferenced
        // first, so a null competency on this object throws.
        return this.competency.equals(kitQuestion.competency) && this.question.equals(kitQuestion.question) && this.probes.equals(kitQuestion.probes) && this.rubric.equals(kitQuestion.rubric);
    }

    @Override
    public int hashCode() {
        // Folds competency, question and probes, in that order, through the helpers with
        // multiplier 31, then adds the rubric hash, so objects that are equal by equals get equal
        // hashes.
        return this.rubric.hashCode() + HashUtils.combineList(this.probes, HashHelper.combineString(this.question, this.competency.hashCode() * 31, 31), 31);
    }

    @Override
    public String toString() {
        return "KitQuestion(competency=" + this.competency + ", question=" + this.question + ", probes=" + this.probes + ", rubric=" + this.rubric + ")";
    }
}
