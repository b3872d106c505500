/*
 * Places text layouts and fixed-height items down a series of PDF pages, using one cursor made of
 * pageIndex and cursorY that every method reads and advances. Nothing is drawn here: each placed
 * piece goes to PdfExporter.addPageAction with its page index and position, so calls must come in
 * top-to-bottom order. The first page starts at firstPageTop, later pages at pageTop, and content
 * may reach down to pageBottom. The page index only ever grows.
 */
package app.resume;

import android.text.StaticLayout;
import kotlin.jvm.functions.Function3;

public final class PdfTextLayouter {
	public float cursorY;
	public final float firstPageTop;
	public final float left;
	public int pageIndex;
	public final PdfExporter pageWriter;
	public final float pageTop = 40.0f;
	public final float pageBottom = 802.0f;
	public final float width;

	public PdfTextLayouter(PdfExporter pdfExporter, float left, float width, float firstPageTop) {
		this.pageWriter = pdfExporter;
		this.left = left;
		this.width = width;
		this.firstPageTop = firstPageTop;
		this.cursorY = firstPageTop;
	}

	/**
	 * Bit 2 of defaultsMask replaces offset with 0 and bit 4 replaces spacing with 0, so mask 6
	 * uses neither. Offset moves the chunks right of left, and spacing only enlarges the
	 * first-line check, never the cursor advance.
	 */
	public static void layoutLines(PdfTextLayouter pdfTextLayouter, StaticLayout staticLayout, float offset, float spacing, int defaultsMask) {
		float offsetX;
		float extraSpace;
		if ((defaultsMask & 2) != 0) {
			offsetX = 0.0f;
		} else {
			offsetX = offset;
		}
		if ((defaultsMask & 4) != 0) {
			extraSpace = 0.0f;
		} else {
			extraSpace = spacing;
		}
		float firstLineHeight = (staticLayout.getLineCount() != 0 ? staticLayout.getLineBottom(0) - staticLayout.getLineTop(0) : 0.0f) + extraSpace;
		float cursor = pdfTextLayouter.cursorY;
		float pageBottom = pdfTextLayouter.pageBottom;
		float firstPageTop = pdfTextLayouter.firstPageTop;
		float pageTop = pdfTextLayouter.pageTop;
		// Start on a new page when even the first line does not fit
		if (firstLineHeight + cursor > pageBottom) {
			int page = pdfTextLayouter.pageIndex;
			// A break is taken only when the cursor sits more than 1 point below this page's top;
			// otherwise a first line taller than a page would break forever, so it is placed on
			// the fresh page instead.
			if (cursor > ((page == 0 ? firstPageTop : pageTop) + 1.0f)) {
				pdfTextLayouter.pageIndex = page + 1;
				pdfTextLayouter.cursorY = pageTop;
			}
		}
		int startLine = 0;
		while (startLine < staticLayout.getLineCount()) {
			int endLine = startLine;
			int nextLine;
			// Take as many following lines as still fit on the current page
			while (true) {
				nextLine = endLine + 1;
				if (nextLine >= staticLayout.getLineCount() || !(pdfTextLayouter.cursorY + (staticLayout.getLineBottom(nextLine) - staticLayout.getLineTop(startLine)) <= pageBottom)) {
					break;
				}
				endLine = nextLine;
			}
			float current = pdfTextLayouter.cursorY;
			// Reached when even the single line startLine overflows; unless the cursor is at the
			// page top, it moves to a new page and continue retries the same line.
			if (current + (staticLayout.getLineBottom(endLine) - staticLayout.getLineTop(startLine)) > pageBottom) {
				int page = pdfTextLayouter.pageIndex;
				if (current > ((page == 0 ? firstPageTop : pageTop) + 1.0f)) {
					pdfTextLayouter.pageIndex = page + 1;
					pdfTextLayouter.cursorY = pageTop;
					continue;
				}
			}
			float lineTop = staticLayout.getLineTop(startLine);
			float chunkHeight = staticLayout.getLineBottom(endLine) - staticLayout.getLineTop(startLine);
			pdfTextLayouter.pageWriter.addPageAction(pdfTextLayouter.pageIndex, new StaticLayoutDrawer(pdfTextLayouter.left + offsetX, pdfTextLayouter.cursorY, staticLayout, chunkHeight, lineTop));
			pdfTextLayouter.cursorY += chunkHeight;
			// Lines remain, so the next one did not fit and begins at pageTop of the following
			// page.
			if (nextLine < staticLayout.getLineCount()) {
				pdfTextLayouter.pageIndex++;
				pdfTextLayouter.cursorY = pageTop;
			}
			startLine = nextLine;
		}
	}

	/** layoutLines with no indent and no extra room kept for the first line (the Kotlin renderers' call). */
	public static void layoutLines(PdfTextLayouter pdfTextLayouter, StaticLayout staticLayout) {
		layoutLines(pdfTextLayouter, staticLayout, 0.0f, 0.0f, 6);
	}

	/** layoutLines indented by indentX, with no extra room kept for the first line. */
	public static void layoutLines(PdfTextLayouter pdfTextLayouter, StaticLayout staticLayout, float indentX) {
		layoutLines(pdfTextLayouter, staticLayout, indentX, 0.0f, 4);
	}

	/**
	 * Breaks by the same 1-point rule, records a DrawOrReportAction at the cursor, then moves down
	 * by height; an item taller than a page is placed whole at the top.
	 */
	public final void addItem(float height, Function3 drawer) {
		float current = this.cursorY;
		if (current + height > this.pageBottom) {
			int page = this.pageIndex;
			float top = this.pageTop;
			if (current > ((page == 0 ? this.firstPageTop : top) + 1.0f)) {
				this.pageIndex = page + 1;
				this.cursorY = top;
			}
		}
		this.pageWriter.addPageAction(this.pageIndex, new DrawOrReportAction(this.cursorY, 0, drawer, this));
		this.cursorY += height;
	}

	/**
	 * Unlike addItem, this breaks after moving and drops the overshoot: cursor 790 plus 20 gives
	 * 810, so the cursor becomes pageTop 40 on the next page.
	 */
	public final void advance(float distance) {
		float current = this.cursorY + distance;
		this.cursorY = current;
		if (current > this.pageBottom) {
			this.pageIndex++;
			this.cursorY = this.pageTop;
		}
	}
}
