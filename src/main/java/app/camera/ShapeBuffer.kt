/*
 * Pairs a shape and an optional owner with mutable values, an error state and a cursor.
 */
package app.camera

class ShapeBuffer(val owner: MeetingIcon?, val shape: ShapeModel) {
    val buffer = LetterFile()
    var values: FloatArray? = null
    var state: ApiException? = null
    var cursor: Int = 0

    companion object
}
