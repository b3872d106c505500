/*
 * A suspend function that reports "storage_full" to its session; the scope argument is unused.
 */
package proctor

class ReportStorageFull(val app: ProctorSession) : suspend (Z9.B_2) -> Unit {
  override suspend operator fun invoke(scope: Z9.B_2) {
    app.reportEvent("storage_full")
  }
}
