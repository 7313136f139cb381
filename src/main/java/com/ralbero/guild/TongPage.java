/*
 * Holds the state of the guild page: member rows, applicant rows, details, title and notice
 * labels, list and goods state, resources and funds. Network or UI code fills the vectors and
 * setters. Row painters read values such as getGuildFundsText, getLevel and getRanking each frame.
 * dispose tears everything down, releasing each element's text cursors before dropping it.
 */
package com.ralbero.guild;

import java.util.Iterator;
import java.util.Vector;

public final class TongPage extends GuildStatsPanel {

    private String editedNotice;
    private String guildFundsText;
    private int myContribution;
	private int guildFunds;
    private ListState listState = new ListState();
    private GoodsList goodsList = new GoodsList();
    private ItemListContainer resources = new ItemListContainer();
    private Vector memberEntries = new Vector();
    private TongStats stats = new TongStats();
    private Vector labels2 = new Vector();
    private Vector details = new Vector();
    private Vector applicants = new Vector();
    private Vector noticeLabels = new Vector();

    /**
     * Calls the parent teardown first, then empties each vector from the front, calling each
     * element's own release method; an element of the wrong type would throw ClassCastException.
     */
    @Override
    public final void dispose() {
        super.dispose();

        // remove(0) both takes and drops the element, so the loop ends when the vector is empty
        // and no released entry stays reachable.
        while (this.memberEntries.size() > 0) {
            ((TongMemberEntry) this.memberEntries.remove(0)).clear();
        }

        while (this.labels2.size() > 0) {
            ((TongTitleLabel) this.labels2.remove(0)).clearTitleText();
        }

        while (this.details.size() > 0) {
            ((GuildDetail) this.details.remove(0)).clearTexts();
        }

        while (this.applicants.size() > 0) {
            ((TongListEntry) this.applicants.remove(0)).clear();
        }

        while (this.noticeLabels.size() > 0) {
            ((TongNoticeLabels) this.noticeLabels.remove(0)).clearTexts();
        }

        listState.flush();
        goodsList.removeAll();
        resources.clearItems();
    }

    /**
     * Replaces the vector outright. dispose clears whichever vector is held at that time, and the
     * earlier one is not released here.
     */
    public final void setApplicants(Vector applicants) {
        this.applicants = applicants;
    }

    /**
     * Linear scan that returns the first member with a matching id, or null if none matches or the
     * list is empty.
     */
    public final TongMemberEntry findMemberEntry(int id) {
        Iterator iterator = this.memberEntries.iterator();

        TongMemberEntry entry;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            entry = (TongMemberEntry) iterator.next();
        } while (entry.getId() != id);

        return entry;
    }

    public final void setEditedNotice(String editedNotice) {
        this.editedNotice = editedNotice;
    }

    /**
     * Funds above 10000 are shown in units of 10000, truncated, e.g. 25000 gives "2" and 10000
     * itself stays "10000". The raw amount is kept for getGuildFunds.
     */
    public final void setGuildFunds(int funds) {
    	guildFunds = funds;
    	if(guildFunds > 10000) {
    		guildFundsText = (guildFunds / 10000) + "";
    	} else {
    		guildFundsText = ""+guildFunds;
    	}
    	
    }

    public final void setMyContribution(int myContribution) {
        this.myContribution = myContribution;
    }

    public final String getEditedNotice() {
        return this.editedNotice;
    }

    public final String getGuildFundsText() {
        return this.guildFundsText;
    }

    public final int getMyContribution() {
        return this.myContribution;
    }

    /**
     * The getters return the live vectors, so callers add or remove entries directly.
     */
    public final Vector getMemberEntries() {
        return this.memberEntries;
    }

    public final TongStats getStats() {
        return this.stats;
    }

    public final Vector getLabels() {
        return this.labels2;
    }

    public final Vector getDetails() {
        return this.details;
    }

    public final Vector getApplicants() {
        return this.applicants;
    }

    public final Vector getNoticeLabels() {
        return this.noticeLabels;
    }

    public final ListState getListState() {
        return this.listState;
    }

    public final GoodsList getGoodsList() {
        return this.goodsList;
    }

	public final int getGuildFunds() {
		return guildFunds;
	}

	public final ItemListContainer getResources() {
		return resources;
	}
	
	
}
