/*
 * Mutable holder for one String; text is null until setText runs.
 */
package com.ralbero.guild;

public final class StringHolder
{
    private String text;
    
    public final String getText() {
        return this.text;
    }
    
    public final void setText(final String str) {
        this.text = str;
    }
}
