package app.nav.routes

/** A profile field a card can show, with its label and hint. */
data class ProfileField(val key: String, val label: String, val hint: String) {
    /**
     * Prints as Field, not ProfileField, with all three values.
     */
    override fun toString(): String = "Field(key=$key, label=$label, hint=$hint)"
}
