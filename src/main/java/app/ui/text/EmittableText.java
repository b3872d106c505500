/*
 * A mutable text node holding text, style, a maximum line count and a modifier. copy duplicates
 * those four fields into a new node, and toString lists them.
 */
package app.ui.text;

import app.strings.StringBuilderHelper;

import app.widget.MeetingIcon;
import app.widget.PathKindCompanion;
import app.widget.PdfTools;

public final class EmittableText implements PathKindCompanion {
    public GradeResult style;
    /**
     * Text starts empty and the line limit starts at Integer.MAX_VALUE. The modifier starts as the
     * shared MeetingIcon.defaultInstance, and style starts null.
     */
    public String text = "";
    public int maxLines = Integer.MAX_VALUE;
    public PdfTools modifier = MeetingIcon.defaultInstance;

    @Override // app.widget.PathKindCompanion
    public PathKindCompanion copy() {
        // This is a shallow copy: the style and modifier references are shared with the original,
        // not cloned.
        EmittableText emittableText = new EmittableText();
        emittableText.modifier = this.modifier;
        emittableText.text = this.text;
        emittableText.style = this.style;
        emittableText.maxLines = this.maxLines;
        return emittableText;
    }

    @Override // app.widget.PathKindCompanion
    public PdfTools getModifier() {
        return this.modifier;
    }

    @Override // app.widget.PathKindCompanion
    public void setModifier(PdfTools pdfTools) {
        this.modifier = pdfTools;
    }

    public String toString() {
        // The string lists the text, style, modifier and maxLines;
        // StringBuilderHelper.appendAndClose receives maxLines and the closing parenthesis.
        return StringBuilderHelper.appendAndClose(new StringBuilder("EmittableText(").append(this.text).append(", style=").append(this.style).append(", modifier=").append(this.modifier).append(", maxLines="), this.maxLines, ')');
    }
}
