/*
 * Plain holder for one role's name, level, job and appearance. DeleteRoleDialog reads its level
 * when it builds the delete request. The job is 3 until setJob is called, and it selects both
 * icons: getIcon looks it up in the attributes body image set through ImageCache, and getJobIcon
 * goes through GameDisplayUtils.getHeadIcon.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Texture;

public final class RoleData {
    private String name;
    private int level;
    private short appearance;
    private byte job = (byte) 3;

    public final String getName() {
        return this.name;
    }

    public final void setJob(byte b) {
        this.job = b;
    }

    public final void setLevel(int i) {
        this.level = i;
    }

    public final void setName(String string) {
        this.name = string;
    }

    public final void setAppearance(short s) {
        this.appearance = s;
    }

    public final int getLevel() {
        return this.level;
    }

    public final byte getJob() {
        return this.job;
    }

    public final short getAppearance() {
        return this.appearance;
    }

    public final Texture getIcon() {
        return ImageCache.getInstance().getImage("/images/ui/icons/bodies/attributes", this.job, 888888);
    }

    public final Texture getJobIcon() {
        return GameDisplayUtils.getHeadIcon(this.job);
    }
}
