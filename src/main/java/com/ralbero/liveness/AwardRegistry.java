/*
 * Process-wide store for the award feature, created eagerly. It holds the award and reward vectors
 * that AwardPacketHandler refills and AwardScreen reads, plus the current group and round. The
 * vectors are returned by reference, so callers edit the shared lists directly.
 */
package com.ralbero.liveness;

import com.ralbero.cache.ResourceCache;

import java.util.Iterator;
import java.util.Vector;

public final class AwardRegistry
{
	private Vector awards = new Vector(); // com.ralbero.liveness.AwardItem
	private Vector rewards = new Vector(); // com.ralbero.liveness.RewardItem
	private short requiredLevel;
	private static AwardRegistry instance  = new AwardRegistry();
	private int currentGroup;
	private int currentRound;

	private AwardRegistry()
	{
	}

	public static AwardRegistry getInstance()
	{
		return instance;
	}

	/**
	 * Linear search that returns the first award with a matching id, or null if none matches.
	 */
	public AwardItem findAward(int id) {
		for (Iterator i = this.awards.iterator(); i.hasNext(); ) {
			AwardItem item = (AwardItem)i.next();
			if (item.getId() == id) {
				return item;
			}
		}
		return null;
	}

	public void setRequiredLevel(short requiredLevel) {
		this.requiredLevel = requiredLevel;
	}

	/**
	 * Removes from the front until empty, so each entry is disposed once, and an empty list is a
	 * no-op.
	 */
	public void clear() {
		while (this.awards.size() > 0)
		{
			((AwardItem)this.awards.remove(0)).dispose();
		}

		while (this.rewards.size() > 0)
		{
			((RewardItem)this.rewards.remove(0)).dispose();
		}
	}

	public void setCurrentGroup(int currentGroup) {
		this.currentGroup = currentGroup;
	}

	public short getRequiredLevel() {
		return this.requiredLevel;
	}

	public void setCurrentRound(int currentRound) {
		this.currentRound = currentRound;
	}

	public Vector getAwards() {
		return this.awards;
	}

	public Vector getRewards() {
		return this.rewards;
	}

	public int getCurrentGroup() {
		return this.currentGroup;
	}
	public com.ralbero.platform.Cursor getKeyLabel()
	{
		// Looks up a cached page keyed as "group/round"; e.g. group 3 and round 12 give the key
		// "3/12".
		com.ralbero.platform.Cursor result = ResourceCache.getInstance().loadPage(new StringBuilder().append(this.currentGroup).append("/").append(this.currentRound).toString());
		return result;
	}
	public int getCurrentRound() {
		return this.currentRound;
	}
}
