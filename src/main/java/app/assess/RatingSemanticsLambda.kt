/*
 * Mode 0 calls s1.u_2.i with whether stars equals reviews; any other mode calls s1.u_2.e with a
 * stars-and-reviews sentence.
 */
package app.assess

class RatingSemanticsLambda(private val stars: Int, private val reviews: Int, private val mode: Int) :
    (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val receiver = arg as s1.k_2
        if (mode == 0) {
            s1.u_2.i(receiver, stars == reviews)
        } else {
            s1.u_2.e(receiver, "$stars stars: $reviews reviews. Tap to filter.")
        }
        return Unit
    }
}
