package com.ralbero.ui;

import com.ralbero.e.render.TextFieldPainter;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.EditableText;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

/**
 * Editable text widget painted by a TextFieldPainter, with an optional placeholder and a change
 * callback.
 */
public final class TextField extends Widget implements EditableText {
    TextFieldPainter painter;
    boolean enabled;
    int scrollOffset;

    private int textColor;
    private int valueColor;
    private int hintColor;
    private int labelColor;
    private boolean highlighted;
    private StringCallback changeListener;
    private Texture texture;
    private Alignment alignment;
    private Cursor value;
    private Cursor placeholderText;

    public TextField() {
    	this.alignment = Alignment.LEFT;
    	this.textColor = 0x0B161C;
    	enabled = true;
    	highlighted = false;
    	texture = null;
    	scrollOffset = 0;
    	// value stays non-null until release; getText and setTextSilently depend on it.
    	value = DefaultPlatform.getDefault().createCursor("");
    	valueColor = 0xF7F3E8;
    	hintColor = 0x93979A;
    	placeholderText = null;
    	labelColor = 0xC8C7C4;
    	super.setInteractive(true);
    	super.setWidgetListener(new TextFieldListener(this));
    }

    /**
     * Deleting resources.
     */
    public final void release() {
        // Fields are set to null after dispose, so a second call does nothing. Text getters and
        // setters must not be used afterwards.
        if(value != null) {
		    value.dispose();
		    value = null;
	    }
	    if(placeholderText != null) {
	        placeholderText.dispose();
	        placeholderText = null;
	    }
    }

    /**
     * Setting the offset for scrolling
     * @param scrollOffset Scroll offset
     */
    public final void setScrollOffset(final int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    /**
     * Set the field coordinates and size; the height is at least 50.
     * @param x X coordinate
     * @param y Y coordinate
     * @param width Width
     * @param height Height
     */
    public final void setBounds(final int x, final int y, final int width, final int height) {
        super.setBounds(x, y, width, height < 50 ? 50 : height);
    }

    /**
     * Set the field painter.
     * @param painter Field painter.
     */
    public final void setPainter(final TextFieldPainter painter) {
        this.painter = painter;
    }

    /**
     * Set text change interceptor
     * @param changeListener Text change interceptor
     */
    public final void setChangeListener(final StringCallback changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Set the text alignment.
     * @param alignment Text alignment
     */
    public final void setAlignment(final Alignment alignment) {
    	this.alignment = alignment;
	}

    /**
     * Drawing field content.
     * @param renderer graphics
     * @param x Screen coordinate X
     * @param y Screen coordinate Y
     */
    public final void paintContent(final Renderer renderer, final int x, final int y) {
        // Falls back to the skin's text field painter on the first paint.
        if(painter == null) {
            SkinRegistry.getInstance();
            painter = SkinRegistry.getTextFieldPainter();
        }

        painter.paintTextField(renderer, texture,
            prepareTextRenderer(), labelColor, value,
            valueColor, placeholderText, hintColor, x, y, getWidth(), getHeight(),
            alignment, highlighted);
    }

    /**
     * Set texture
     * @param texture Texture
     */
    public final void setTexture(final Texture texture) {
        this.texture = texture;
    }

    /**
     * Fires changeListener after the change and passes the previous text; setTextSilently changes
     * the text without notifying.
     */
    public final void submit(final String text) {
        // Read before setTextSilently so the callback receives the old value.
        String originalText = getText();
        setTextSilently(text);
        if(changeListener != null) {
		    changeListener.onTextChanged(this, originalText);
	    }
    }

    /** As EditableText: the field's value, which the input dialog starts from; the label is Widget's text. */
    public final String getText() {
        return value.toString();
    }

    public final void setTextSilently(final String text) {
    	this.value.setText(text);
	}

	/**
	 * Set the default text.
	 * @param text Default text
	 */
	public final void setPlaceholder(final String text) {
		Cursor previous = placeholderText;
		placeholderText = DefaultPlatform.getDefault().createCursor(text);
		if(previous != null) {
			previous.dispose();
		}
	}

	/**
	 * Disabling Input
	 */
	public final void disableInput() {
		enabled = false;
	}
}
