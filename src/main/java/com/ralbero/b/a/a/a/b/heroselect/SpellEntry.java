/*
 * Holds one spell's rank, id, name, cooldown and description, and keeps a platform text label in
 * step with the name for display. The icon is looked up by spell id on each call. dispose frees
 * the label, after which getNameLabel returns null and setSpellName throws a NullPointerException.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.cache.ResourceCache;

public final class SpellEntry {
    private int rank;
    private int spellId;
    private String spellName;
    private short cooldown;
    private String spellDesc;
    private Cursor nameLabel;

    public SpellEntry() {
        this.nameLabel = DefaultPlatform.getDefault().createText("");
    }

    public final Cursor getNameLabel() {
        return this.nameLabel;
    }

    public final void setRank(final int rank) {
        this.rank = rank;
    }

    public final void setSpellName(final String spellName) {
        this.spellName = spellName;
        // The label text is updated along with the field so the displayed name always matches
        // spellName.
        this.nameLabel.setText(spellName);
    }

    public final void setCooldown(final short cooldown) {
        this.cooldown = cooldown;
    }

    public final Texture getIcon() {
        // The path is built from spellId on each call, so it reflects the latest setSpellId;
        // ResourceCache decides whether the image is loaded again.
        return ResourceCache.getInstance().loadImage("/images/ui/icons/spells/" + this.spellId + ".png");
    }

    public final void setSpellId(final int spellId) {
        this.spellId = spellId;
    }

    public final void setSpellDesc(final String spellDesc) {
        this.spellDesc = spellDesc;
    }

    public final void dispose() {
        this.nameLabel.dispose();
        this.nameLabel = null;
    }
}
