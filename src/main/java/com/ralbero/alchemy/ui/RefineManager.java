/*
 * Acts as the single shared store for the refine screen: the list of RefineData items, the
 * selected id, and two flags written by the dialogs' checkboxes and cancel buttons. Both dialogs
 * read the selected id when they build their message.
 */
package com.ralbero.alchemy.ui;

import java.util.Vector;

public final class RefineManager {
	private Vector refineItems = new Vector();
	private boolean suppressPrompt;
	private int selectedId = 0;
	private boolean processing;
	private static RefineManager instance = new RefineManager();

	private RefineManager() {
	}
	public static RefineManager getInstance(){
		if (instance == null) {
			instance = new RefineManager();
		}
		return instance;
	}
	/**
	 * Searches the list in order, matching id against each item's getSuccessRate value. It returns
	 * the first match, or null when nothing matches or the list is empty.
	 */
	public final RefineData findItemById(int id){
		for (int i = 0; i < this.refineItems.size(); i++) {
			if (((RefineData)this.refineItems.get(i)).getSuccessRate() == id) {
				return (RefineData)this.refineItems.get(i);
			}
		}
		return null;
	}
	public final void setSuppressPrompt(boolean suppressPrompt) {
		this.suppressPrompt = suppressPrompt;
	}

	/**
	 * Removes items from the front and clears each one's entries, leaving the list empty.
	 */
	public final void clearItems() {
		while(this.refineItems.size() > 0) {
			((RefineData)this.refineItems.remove(0)).clearEntries();
		}

	}

 	public final void setSelectedId(int id) {
		this.selectedId = id;
	}

	public final void setProcessing(boolean processing) {
		this.processing = processing;
	}

	public final Vector getRefineItems() {
		return this.refineItems;
	}

	public final int getSelectedId() {
		return this.selectedId;
	}

	public final boolean isSuppressPrompt() {
		return this.suppressPrompt;
	}

	public final boolean isProcessing() {
		return this.processing;
	}
}
