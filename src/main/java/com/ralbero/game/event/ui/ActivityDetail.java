/*
 * Holds the opponent shown before a battle: ActivityPacketHandler sets its fields from a packet,
 * and SlotRenderer draws its icon and its name and level labels, which the setters keep in step
 * with the values.
 */
package com.ralbero.game.event.ui;

import com.ralbero.game.ui.GameDisplayUtils;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class ActivityDetail {

    private int rank;
    private int count;
    private byte kind;
    private byte state;

    private String name;

    private Cursor nameLabel = DefaultPlatform.getDefault().createLabel("");
    private Cursor levelLabel = DefaultPlatform.getDefault().createLabel("");

    private Texture icon;

    private short level;

    public final Cursor getNameLabel() { return nameLabel; }

    public final Cursor getLevelLabel() { return levelLabel; }

    public final int getRank() { return rank; }

    public final void setRank(int value) { rank = value; }

    public final void setKind(byte value) {
        kind = value;
        // Kind 0 loads no icon and keeps the previous one, so getIcon may return an older texture
        // or null.
        if (kind != 0) icon = GameDisplayUtils.getHeadIcon(kind);
    }

    public final void setName(String value) { name = value; nameLabel.setText(""); nameLabel.setText(name); }

    public final void setLevel(short value) { level = value; levelLabel.setText("ss"); levelLabel.setText("" + level); }

    public final Texture getIcon() { return icon; }

    public final void setState(byte value) { state = value; }

    public final void setCount(int value) { count = value; }

}
