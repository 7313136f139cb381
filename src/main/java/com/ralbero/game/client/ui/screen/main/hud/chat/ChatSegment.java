/*
 * Holds one piece of a message body: plain (type 0), link (type 1) or colored (type 2), with
 * colors and event/extra values taken from tag attributes. Its drawn text lives in a platform
 * cursor set by show, while setText only stores a value, and setType(1) creates the LinkRegion
 * that ChatMessage.render fills in.
 */
package com.ralbero.game.client.ui.screen.main.hud.chat;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class ChatSegment {
	private String text = null;
	private String extra;
	private byte type;
	private int baseColor = 0xffcc66;
	private int highlightColor = 0xffffff;
	private Cursor label;
	private LinkRegion links;

	{
		label = DefaultPlatform.getDefault().createCursor();
	}

	public final LinkRegion getLinkRegion() {
		return links;
	}

	public final void setType(byte type) {
		this.type = type;
		if (type == 1) {
			links = new LinkRegion();
		}
	}

	public final byte getType() {
		return type;
	}

	public final void setBaseColor(int baseColor) {
		this.baseColor = baseColor;
	}

	public final int getBaseColor() {
		return baseColor;
	}

	public final void setHighlightColor(int highlightColor) {
		this.highlightColor = highlightColor;
	}

	public final int getHighlightColor() {
		return highlightColor;
	}

	public final void setText(String text_) {
		text = text_;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	public final void show(String text_) {
		System.out.println(text_);
		label.setText(text_);
	}

	public final Cursor getLabel() {
		return label;
	}

	public final void dispose() {
		label.dispose();
		label = null;
	}
}
