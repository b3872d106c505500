package profile

/** The signed-in profile's id, as app/journey/ui2/MomentSaveFunction.kt asks for it; null when signed out. Written from its caller. */
fun interface ProfileIdProvider {
    fun currentId(): String?
}
