/*
 * Resumes JobRepository.getContactMasks. invokeSuspend stores the incoming value in result, sets
 * the top bit of label, then calls getContactMasks on owner with null and itself.
 */
package app.ui;

import H7.c_2;

public final class RepositoryContinuation3 extends c_2 {


    public Object result;

    public int label;

    public TalentJsonParser state;

    public final JobRepository owner;

    public RepositoryContinuation3(JobRepository owner, c_2 continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getContactMasks(null, this);
    }

}
