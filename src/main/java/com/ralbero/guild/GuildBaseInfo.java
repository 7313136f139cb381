/*
 * Holds a guild's detailed fields together with four Cursor labels created from the default
 * platform. Setters store values, and setMemberCount and setLevel also rewrite their labels; the
 * other two labels keep fixed text. dispose releases the labels and ends the object's use.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

/** 公会详细信息数据对象。 */
public final class GuildBaseInfo {

    private String name;

    private String announcement;

    private short buildScale;

    private short memberCount;

    private short capacity;

    private int upgradeCost;

    private short score;

    private String upgradeRoles;

    private int contribution;

    private short level;

    /**
     * Text follows setMemberCount and stays empty until the first call.
     */
    private Cursor memberCountLabel = DefaultPlatform.getDefault().createCursor("");

    /**
     * Fixed caption that no setter changes, unlike the member count and level labels.
     */
    private Cursor buildScaleLabel = DefaultPlatform.getDefault().createCursor("建筑规模");

    private Cursor capacityLabel = DefaultPlatform.getDefault().createCursor("人口上限");

    /**
     * Text follows setLevel, e.g. level 5 gives "5级"; empty until the first call.
     */
    private Cursor levelLabel = DefaultPlatform.getDefault().createCursor("");

    public final Cursor getMemberCountLabel() {
        return this.memberCountLabel;
    }

    public final void setUpgradeCost(final int upgradeCost1) {
        this.upgradeCost = upgradeCost1;
    }

    public final void setName(final String name1) {
        this.name = name1;
    }

    public final void setBuildScale(final short buildScale1) {
        this.buildScale = buildScale1;
    }

    public final Cursor getLevelLabel() {
        return this.levelLabel;
    }

    public final void setContribution(final int contribution1) {
        this.contribution = contribution1;
    }

    public final void setAnnouncement(final String announcement1) {
        this.announcement = announcement1;
    }

    public final void setMemberCount(final short memberCount1) {
        this.memberCount = memberCount1;
        // The label is updated in place, e.g. 25 gives "25人", so a caller already holding it from
        // getMemberCountLabel sees the new text.
        memberCountLabel.setText(this.memberCount + "人");
    }

    public final Cursor getBuildScaleLabel() {
        return this.buildScaleLabel;
    }

    public final void setUpgradeRoles(final String upgradeRoles1) {
        this.upgradeRoles = upgradeRoles1;
    }

    public final void setCapacity(final short capacity1) {
        this.capacity = capacity1;
    }

    public final Cursor getCapacityLabel() {
        return this.capacityLabel;
    }

    public final void setScore(final short score1) {
        this.score = score1;
    }

    /**
     * Cleanup is only the label cursors; the plain fields need none.
     */
    public final void dispose() {
        this.disposeLabels();
    }

    public final void setLevel(final short level1) {
        this.level = level1;
        levelLabel.setText(this.level + "级");
    }

    /**
     * Releases each label that is not null. The fields keep their references, so the labels must
     * not be used after this call.
     */
    public final void disposeLabels() {
        if (buildScaleLabel != null) {
            buildScaleLabel.release();
        }
        if (capacityLabel != null) {
            capacityLabel.release();
        }
        if (levelLabel != null) {
            levelLabel.release();
        }
        if (memberCountLabel != null) {
            memberCountLabel.release();
        }
    }

    public final String getName() {
        return this.name;
    }

    public final String getAnnouncement() {
        return this.announcement;
    }

    public final short getBuildScale() {
        return this.buildScale;
    }

    public final short getMemberCount() {
        return this.memberCount;
    }

    public final short getCapacity() {
        return this.capacity;
    }

    public final int getUpgradeCost() {
        return this.upgradeCost;
    }

    public final String getUpgradeRoles() {
        return this.upgradeRoles;
    }

    public final short getLevel() {
        return this.level;
    }

}
