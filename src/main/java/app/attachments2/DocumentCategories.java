package app.attachments2;

import java.util.List;

import B7.Pair;

/**
 * Groups of document type codes.
 */
public abstract class DocumentCategories {

    /**
     * Category key to a (label, type codes) pair. "all" holds an empty list of type codes.
     */
    public static final List DOCUMENT_CATEGORIES;
    static {
        // Each type code appears in exactly one category except "all", which lists none. Several
        // codes here, such as "resume" and "offer_letter", are not in SUPPORTED_DOCUMENT_TYPES.
        DOCUMENT_CATEGORIES = C7.q_2.h(new Pair[]{
                new Pair("all",       new Pair("All",          C7.x_2.s)),
                new Pair("pay",       new Pair("Pay & tax",    C7.q_2.h(new String[]{"payslip", "tax_form"}))),
                new Pair("work",      new Pair("Work letters", C7.q_2.h(new String[]{"offer_letter", "appointment_letter", "relieving_letter", "experience_letter"}))),
                new Pair("education", new Pair("Education",    C7.q_2.h(new String[]{"marksheet", "certificate", "degree", "transcript"}))),
                new Pair("bank",      new Pair("Bank & PF",    C7.q_2.h(new String[]{"bank_statement", "bank_proof", "pf_document"}))),
                new Pair("awards",    new Pair("Awards",       C7.q_2.h(new String[]{"award", "project"}))),
                new Pair("other",     new Pair("Other",        C7.q_2.h(new String[]{"id_document", "resume", "other"})))
        });
    }
}
