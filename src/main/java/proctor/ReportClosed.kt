/*
 * A suspend function that reports "closed" to its session; the scope argument is unused.
 */
package proctor

class ReportClosed(val app: ProctorSession) : suspend (Z9.B_2) -> Unit {
  override suspend operator fun invoke(scope: Z9.B_2) {
    app.reportEvent("closed")
  }
}
