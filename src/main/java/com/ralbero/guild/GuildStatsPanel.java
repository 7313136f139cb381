/*
 * Holds one guild's summary as a table row. Most setters store a value and write its text into a
 * fixed slot of a six-Cursor array, which getValues hands out as the row's cells. Guild id, rank
 * and notice are stored without a cell. dispose releases and clears the cells.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.RowData;

/** 公会详细信息数据对象。 */
public class GuildStatsPanel implements RowData {
    private int guildId;

    private String guildName;

    private int rank;

    private String leaderName;

    private short level;

    private short memberCount;

    private short capacity;

    private long funds;

    private int ranking;

    private String notice;

    /**
     * Cell order: 0 ranking, 1 name, 2 leader, 3 level, 4 members/capacity, 5 funds; getValues
     * returns this array itself, so the cells change in place.
     */
    private Cursor[] labels = new Cursor[] {
            DefaultPlatform.getDefault().createCursor(""), DefaultPlatform.getDefault().createCursor(""),
            DefaultPlatform.getDefault().createCursor(""), DefaultPlatform.getDefault().createCursor(""),
            DefaultPlatform.getDefault().createCursor(""), DefaultPlatform.getDefault().createCursor(""), };

    /**
     * Releases each cell and nulls its slot; setters that write a cell would then hit a null, so
     * this ends the object's use.
     */
    public void dispose() {
        if (labels != null) {
            for (int i = 0; i < labels.length; i++) {
                if (labels[i] != null) {
                    labels[i].release();
                    labels[i] = null;
                }
            }

        }
    }

    public final void setGuildId(final int guildId1) {
        this.guildId = guildId1;
    }

    public final void setFunds(final long funds1) {
        this.funds = funds1;
        // Funds appear as the plain long value, e.g. 120000 gives "120000".
        labels[5].setText(this.funds + "");
    }

    public final void setGuildName(String guildName1) {
        this.guildName = guildName1;
        labels[1].setText(this.guildName);
    }

    public final void setLevel(final short level1) {
        this.level = level1;
        labels[3].setText(this.level + "");
    }

    public final void setRank(final int rank1) {
        this.rank = rank1;
    }

    public final void setLeaderName(final String leaderName1) {
        this.leaderName = leaderName1;
        labels[2].setText(this.leaderName);
    }

    public final void setMemberCount(final short memberCount1) {
        this.memberCount = memberCount1;
        // setMemberCount and setCapacity both rebuild cell 4 from the two fields, so the final
        // text does not depend on call order: setCapacity(50) then setMemberCount(12) gives
        // "12/50". A side not yet set shows as 0.
        labels[4].setText(this.memberCount + "/" + capacity);
    }

    @Override
    public final Object[] getValues() {
        return labels;
    }

    public final int getGuildId() {
        return this.guildId;
    }

    public final void setRanking(final int ranking1) {
        this.ranking = ranking1;
        labels[0].setText(ranking1 + "");
    }

    public final void setNotice(final String notice1) {
        this.notice = notice1;
    }

    public final void setCapacity(final short capacity1) {
        this.capacity = capacity1;
        labels[4].setText(memberCount + "/" + capacity1);
    }

    public final String getGuildName() {
        return this.guildName;
    }

    public final String getLeaderName() {
        return this.leaderName;
    }

    public final short getLevel() {
        return this.level;
    }

    public final short getMemberCount() {
        return this.memberCount;
    }

    public final short getCapacity() {
        return this.capacity;
    }

    public final long getFunds() {
        return this.funds;
    }

    public final int getRanking() {
        return this.ranking;
    }

    public final String getNotice() {
        return this.notice;
    }

}
