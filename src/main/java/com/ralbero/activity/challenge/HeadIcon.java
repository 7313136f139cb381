/*
 * Holds a portrait icon id with its name, level, quality and type. Only the name is mirrored into
 * a label; getIcon looks the texture up in ImageCache by iconId on every call.
 */
package com.ralbero.activity.challenge;

import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class HeadIcon {
    private int iconId;
    private byte quality;
    private short level;
    private String name;
    private Cursor nameText = DefaultPlatform.getDefault().createLabel("");
    private byte type;

    public final Texture getIcon() {
        return ImageCache.getInstance().getImage("/images/ui/icons/heads/buttons", iconId, 888888);
    }

    public final void setType(final byte type) {
        this.type = type;
    }

    public final void setIconId(final int iconId) {
        this.iconId = iconId;
    }

    public final void setName(final String name) {
        this.name = name;
        nameText.setText(this.name);
    }

    public final void setLevel(final short level) {
        this.level = level;
    }

    public final Cursor getNameText() {
        return nameText;
    }

    public final void setQuality(final byte quality) {
        this.quality = quality;
    }

    public final void dispose() {
        nameText.dispose();
        // After dispose the label is null, so setName throws a NullPointerException and
        // getNameText returns null. Call dispose only when the object is finished with.
        nameText = null;
    }

}
