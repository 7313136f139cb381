/*
 * Holds one matrix participant's id, name, rank and level, plus platform cursors: one glyph per
 * name character and three title glyphs chosen by the leader flag. The glyph arrays own those
 * cursors. setName and setLeader release the old ones before creating new ones, and
 * releaseGlyphs() frees them all. RoleSlotRenderer reads the rank to pick an icon and draws both
 * glyph arrays as vertical columns.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class MatrixRole
{
    private int roleId;
    private String name;
    /**
     * Null until setName receives a non-empty name.
     */
    private Cursor[] nameGlyphs;
    /**
     * Used as a 1-based index into MatrixPanel.roleIcons, so it must be 1 to 4.
     */
    private byte rank;
    private short level;
    private boolean leader;
    /**
     * Always length 3; its entries stay null until setLeader is called.
     */
    private Cursor[] titleGlyphs;
    
    public MatrixRole(){
        this.titleGlyphs = new Cursor[3];
    }
    
    /**
     * The arrays keep their length after this, but every entry is null.
     */
    public final void releaseGlyphs() {
        if (this.nameGlyphs != null) {
            for (int i = 0; i < this.nameGlyphs.length; ++i) {
                if (this.nameGlyphs[i] != null) {
                    this.nameGlyphs[i].release();
                    this.nameGlyphs[i] = null;
                }
            }
        }
        for (int i = 0; i < this.titleGlyphs.length; ++i) {
            if (this.titleGlyphs[i] != null) {
                this.titleGlyphs[i].release();
                this.titleGlyphs[i] = null;
            }
        }
    }
    
    public final void setRank(final byte rank) {
        this.rank = rank;
    }
    
    public final void setRoleId(final int roleId) {
        this.roleId = roleId;
    }
    
    public final void setName(final String name) {
        this.name = name;
        // A null name throws NullPointerException here. An empty name is stored, but the old
        // glyphs stay, so "Ann" followed by "" still leaves three glyphs.
        if (name.length() == 0) {
            return;
        }
        if (this.nameGlyphs != null) {
            for (int i = 0; i < this.nameGlyphs.length; ++i) {
                if (this.nameGlyphs[i] != null) {
                    this.nameGlyphs[i].release();
                    this.nameGlyphs[i] = null;
                }
            }
        }
        // one glyph per character, drawn vertically
        this.nameGlyphs = new Cursor[this.name.length()];
        for (int i = 0; i < this.nameGlyphs.length; ++i) {
            // Each character becomes its own cursor so the renderer can stack them one per line.
            this.nameGlyphs[i] = DefaultPlatform.getDefault().createCursor(new StringBuilder().append(this.name.charAt(i)).toString());
        }
    }
    
    public final void setLevel(final short level) {
        this.level = level;
    }
    
    public final void setLeader(final boolean leader) {
        this.leader = leader;
        // Releasing first lets repeated calls replace the glyphs rather than hold extra cursors.
        for (int i = 0; i < this.titleGlyphs.length; ++i) {
            if (this.titleGlyphs[i] != null) {
                this.titleGlyphs[i].release();
                this.titleGlyphs[i] = null;
            }
        }
        // Both branches share the third glyph; only the first two differ.
        if (this.leader) {
            this.titleGlyphs[0] = DefaultPlatform.getDefault().createCursor("\u534f");
            this.titleGlyphs[1] = DefaultPlatform.getDefault().createCursor("\u52a9");
            this.titleGlyphs[2] = DefaultPlatform.getDefault().createCursor("\u8005");
        }
        else {
            this.titleGlyphs[0] = DefaultPlatform.getDefault().createCursor("\u53c2");
            this.titleGlyphs[1] = DefaultPlatform.getDefault().createCursor("\u4e0e");
            this.titleGlyphs[2] = DefaultPlatform.getDefault().createCursor("\u8005");
        }
    }
    
    public final int getRoleId() {
        return this.roleId;
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final byte getRank() {
        return this.rank;
    }
    
    public final Cursor[] getNameGlyphs() {
        return this.nameGlyphs;
    }
    
    public final Cursor[] getTitleGlyphs() {
        return this.titleGlyphs;
    }
}
