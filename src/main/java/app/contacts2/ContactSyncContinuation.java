/*
 * Stores the value invokeSuspend receives in result, marks label, then calls
 * ContactsRepository.saveContact on owner with two null arguments and this object; the repository
 * field is separate from owner.
 */
package app.contacts2;

import com.fenlelix.onecareer.feature.contacts.ContactsRepository;

/**
 * Continuation for {@link ContactsRepository#saveContact}; carries a repository and the label.
 */
public final class ContactSyncContinuation extends H7.c_2 {

    public final ContactsRepository owner;  // ContactsRepository

    public ContactsRepository repository;  // ContactsRepository

    public Object result;  // Object

    public int label;  // int

    public ContactSyncContinuation(
        ContactsRepository c,
        H7.c_2 d
    ) {
        super(d);
        this.owner = c;
    }

    @Override
    public Object invokeSuspend(Object result) {

        this.result = result;

        // Setting the sign bit makes label negative while its low bits stay as they were, e.g. 1
        // becomes Integer.MIN_VALUE + 1.
        label |= Integer.MIN_VALUE;

        return owner.saveContact(null, null, this);
    }
}
