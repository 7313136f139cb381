/*
 * A widget showing progress as a value out of a maximum. setValue and setMax keep a value/max text
 * label in step with both fields. paintContent passes the value, max, bounds and a prepared text
 * renderer to a progress painter. If none was set, that painter is fetched from the skin registry
 * on the first paint.
 */
package com.ralbero.ui;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ProgressPainter;
import com.ralbero.e.render.SkinRegistry;

public final class ProgressBar extends Widget {
	private Cursor label;
	ProgressPainter sourcePainter;
	private int value;
	private int max;

	public ProgressBar() {
		this.value = 0;
		this.max = 0;
		this.label = DefaultPlatform.getDefault().createCursor("");
	}

	/**
	 * The text reads value/max, for example 3/10. Each setter rebuilds it, so the text always
	 * matches both fields.
	 */
	private void updateLabel() {
		this.label.setText(this.value + "/" + this.max);
	}

	public final void release() {
	}

	public final void setValue(final int value) {
		this.value = value;
		this.updateLabel();
	}

	public final void setPainter(final ProgressPainter sourcePainter) {
		this.sourcePainter = sourcePainter;
	}

	/**
	 * Once fetched, the painter is kept, so a bar keeps it until setPainter replaces it.
	 */
	public final void paintContent(final Renderer renderer, final int offsetX, final int offsetY) {
		if (this.sourcePainter == null) {
			SkinRegistry.getInstance();
			this.sourcePainter = SkinRegistry.getProgressPainter();
		}
		this.sourcePainter.paintProgress(renderer, this.prepareTextRenderer(), this.value,
				this.max, offsetX, offsetY, this.getWidth(), this.getHeight());
	}

	public final void setMax(final int max) {
		this.max = max;
		this.updateLabel();
	}

}
