package com.ralbero.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ProgressPainter;
import com.ralbero.e.render.SkinRegistry;

public final class PageIndicator extends Widget {
	private Cursor label;
	ProgressPainter sourcePainter;
	private int pageNumber;
	private int pageCount;

	public PageIndicator() {
		this.pageNumber = 0;
		this.pageCount = 0;
		this.label = DefaultPlatform.getDefault().createCursor("");
	}

	/**
	 * The text reads page/count, for example 3/10. Each setter rebuilds it, so the text always
	 * matches both fields.
	 */
	private void updateLabel() {
		this.label.setText(this.pageNumber + "/" + this.pageCount);
	}

	public final void release() {
	}

	public final void setPageNumber(final int pageNumber) {
		this.pageNumber = pageNumber;
		this.updateLabel();
	}

	public final void setPainter(final ProgressPainter sourcePainter) {
		this.sourcePainter = sourcePainter;
	}

	public final void paintContent(final Renderer renderer, final int offsetX, final int offsetY) {
		// The painter is fetched lazily from SkinRegistry on first paint when none was set.
		if (this.sourcePainter == null) {
			SkinRegistry.getInstance();
			this.sourcePainter = SkinRegistry.getProgressPainter();
		}
		this.sourcePainter.paintProgress(renderer, this.prepareTextRenderer(), this.pageNumber,
				this.pageCount, offsetX, offsetY, this.getWidth(), this.getHeight());
	}

	public final void setPageCount(final int pageCount) {
		this.pageCount = pageCount;
		this.updateLabel();
	}

}
