/*
 * Converts detected face bounds from frame pixels to grid cells and passes them, with the same
 * grid, to the frame processor. One factor, grid width over frameW, scales all four coordinates.
 */
package app.camera

class FunctionAdapter(
    private val processFrame: (FloatMatrix, List<FaceBox>?) -> Unit,
    private val gradientGrid: FloatMatrix,
    private val frameW: Int
) : (List<k5.a_2>) -> Unit {
    override fun invoke(faces: List<k5.a_2>) {
        // Face bounds are upright; scale them to the grid width
        val boxes =
            faces.map { face ->
                val bound = face.a
                // Example: frameW 480 and grid width 200 give a factor of 0.4167, so a left edge
                // at 120 becomes 50.
                FaceBox(
                    x = bound.left.toFloat() * (gradientGrid.width.toFloat() / frameW),
                    y = bound.top.toFloat() * (gradientGrid.width.toFloat() / frameW),
                    w = bound.width().toFloat() * (gradientGrid.width.toFloat() / frameW),
                    h = bound.height().toFloat() * (gradientGrid.width.toFloat() / frameW),
                    label = null
                )
            }
        processFrame.invoke(gradientGrid, boxes)
    }
}
