/*
 * Pairs an EventSink with a flushOnClose flag and holds no logic.
 */
package app.contacts

class SinkConfig(
  val sink: EventSink,
  val flushOnClose: Boolean,
)
