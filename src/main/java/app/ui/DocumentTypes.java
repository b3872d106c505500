/*
 * Holds a fixed list of six document kinds, each a Kind built from a code key, a display title and
 * a help description. The abstract class declares nothing else, so the list is read through the
 * class itself; whether a kind is optional shows only in its title text.
 */
package app.ui;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class DocumentTypes {
    public static final List documentTypes = CollectionsKt.listOf(new Kind("registration_certificate", "Registration certificate", "Certificate of incorporation / registration (or institute establishment order)."), new Kind("tax_certificate", "Tax registration", "GST certificate, PAN card of the organisation, EIN letter or VAT registration."), new Kind("recognition_letter", "Recognition / affiliation", "UGC, AICTE, university affiliation or board recognition letter."), new Kind("authorisation_letter", "Authorisation letter", "On letterhead, signed by a director or registrar, naming you to act for the organisation."), new Kind("signatory_id", "Signatory's photo ID", "Government ID of the person who signed the letter (only reviewers see it)."), new Kind("address_proof", "Address proof (optional)", "Utility bill, lease or official letter showing the registered address."));
}
