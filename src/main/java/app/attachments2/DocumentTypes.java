package app.attachments2;

import java.util.Set;

import app.ui.theme.Accent;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

/**
 * Known document type codes and their UI presentation.
 */
public abstract class DocumentTypes {

    /** Supported document type codes. */
    public static final Set<String> SUPPORTED_DOCUMENT_TYPES = ArraysKt.toSet(new String[]{
            "payslip",
            "tax_form",
            "id_document",
            "bank_statement",
            "bank_proof",
            "pf_document"
    });

    /**
     * Read status code to a (label, accent) pair.
     */
    public static final java.util.Map<String, Pair<String, Accent>> DOCUMENT_STATUSES = MapsKt.mapOf(new Pair[]{
            new Pair("done", new Pair("Read by AI", Accent.SUCCESS)),
            new Pair("processing", new Pair("Reading\u2026", Accent.PROGRESS)),
            new Pair("queued", new Pair("Waiting", Accent.PROGRESS)),
            new Pair("failed", new Pair("Couldn't read", Accent.ERROR))
    });
}
