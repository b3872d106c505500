/*
 * Stores the value invokeSuspend receives in result, marks label, then calls
 * ContactsRepository.fetchReferences on repository with this object as its only argument.
 */
package app.contacts2;

import com.fenlelix.onecareer.feature.contacts.ContactsRepository;

/**
 * Continuation for {@link ContactsRepository#fetchReferences}.
 */
public final class ContactSaveContinuation extends H7.c_2 {

    public final ContactsRepository repository;  // ContactsRepository

    public Object result;  // Object

    public int label;  // int

    public ContactSaveContinuation(
        ContactsRepository c,
        H7.c_2 d
    ) {
        super(d);
        this.repository = c;
    }

    @Override
    public Object invokeSuspend(Object result) {

        this.result = result;

        // Setting the sign bit makes label negative while its low bits stay as they were, e.g. 3
        // becomes Integer.MIN_VALUE + 3.
        label |= Integer.MIN_VALUE;

        return repository.fetchReferences(this);
    }
}
