/*
 * Wraps content lambdas in d_2 objects, each built from a lambda, false and an int that differs
 * for each of the eighteen fields. Ten fields wrap ContactFieldContent lambdas and eight wrap
 * ContactActionContent values. Several field names don't match what they wrap, so go by the first
 * constructor argument.
 */
package app.contacts2;

import I0.d_2;

/**
 * Composable lambda wrappers for the contact field and action content.
 */
public abstract class ContactFieldKeys {

    /**
     * Holds ContactActionContent.EDIT_BUTTON; the search text lambda sits in searchContactsSlot.
     */
    public static final d_2 searchSlot =
        new d_2(
            ContactActionContent.EDIT_BUTTON,
            false,
            -725336580
        );

    /**
     * Holds CONTACTS_BUTTON, while the name label lambda sits in nameFieldSlot.
     */
    public static final d_2 nameSlot =
        new d_2(
            ContactActionContent.CONTACTS_BUTTON,
            false,
            49370761
        );

    public static final d_2 nameFieldSlot =
        new d_2(
            ContactFieldContent.nameField,
            false,
            -1155965373
        );

    public static final d_2 jobTitleSlot =
        new d_2(
            ContactActionContent.REFERENCES_EMPTY_TEXT,
            false,
            -1537632656
        );

    public static final d_2 jobTitleFieldSlot =
        new d_2(
            ContactFieldContent.jobTitleField,
            false,
            -1819292180
        );

    public static final d_2 companySlot =
        new d_2(
            ContactActionContent.NO_REFERENCES_MESSAGE,
            false,
            1145885337
        );

    public static final d_2 companyFieldSlot =
        new d_2(
            ContactFieldContent.companyField,
            false,
            -669459893
        );

    public static final d_2 howYouKnowSlot =
        new d_2(
            ContactActionContent.COPY_REFERENCES_BUTTON,
            false,
            -86731221
        );

    /**
     * Holds ContactFieldContent.howYouKnowField; the notes lambda is in notesFieldSlot.
     */
    public static final d_2 notesSlot =
        new d_2(
            ContactFieldContent.howYouKnowField,
            false,
            480372394
        );

    /**
     * Holds ContactFieldContent.managerNoteField, not howYouKnowField.
     */
    public static final d_2 howYouKnowFieldSlot =
        new d_2(
            ContactFieldContent.managerNoteField,
            false,
            -1278987477
        );

    public static final d_2 helpSlot =
        new d_2(
            ContactFieldContent.helpField,
            false,
            -662935858
        );

    public static final d_2 managerNoteSlot =
        new d_2(
            ContactActionContent.MANAGER_NOTE_BUTTON,
            false,
            1454781769
        );

    /**
     * Holds ContactActionContent.EMAIL_BUTTON; the phone sample lambda is in phoneFieldSlot.
     */
    public static final d_2 phoneSlot =
        new d_2(
            ContactActionContent.EMAIL_BUTTON,
            false,
            233796722
        );

    public static final d_2 phoneFieldSlot =
        new d_2(
            ContactFieldContent.phoneField,
            false,
            1020677097
        );

    public static final d_2 linkedInSlot =
        new d_2(
            ContactActionContent.LINKEDIN_BUTTON,
            false,
            62957265
        );

    public static final d_2 linkedInFieldSlot =
        new d_2(
            ContactFieldContent.linkedInField,
            false,
            -365098041
        );

    public static final d_2 notesFieldSlot =
        new d_2(
            ContactFieldContent.notesField,
            false,
            784734246
        );

    public static final d_2 searchContactsSlot =
        new d_2(
            ContactFieldContent.searchContactsField,
            false,
            -1500921215
        );

}
