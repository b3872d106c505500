package app.review;

public final class CompanyTypeLookup {
    /**
     * Resolves a {@link CompanyType} from its string value.
     *
     * @param value raw company type identifier
     * @return the matching {@link CompanyType}, or {@link CompanyType#COMPANY} if no match is found
     */
    public static final CompanyType findByValue(String value) {
        // Linear scan over every entry in declaration order. If two entries share a value, the
        // first one wins.
        x8.b_2 entries = CompanyType.entries;
        g0.N_2 iterator = new g0.N_2(6, entries);
        Object element;
        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }
            element = iterator.next();
        } while (!((CompanyType) element).value.equals(value));
        // The loop leaves element null when no entry matches, including when there are no entries
        // at all.
        CompanyType type = (CompanyType) element;
        // Unknown input falls back to COMPANY instead of returning null.
        return type == null ? CompanyType.COMPANY : type;
    }
}
