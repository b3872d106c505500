/*
 * Stores the value invokeSuspend receives in result, marks label, then calls
 * ContactsRepository.revealContact on repository with null as its first argument and this object
 * as its last.
 */
package app.contacts2;

import com.fenlelix.onecareer.feature.contacts.ContactsRepository;

/**
 * Continuation for {@link ContactsRepository#revealContact}.
 */
public final class ContactDeleteContinuation extends H7.c_2 {

    public final ContactsRepository repository;  // ContactsRepository

    public Object result;  // Object

    public int label;  // int

    public ContactDeleteContinuation(
        ContactsRepository c,
        H7.c_2 d
    ) {
        super(d);
        this.repository = c;
    }

    @Override
    public Object invokeSuspend(Object result) {

        this.result = result;

        // Setting the sign bit makes label negative while its low bits stay as they were, e.g. 2
        // becomes Integer.MIN_VALUE + 2.
        label |= Integer.MIN_VALUE;

        return repository.revealContact(null, this);
    }
}
