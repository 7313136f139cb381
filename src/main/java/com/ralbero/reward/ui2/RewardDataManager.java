/*
 * Lazily created singleton for reward data. getDisposables returns the live Vector of
 * ResourceGroup entries that ActivityRewardPanel builds rows from, and releaseAll drains it.
 * getInstance has no synchronization, so it expects calls from one thread.
 */
package com.ralbero.reward.ui2;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

public final class RewardDataManager {
	private int currentPage = 0;
	private Cursor titleText = DefaultPlatform.getDefault().createText("");
	private Vector entries = new Vector();
	private int totalCount = 0;
	private Cursor emptyText = DefaultPlatform.getDefault().createText("");

	private Vector rewardList = new Vector();
	private Vector rankList = new Vector();
	private Vector pendingList = new Vector();
	private Vector disposables = new Vector();

	private RewardDataManager() {
	}

	static private RewardDataManager instance;

	public static RewardDataManager getInstance() {
		if (instance == null) {
			instance = new RewardDataManager();
		}
		return instance;
	}

	public final void releaseAll() {
		// Removes from the front until the Vector is empty, releasing each entry once; an empty
		// list does nothing.
		while (disposables.size() > 0) {
			ResourceGroup group = (ResourceGroup) disposables.remove(0);
			group.release();
		}
	}

	public final Vector getDisposables() {
		return disposables;
	}

}
