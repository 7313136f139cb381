/*
 * One reward entry: a kind code, a display label and a count. getIcon maps kinds 1 to 5 to fixed
 * icon images, with kinds 3 and 5 sharing the same file. It passes any other kind to ImageCache
 * together with the items icon folder.
 */
package com.ralbero.southerngate.challenge;

import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Texture;
import com.ralbero.cache.ResourceCache;

public final class RewardItem {
    private int kind;
    private String label;
    private int count;
    private byte tier;

    public RewardItem(int kind, String label, int count) {
        this.kind = kind;
        this.label = label;
        this.count = count;
    }

    public final Texture getIcon() {
        // Each call goes back to the resource cache; RewardItemRenderer calls this three times per
        // paint.
        if (this.kind == 1) {
            return ResourceCache.getInstance().loadImage("/images/fw/icon_realmoney.png");
        } else if (this.kind == 2) {
            return ResourceCache.getInstance().loadImage("/images/fw/icon_gamemoney.png");
        } else if (this.kind == 3) {
            return ResourceCache.getInstance().loadImage("/images/fw/icon_ghostmoney.png");
        } else if (this.kind == 4) {
            return ResourceCache.getInstance().loadImage("/images/fw/icon_hornor.png");
        } else if (this.kind == 5) {
            return ResourceCache.getInstance().loadImage("/images/fw/icon_ghostmoney.png");
        } else {
            return ImageCache.getInstance().getImage("/images/ui/icons/items", this.kind, 888888);
        }
    }

    public final String getLabel() {
        return this.label;
    }

    public final byte getTier() {
        return this.tier;
    }

    public final int getCount() {
        return this.count;
    }
}
