/*
 * Defines the fixed, ordered list of document categories, each with a short key, a display label
 * and the type codes it groups.
 */
package app.attachments2;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Groups of document type codes.
 */
public abstract class DocumentCategories {

    /**
     * Category key to a (label, type codes) pair. "all" holds an empty list of type codes.
     */
    public static final List<Pair<String, Pair<String, List<String>>>> DOCUMENT_CATEGORIES;
    static {
        // Holds seven entries with "all" first, and lookups must scan the list by key because it
        // is not a map. No type code appears in two categories. Some codes, such as degree or
        // award, are absent from DocumentTypes.SUPPORTED_DOCUMENT_TYPES.
        DOCUMENT_CATEGORIES = CollectionsKt.listOf(new Pair[]{
                new Pair("all",       new Pair("All",          CollectionsKt.emptyList())),
                new Pair("pay",       new Pair("Pay & tax",    CollectionsKt.listOf(new String[]{"payslip", "tax_form"}))),
                new Pair("work",      new Pair("Work letters", CollectionsKt.listOf(new String[]{"offer_letter", "appointment_letter", "relieving_letter", "experience_letter"}))),
                new Pair("education", new Pair("Education",    CollectionsKt.listOf(new String[]{"marksheet", "certificate", "degree", "transcript"}))),
                new Pair("bank",      new Pair("Bank & PF",    CollectionsKt.listOf(new String[]{"bank_statement", "bank_proof", "pf_document"}))),
                new Pair("awards",    new Pair("Awards",       CollectionsKt.listOf(new String[]{"award", "project"}))),
                new Pair("other",     new Pair("Other",        CollectionsKt.listOf(new String[]{"id_document", "resume", "other"})))
        });
    }
}
