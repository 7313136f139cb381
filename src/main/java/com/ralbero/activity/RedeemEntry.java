/*
 * Holds the five texts of one redeem offer as Cursor objects created empty and changed in place by
 * the setters. RedeemCodePanel copies the label and prompt text once when it builds its widgets,
 * so later changes to those two do not reach an open panel. The item name, description and hint
 * are read by their painters on each paint, so changes to them show on the next paint.
 */
package com.ralbero.activity;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class RedeemEntry {
	/**
	 * Copied into the button text.
	 */
	private Cursor label;
	/**
	 * Copied into the text field as its starting text.
	 */
	private Cursor prompt;
	private Cursor itemName;
	private Cursor description;
	private Cursor hint;

	public RedeemEntry() {
        this.label = DefaultPlatform.getDefault().createCursor("");
        this.prompt = DefaultPlatform.getDefault().createCursor("");
        this.itemName = DefaultPlatform.getDefault().createCursor("");
        this.description = DefaultPlatform.getDefault().createCursor("");
        this.hint = DefaultPlatform.getDefault().createCursor("");
    }

	public final Cursor getLabel() {
        return this.label;
    }

	public final void setLabel(final String label) {
        this.label.setText(label);
    }

	public final Cursor getPrompt() {
        return this.prompt;
    }

	public final void setPrompt(final String prompt) {
        this.prompt.setText(prompt);
    }

	public final Cursor getItemName() {
        return this.itemName;
    }

	public final void setItemName(final String itemName) {
        this.itemName.setText(itemName);
    }

	public final Cursor getDescription() {
        return this.description;
    }

	public final void setDescription(final String description) {
        this.description.setText(description);
    }

	public final Cursor getHint() {
        return this.hint;
    }

	public final void setHint(final String hint) {
        this.hint.setText(hint);
    }
}
