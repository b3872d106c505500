/*
 * One queued upload: its kind, number, target path, size, and content as localFile or bytes.
 */
package proctor

data class PendingUpload(
  val kind: UploadKind,
  val n: Int,
  val path: String,
  val size: Long,
  val localFile: String? = null,
  val bytes: ByteArray? = null,
)
