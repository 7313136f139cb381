/*
 * Holds one scrolling announcement: its text, the rendered text object built from it, its width in
 * pixels and its current horizontal offset. setText rebuilds the rendered text, and dispose frees
 * it.
 */
package com.ralbero.announce;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class AnnounceEntry {
	public final Cursor getTexture() {
		return this.texture;
	}
	
	
	public final void setWidth(int width) {
		this.width = width;
	}	
	public final void setText(String text) {
		this.text = text;
		
		this.texture = DefaultPlatform.getDefault().createText(this.text);
	}
	public final int getWidth() {
		return this.width;
	}
	public final void setOffsetX(int offset) {
		this.offsetX = offset;
	}
	public final int getOffsetX() {
		return this.offsetX;
	}
	
	private String text;
	private Cursor texture;
	private int width;
	private int offsetX;
	private int timer;
	

	/**
	 * The reference is cleared after disposing, so a second call does nothing.
	 */
	public final void dispose() {
		if (this.texture != null) {
			this.texture.dispose();
			this.texture = null;
		}
	}	
	public final void resetTimer() {
		this.timer = 0;
	}
}
