/*
 * Bundles a LetterBody with three string lists (why, questions, keywords) as one value, and
 * equality, hash and text form cover all four fields in that order.
 */
package app.garvenex;

import java.util.List;

/**
 * The fields hold the constructor's Lists, so equals and hashCode rely on List equality. Nothing is null-guarded, and a null field throws.
 */
public final class AiLetterResult {
    public final LetterBody body;
    public final List<String> why;
    public final List<String> questions;
    public final List<String> keywords;

    public AiLetterResult(LetterBody body, List<String> why, List<String> questions, List<String> keywords) {
        this.body = body;
        this.why = why;
        this.questions = questions;
        this.keywords = keywords;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null obj fails instanceof and returns false, and because the class is final no
        // subclass can make equality asymmetric.
        if (!(obj instanceof AiLetterResult)) {
            return false;
        }
        AiLetterResult other = (AiLetterResult) obj;
        return this.body.equals(other.body) && this.why.equals(other.why) && this.questions.equals(other.questions) && this.keywords.equals(other.keywords);
    }

    @Override
    public final int hashCode() {
        // This gives the same result as folding body, why, questions and keywords with multiplier
        // 31: if each field hashes to 1, ((1*31+1)*31+1)*31+1 = 30784.
        return this.keywords.hashCode() + ((this.body.hashCode() * 31 + this.why.hashCode()) * 31 + this.questions.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "AiLetter(body=" + this.body + ", why=" + this.why + ", questions=" + this.questions + ", keywords=" + this.keywords + ")";
    }
}
