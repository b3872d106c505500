package app.identity;

// pattern for codes of 6 to 32 uppercase letters, digits or dashes
public abstract class CodePatterns {
    /**
     * Anchored at both ends: "AB-123" matches, but "ab-123" and "AB 123" do not.
     */
    public static final g9.l_2 codePattern = new g9.l_2("^[A-Z0-9-]{6,32}$");
}
