/*
 * Stores the value invokeSuspend receives in result, marks label, then calls
 * ContactsRepository.importReferences on repository with this object as its only argument.
 */
package app.contacts2;

import com.fenlelix.onecareer.feature.contacts.ContactsRepository;

/**
 * Continuation for {@link ContactsRepository#importReferences}.
 */
public final class ContactLoadContinuation extends H7.c_2 {

    public final ContactsRepository repository;  // ContactsRepository

    public Object result;  // Object

    public int label;  // int

    public ContactLoadContinuation(
        ContactsRepository c,
        H7.c_2 d
    ) {
        super(d);
        this.repository = c;
    }

    @Override
    public Object invokeSuspend(Object result) {

        this.result = result;

        // Setting the sign bit makes label negative while its low bits stay as they were, e.g. 1
        // becomes Integer.MIN_VALUE + 1.
        label |= Integer.MIN_VALUE;

        return repository.importReferences(this);
    }
}
