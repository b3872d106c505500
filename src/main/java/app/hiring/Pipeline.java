/*
 * Holds a job's id, title and status plus four ArrayLists named stages, cards, members and
 * competencies, and compares, hashes and prints itself from all seven fields in that order.
 */
package app.hiring;

import java.util.ArrayList;

public final class Pipeline {
    public final String jobId;
    public final String title;
    public final String status;
    /**
     * The fields are final, but the constructor stores the lists it is given without copying them,
     * so later changes made through those lists show up in this object, its equality and its hash.
     */
    public final ArrayList stages;
    public final ArrayList cards;
    public final ArrayList members;
    public final ArrayList competencies;

    public Pipeline(String string, String string2, String string3, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4) {
        this.jobId = string;
        this.title = string2;
        this.status = string3;
        this.stages = arrayList;
        this.cards = arrayList2;
        this.members = arrayList3;
        this.competencies = arrayList4;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Pipeline)) {
            return false;
        }
        object = (Pipeline)object;
        if (!this.jobId.equals(((Pipeline)object).jobId)) {
            return false;
        }
        if (!this.title.equals(((Pipeline)object).title)) {
            return false;
        }
        if (!this.status.equals(((Pipeline)object).status)) {
            return false;
        }
        if (!this.stages.equals(((Pipeline)object).stages)) {
            return false;
        }
        if (!this.cards.equals(((Pipeline)object).cards)) {
            return false;
        }
        if (!this.members.equals(((Pipeline)object).members)) {
            return false;
        }
        return this.competencies.equals(((Pipeline)object).competencies);
    }

    @Override
    public final int hashCode() {
        // Starts from jobId.hashCode() times 31, folds in title, status, stages, cards and members
        // through the A0.q_2 and P_2 helpers with 31 at each step, then adds
        // competencies.hashCode() at the end.
        int hash = A0.q_2.b(this.title, this.jobId.hashCode() * 31, 31);
        hash = A0.q_2.b(this.status, hash, 31);
        hash = androidx.datastore.preferences.protobuf.P_2.h(this.stages, hash, 31);
        hash = androidx.datastore.preferences.protobuf.P_2.h(this.cards, hash, 31);
        hash = androidx.datastore.preferences.protobuf.P_2.h(this.members, hash, 31);
        return this.competencies.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Each field follows its label; the closing parenthesis, the builder and competencies go
        // to u.s_2.h for the last step.
        StringBuilder stringBuilder = new StringBuilder("Pipeline(jobId=").append(this.jobId).append(", title=").append(this.title).append(", status=").append(this.status).append(", stages=").append(this.stages).append(", cards=").append(this.cards).append(", members=").append(this.members).append(", competencies=");
        return u.s_2.h(")", stringBuilder, this.competencies);
    }
}
