/*
 * Singleton holding the quest list, the tracked (current) quest and two status counts.
 * Quest.setStatus calls back into setCurrent and recountQuests, so a status change updates
 * tracking and counts at once. Quests are identified by id. addQuest either appends a new quest or
 * copies its status onto the stored one, and removeQuest and clear dispose of the quests they
 * drop.
 */
package com.ralbero.quest.model;

import java.util.Vector;

public final class QuestManager {
	private static QuestManager instance = new QuestManager();
	private Quest current = null;
	private Vector<Quest> quests = new Vector<>();
	private int mainCount = 0;
	private int branchCount = 0;

	public static QuestManager getInstance() {
		return instance;
	}

	/**
	 * Returns the first quest in list order whose category matches, or any category when given -1,
	 * and whose status is one of the listed statuses; returns null if none matches.
	 */
	private Quest findQuest(byte category, byte[] statuses) {
		for (int j = 0; j < this.quests.size(); j++) {
			Quest quest = this.quests.elementAt(j);
			if ((quest.getCategory() == category) || (category == -1))
				for (int k = 0; k < statuses.length; k++)
					if (quest.getStatus() == statuses[k])
						return quest;
		}
		return null;
	}

	private QuestManager() {
	}

	/**
	 * mainCount counts status 1 and branchCount counts status 2 or 3. Other statuses are in
	 * neither count. Quest.setStatus calls it too, so a status change counts at once.
	 */
	void recountQuests() {
		this.mainCount = 0;
		this.branchCount = 0;

		for (int j = 0; j < this.quests.size(); j++) {
			Quest quest = this.quests.get(j);
			if (quest.getStatus() == 1) {
				this.mainCount += 1;
			} else if ((quest.getStatus() == 2) || (quest.getStatus() == 3)) {
				this.branchCount += 1;
			}

		}

	}

	/**
	 * Linear scan; returns the first quest with the id, or null.
	 */
	public final Quest getQuestById(int id) {
		Quest quest;
		for (int j = 0; j < this.quests.size(); j++) {
			quest = this.quests.get(j);
			if (quest.getId() == id) {
				return quest;
			}
		}

		quest = null;
		return quest;
	}

	/**
	 * A quest whose id is already stored is not added. Only its status is copied onto the stored
	 * object, through setStatus, which recounts; the new object's other fields are dropped.
	 */
	public final void addQuest(Quest quest) {
		Quest existing = getQuestById(quest.getId());

		if (existing == null) {
			this.quests.add(quest);
			recountQuests();
			System.out.println("  create questvo: put to queue");
		} else if (existing.getStatus() != quest.getStatus()) {
			existing.setStatus(quest.getStatus());
			System.out.println("  create questvo: update status");
		}
	}

	// Unless forced, category priority decides whether the tracked quest is replaced.
	public final void setCurrent(Quest quest, boolean force) {
		// Uses the stored instance for the id, so current points at the object held in the list.
		Quest existing = getQuestById(quest.getId());
		if (existing != null)
			quest = existing;
		// A lower category number takes over from a higher one. For example, a category 2 quest
		// replaces a tracked category 3 quest, but category 1 replaces category 2 only when that
		// quest's status is not 3. Category 4 never replaces, and a quest with a category outside
		// 1 to 4 always replaces.
		if ((this.current == null) || (force)) {
			this.current = quest;
		} else if (quest.getCategory() == 1) {
			if (this.current.getCategory() == 1) {
				;
			} else if (this.current.getCategory() == 2) {
				if (this.current.getStatus() != 3)
					this.current = quest;
			} else if ((this.current.getCategory() == 3) || (this.current.getCategory() == 4))
				this.current = quest;
		} else if (quest.getCategory() == 2) {
			if (this.current.getCategory() == 1) {
				;
			} else if (this.current.getCategory() == 2) {
				;
			} else if ((this.current.getCategory() == 3) || (this.current.getCategory() == 4))
				this.current = quest;
		} else if (quest.getCategory() == 3) {
			if (this.current.getCategory() == 1) {
				;
			} else if (this.current.getCategory() == 2) {
				;
			} else if (this.current.getCategory() == 3) {
				;
			} else if (this.current.getCategory() == 4)
				this.current = quest;
		} else if (quest.getCategory() == 4) {
			if (this.current.getCategory() == 1) {
				;
			} else if (this.current.getCategory() == 2) {
				;
			} else if (this.current.getCategory() == 3) {
				;
			} else if (this.current.getCategory() == 4) {
				;
			}

		} else {
			this.current = quest;
		}

	}

	/**
	 * Removes from the front, disposing each quest, then clears tracking and sets both counts to
	 * 0.
	 */
	public final void clear() {
		while (this.quests.size() > 0) {
			Quest quest = this.quests.remove(0);
			quest.dispose();
		}
		this.current = null;
		recountQuests();
	}

	/**
	 * Removes only the first quest with the id. Tracking is cleared whenever the id matches
	 * current, even if no stored quest matched.
	 */
	public final void removeQuest(int id) {
		for (int j = 0; j < this.quests.size(); j++) {
			Quest quest = this.quests.get(j);
			if (quest.getId() == id) {
				this.quests.removeElementAt(j);
				quest.dispose();
				break;
			}
		}

		if ((this.current != null) && (id == this.current.getId())) {
			this.current = null;
		}
		recountQuests();
	}

	public final Quest getCurrent() {
		return this.current;
	}

	/**
	 * Returns the live vector, and direct changes to it skip recountQuests.
	 */
	public final Vector<Quest> getQuests() {
		return this.quests;
	}

	public final int getMainCount() {
		return this.mainCount;
	}

	public final int getBranchCount() {
		return this.branchCount;
	}

	// Tracks the first match by status (3, then 2, then 1), trying categories in a fixed order.
	public final void selectCurrent() {
		this.current = findQuest((byte) 1, new byte[] { 3 });

		if (this.current == null)
			this.current = findQuest((byte) 2, new byte[] { 3 });
		if (this.current == null)
			this.current = findQuest((byte) 3, new byte[] { 3 });
		if (this.current == null)
			this.current = findQuest((byte) 4, new byte[] { 3 });
		// Category -1 catches status 3 quests whose category is outside 1 to 4.
		if (this.current == null)
			this.current = findQuest((byte) -1, new byte[] { 3 });
		// For in-progress quests, category 2 is checked before category 1.
		if (this.current == null)
			this.current = findQuest((byte) 2, new byte[] { 2 });
		if (this.current == null)
			this.current = findQuest((byte) 1, new byte[] { 2 });
		if (this.current == null)
			this.current = findQuest((byte) 3, new byte[] { 2 });
		if (this.current == null)
			this.current = findQuest((byte) 4, new byte[] { 2 });
		if (this.current == null)
			this.current = findQuest((byte) -1, new byte[] { 2 });
		if (this.current == null)
			this.current = findQuest((byte) 1, new byte[] { 1 });
		if (this.current == null)
			this.current = findQuest((byte) 2, new byte[] { 1 });
		if (this.current == null)
			this.current = findQuest((byte) 3, new byte[] { 1 });
		if (this.current == null)
			this.current = findQuest((byte) 4, new byte[] { 1 });
		if (this.current == null)
			this.current = findQuest((byte) -1, new byte[] { 1 });
		// new byte[1] is {0}, so this falls back to the first category 1 quest with status 0; if
		// there is none, current stays null.
		if (this.current == null)
			this.current = findQuest((byte) 1, new byte[1]);
	}
}
