/*
 * Holds a static list of the document kinds accepted for an organisation's registration. Each kind
 * is an OptionKind made of a code, a short title and a longer hint, and the list is built once at
 * class load.
 */
package app.hiring;

import java.util.List;

public abstract class RegistrationDocumentTypes {
    public static final List documentTypes;

    static {
        // There are six entries. address_proof is the only one whose title marks it optional, and
        // the signatory_id hint tells the user that only reviewers see that document. The array
        // order is the order handed to r8.n_2.i.
        OptionKind[] typesOrder = {
                new OptionKind("registration_certificate", "Registration certificate", "Certificate of incorporation / registration (or institute establishment order)."),
                new OptionKind("tax_certificate", "Tax registration", "GST certificate, PAN card of the organisation, EIN letter or VAT registration."),
                new OptionKind("recognition_letter", "Recognition / affiliation", "UGC, AICTE, university affiliation or board recognition letter."),
                new OptionKind("authorisation_letter", "Authorisation letter", "On letterhead, signed by a director or registrar, naming you to act for the organisation."),
                new OptionKind("signatory_id", "Signatory's photo ID", "Government ID of the person who signed the letter (only reviewers see it)."),
                new OptionKind("address_proof", "Address proof (optional)", "Utility bill, lease or official letter showing the registered address.")
        };
        documentTypes = r8.n_2.i(typesOrder);
    }
}
