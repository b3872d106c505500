/*
 * Holds ten static two-argument lambdas that each draw one piece of contact-form content. Nine
 * pass a fixed label or sample string to T5_2.b, and helpField draws an AppCard badge with the
 * error accent. Every lambda casts its first argument to the s_2 composer and reads the low two
 * bits of its second argument, a Number. Content is drawn unless those bits equal 0b10 and
 * composer.C() returns true; in that case composer.P() is called instead. Each lambda returns
 * D_2.a, and ContactFieldKeys wraps every one of them.
 */
package app.contacts2;

import A0.s_2;

import app.ui.theme.Accent;

import app.ui3.AppCard;

import B7.D_2;

import w0.T5_2;

/**
 * Composable content lambdas for the contact field labels and hints, and the help badge.
 * Each one skips when its changed flags allow it and the composer is skipping.
 */
public final class ContactFieldContent {

    public static final Q7.n_2 nameField =
        (value, changed) -> {
            // The first argument must be an s_2 and the second a Number, or the casts throw
            // ClassCastException.
            s_2 composer = (s_2) value;
            // Only the bits under 0b11 count. For example, changed 0, 1 or 3 draws no matter what
            // C() returns, while changed 2 or 6 draws only when composer.C() is false.
            if ((((Number) changed).intValue() & 0b11) != 0b10 || !composer.C()) {
                // Only the string differs among the nine T5_2.b calls in this class; the null and
                // zero arguments, the composer and the trailing 6, 0, 131070 are the same in each.
                T5_2.b(
                    "Name",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6, 0, 131070
                );
            } else {
                // Reached only when the low bits are exactly 0b10 and composer.C() returned true,
                // so nothing is drawn on this pass.
                composer.P();
            }
            return D_2.a;
        };

    public static final Q7.n_2 jobTitleField =
        (value, changed) -> {
            s_2 composer = (s_2) value;
            if ((((Number) changed).intValue() & 0b11) != 0b10 || !composer.C()) {
                // Uses the same skip test and call shape as nameField, with only the label text
                // changed.
                T5_2.b(
                    "Job title (optional)",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6, 0, 131070
                );
            } else {
                composer.P();
            }
            return D_2.a;
        };

    public static final Q7.n_2 companyField =
        (value, changed) -> {
            s_2 composer = (s_2) value;
            if ((((Number) changed).intValue() & 0b11) != 0b10 || !composer.C()) {
                // Uses the same call shape as nameField; the text marks the company field as
                // optional.
                T5_2.b(
                    "Company (optional)",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6, 0, 131070
                );
            } else {
                composer.P();
            }
            return D_2.a;
        };

    public static final Q7.n_2 howYouKnowField =
        (value, changed) -> {
            s_2 composer = (s_2) value;
            if ((((Number) changed).intValue() & 0b11) != 0b10 || !composer.C()) {
                // Uses the same call shape as the other labels; the label asks how the user knows
                // the contact.
                T5_2.b(
                    "How you know them (optional)",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6, 0, 131070
                );
            } else {
                composer.P();
            }
            return D_2.a;
        };

    public static final Q7.n_2 managerNoteField =
        (value, changed) -> {
            s_2 composer = (s_2) value;
            if ((((Number) changed).intValue() & 0b11) != 0b10 || !composer.C()) {
                T5_2.b(
                    "My manager at Acme, 2021\u201323",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6, 0, 131070
                );
            } else {
                composer.P();
            }
            return D_2.a;
        };

    public static final Q7.n_2 phoneField =
        (value, changed) -> {
            s_2 composer = (s_2) value;
            if ((((Number) changed).intValue() & 0b11) != 0b10 || !composer.C()) {
                // This sample number is passed as plain text, the same way as the labels, and
                // nothing here formats or checks it.
                T5_2.b(
                    "+91 98765 43210",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6, 0, 131070
                );
            } else {
                composer.P();
            }
            return D_2.a;
        };

    public static final Q7.n_2 linkedInField =
        (value, changed) -> {
            s_2 composer = (s_2) value;
            if ((((Number) changed).intValue() & 0b11) != 0b10 || !composer.C()) {
                // Uses the same skip test and T5_2.b call as the other text lambdas, with the
                // LinkedIn label.
                T5_2.b(
                    "LinkedIn link (optional)",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6, 0, 131070
                );
            } else {
                composer.P();
            }
            return D_2.a;
        };

    public static final Q7.n_2 notesField =
        (value, changed) -> {
            s_2 composer = (s_2) value;
            if ((((Number) changed).intValue() & 0b11) != 0b10 || !composer.C()) {
                // Uses the same call shape as the other labels, with the notes label.
                T5_2.b(
                    "Notes (optional)",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6, 0, 131070
                );
            } else {
                composer.P();
            }
            return D_2.a;
        };

    public static final Q7.n_2 searchContactsField =
        (value, changed) -> {
            s_2 composer = (s_2) value;
            if ((((Number) changed).intValue() & 0b11) != 0b10 || !composer.C()) {
                // Uses the same call shape as the field labels, although this text is the search
                // prompt.
                T5_2.b(
                    "Search contacts",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6, 0, 131070
                );
            } else {
                composer.P();
            }
            return D_2.a;
        };

    public static final Q7.n_2 helpField =
        (value, changed) -> {
            s_2 composer = (s_2) value;
            if ((((Number) changed).intValue() & 0b11) != 0b10 || !composer.C()) {
                // Unlike the other nine, this passes its text to AppCard.badge with Accent.ERROR,
                // null, the composer and the ints 54 and 0b100, and does not call T5_2.b.
                AppCard.badge("Can't help now", Accent.ERROR, null, composer, 54, 0b100);
            } else {
                composer.P();
            }
            return D_2.a;
        };

}
