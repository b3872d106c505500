/*
 * Continuation passed back into CareerEntityRepository.deleteEntityCascade. Its fields (selection,
 * key, choices, preview, client, iterator, current, index, size and state) are places to hold
 * values between calls, and owner is the repository it re-enters.
 */
package com.fenlelix.onecareer.feature.jobs.common;

import io.github.jan.supabase.SupabaseClient;

import java.util.Iterator;

public final class DeleteJobsContinuation extends H7.c_2 {
    public JobSelection selection;
    public String key;
    public DeleteChoices choices;
    public DeletePreview preview;
    public Object data;
    public SupabaseClient client;
    public Iterator iterator;
    public Object current;
    public int index;
    public int size;
    public Object result;
    public int labelFlags;
    public CareerEntityRepository state;
    public final CareerEntityRepository owner;

    public DeleteJobsContinuation(CareerEntityRepository careerEntityRepository, H7.c_2 completion) {
        super(completion);
        this.owner = careerEntityRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result is stored and the top bit of labelFlags set before re-entry. Every other
        // argument is null or zero, so this object is the only input carried into the call.
        this.result = result;
        this.labelFlags |= 0x80000000;
        return this.owner.deleteEntityCascade(null, null, null, 0, this);
    }
}
