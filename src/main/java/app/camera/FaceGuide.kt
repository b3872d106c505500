package app.camera

/** Guide shape on the luma grid: [rect] is the bounding box; [oval] is the ellipse, when there is one. */
internal data class Guide(val rect: Rect2, val oval: Oval?)
