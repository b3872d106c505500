/*
 * A suspend function that only calls B() on the uploader it holds.
 */
package proctor

class PumpContinuation(
  private val uploader: Z9.r_2,
) : suspend (Z9.B_2) -> Unit {
  override suspend operator fun invoke(scope: Z9.B_2) {
    uploader.B()
  }
}
