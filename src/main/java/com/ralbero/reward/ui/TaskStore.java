/*
 * Process-wide cache for the activity screens, reached through a lazily created singleton. It
 * keeps the task list as a Vector that callers edit in place. It also keeps five ObjectStacks
 * keyed by activity id, one per model type that the packet handler fills. Each getter checks
 * contains before get and returns null for an unknown id. Each put overwrites any earlier entry
 * for that id.
 */
package com.ralbero.reward.ui;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ObjectStack;

import java.util.Vector;

/**
 * 本地缓存
 */
public final class TaskStore {

	private static TaskStore instance;

	/**
	 * Returned directly by getTasks, so the handler clears and refills this same Vector.
	 */
	private Vector tasks = new Vector();

	private ObjectStack typeMap = DefaultPlatform.getDefault().createObjectStack();

	private ObjectStack bonusMap = DefaultPlatform.getDefault().createObjectStack();

	private ObjectStack prizeMap = DefaultPlatform.getDefault().createObjectStack();

	private ObjectStack stageMap = DefaultPlatform.getDefault().createObjectStack();

	private ObjectStack setMap = DefaultPlatform.getDefault().createObjectStack();

	private TaskStore() {
		super();
	}

	public static TaskStore getInstance() {
		if (instance == null) {
			instance = new TaskStore();
		}
		return instance;
	}
	
	/**
	 * Returns null when nothing is cached for id; the other getters follow the same
	 * contains-then-get pattern.
	 */
	public final TitleEntry getType(int id) {
		TitleEntry model = null;
		if(typeMap.contains(id)) {
			model = (TitleEntry)typeMap.get(id);
		}
		return model;
	}
	
	public final void putType(int id, TitleEntry model) {
		typeMap.put(id, model);
	}

	public final void putBonus(int id, DescriptionEntry model) {
		bonusMap.put(id, model);
	}

	public final void putPrize(int id, TwoLineEntry model) {
		prizeMap.put(id, model);
	}

	public final void putStage(int id, CategoryItem model) {
		stageMap.put(id, model);
	}

	public final void putSet(int id, TabItem model) {
		setMap.put(id, model);
	}

	public final DescriptionEntry getBonus(int id) {
		DescriptionEntry model = null;
		if(bonusMap.contains(id)) {
			model = (DescriptionEntry)bonusMap.get(id);
		}
		return model;
	}

	public final Vector getTasks() {
		return tasks;
	}

	public final TwoLineEntry getPrize(int id) {
		TwoLineEntry model = null;
		if(prizeMap.contains(id)) {
			model = (TwoLineEntry)prizeMap.get(id);
		}
		return model;
	}

	public final CategoryItem getStage(int id) {
		CategoryItem model = null;
		if(stageMap.contains(id)) {
			model = (CategoryItem)stageMap.get(id);
		}
		return model;
	}

	public final TabItem getSet(int id) {
		TabItem model = null;
		if(setMap.contains(id)) {
			model = (TabItem)setMap.get(id);
		}
		return model;
	}
}
