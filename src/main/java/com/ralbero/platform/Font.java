package com.ralbero.platform;

/**
 * Name, style and size are fixed by the constructor. Subclasses supply text measurement and
 * line height.
 */
public abstract class Font {
    private int size;
    private String name = "Serif";

    public Font(String name, int style, int size) {
        this.name = name;
        this.size = size;
        this.style = style;
    }

    public abstract int measureText(String text);

    public final int stringWidth(String text) { return measureText(text); }

    public abstract int measureWrapped(String text, int i);

    public final String getName() {
        return this.name;
    }

    public abstract int getLineHeight();

    public final int getStyle() {
        return this.style;
    }

    public final int getSize() {
        return this.size;
    }

    private int style;
}
