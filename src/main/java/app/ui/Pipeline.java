/*
 * Holds a job's pipeline as seven fields, and its equality, hash and text form all cover those
 * same fields in the same order. The constructor keeps the list references it is given, so later
 * changes to those lists also change this object's equality and hash.
 */
package app.ui;

import app.collection.HashUtils;
import app.format.KeyFormat;
import app.text.HashHelper;
import java.util.ArrayList;

/** A job's pipeline: stages, cards, members and competencies. */
public final class Pipeline {
    public final ArrayList cards;

    public final ArrayList competencies;

    public final ArrayList members;

    public final String status;

    public final ArrayList stages;

    public final String title;
    public final String jobId;

    public Pipeline(String jobId, String title, String status, ArrayList stages,
                    ArrayList cards, ArrayList members, ArrayList competencies) {
        this.jobId = jobId;
        this.title = title;
        this.status = status;
        this.stages = stages;
        this.cards = cards;
        this.members = members;
        this.competencies = competencies;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pipeline)) {
            return false;
        }
        Pipeline o = (Pipeline) obj;
        // Each field's equals is called on this object's own value, so all seven fields must be
        // non-null; the lists compare element by element, in order.
        return this.jobId.equals(o.jobId) && this.title.equals(o.title)
                && this.status.equals(o.status) && this.stages.equals(o.stages)
                && this.cards.equals(o.cards) && this.members.equals(o.members)
                && this.competencies.equals(o.competencies);
    }

    @Override
    public final int hashCode() {
        // jobId's hash times 31 seeds a chain that folds in title, status, stages, cards and
        // members through the mix helpers, each given 31, and the competencies hash is added at
        // the end.
        return this.competencies.hashCode()
                + HashUtils.mix(this.members,
                HashUtils.mix(this.cards,
                HashUtils.mix(this.stages,
                HashHelper.mix(this.status,
                HashHelper.mix(this.title,
                this.jobId.hashCode() * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Pipeline(jobId=");
        sb.append(this.jobId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", stages=");
        sb.append(this.stages);
        sb.append(", cards=");
        sb.append(this.cards);
        sb.append(", members=");
        sb.append(this.members);
        sb.append(", competencies=");
        // KeyFormat.finish receives the builder, the competencies list and the closing parenthesis
        // to complete text that begins Pipeline(jobId=.
        return KeyFormat.finish(")", sb, this.competencies);
    }
}
