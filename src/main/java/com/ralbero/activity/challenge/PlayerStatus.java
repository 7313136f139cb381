/*
 * Holds one status record: counts, points, level, VIP values, a title, a description and a list of
 * items. Each setter that has a label (title, description, points and vip) rewrites that label's
 * text straight away, so the labels always show the last value set. Labels are created with empty
 * text, so they stay blank until their setter runs. Values without a label are only stored.
 */
package com.ralbero.activity.challenge;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

public final class PlayerStatus {
    private byte kind;
    private int total;
    private int maxCount;
    private int count;
    private short points;
    private byte vipLevel;
    private String title;
    private String description;
    /**
     * getItems hands out this same Vector, so callers add to and read the live list.
     */
    private Vector items = new Vector();
    private Cursor pointsLabel =DefaultPlatform.getDefault().createLabel("");
    private Cursor titleLabel = DefaultPlatform.getDefault().createLabel("");
    private Cursor descriptionLabel =DefaultPlatform.getDefault().createLabel("");
    private Cursor vipLabel = DefaultPlatform.getDefault().createLabel("");
    private short level;
    private boolean flag;
    private byte vip;

    public final int getCount() {
        return count;
    }

    public final void setKind(byte kind) {
        this.kind = kind;
    }

    public final void setCount(final int count) {
        this.count = count;
    }

    public final void setTitle(final String title) {
        this.title = title;
        titleLabel.setText(this.title);
    }

    public final void setPoints(final short points) {
        this.points = points;
        // The short is turned into its decimal text, so 120 points shows as "120".
        pointsLabel.setText(this.points + "");
    }

    public final void setFlag(final boolean flag) {
        this.flag = flag;
    }

    public final short getPoints() {
        return points;
    }

    public final void setVipLevel(final byte vipLevel) {
        this.vipLevel = vipLevel;
    }

    public final void setMaxCount(final int maxCount) {
        this.maxCount = maxCount;
    }

    public final void setDescription(final String description) {
        this.description = description;
        descriptionLabel.setText(this.description);
    }

    public final void setLevelValue(final short level) {
        this.level = level;
    }

    public final int getTotal() {
        return total;
    }

    public final void setVip(final byte vip) {
        this.vip = vip;
        // For example, setVip(3) sets the message to "升级到VIP3可直接完美收获". vipLevel is kept apart from
        // this field and does not change the message.
        String str = "升级到VIP" + this.vip + "可直接完美收获";
        vipLabel.setText(str);
    }

    public final void setTotal(final int total) {
        this.total = total;
    }

    public final short getLevel() {
        return level;
    }

    public final Vector getItems() {
        return items;
    }

    public final Cursor getPointsLabel() {
        return pointsLabel;
    }

    public final Cursor getTitleLabel() {
        return titleLabel;
    }

    public final Cursor getDescriptionLabel() {
        return descriptionLabel;
    }

    public final boolean isFlag() {
        return flag;
    }

}
