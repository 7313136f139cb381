/*
 * Holds the state of one refine item: prices, rates, limits, a container for its cost and a list
 * of RefineEntry objects. Beyond getters and setters, its only logic is clearing the entries.
 * Other classes read the price or stone count for the dialogs' messages, use enabled to gate
 * sending, and match ids against successRate.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.ui.Container;
import java.util.Vector;

public final class RefineData {
	private byte tier;
	private byte maxTier;
	private int baseCost;
	private int price;
	private int stoneCount;
	private String name;
	/**
	 * RefineSlotBuilder reads this container's position and height to place the slot effects just
	 * below it.
	 */
	private Container costItem;
	private short limit;
	private byte successRate;
	private byte bonusRate;
	private int maxAttempts;
	/**
	 * Holds RefineEntry objects. getEntries returns this same Vector, so callers that add or
	 * remove through it change this item directly.
	 */
	private Vector entries = new Vector();
	private boolean ready;
	private byte minLevel;
	private boolean visible = true;
	/**
	 * OrderSendListener clears this flag when it sends a request, which blocks further sends for
	 * this item until it is set back to true.
	 */
	private boolean enabled = true;
	private boolean unlocked = true;

	public final byte getTier() {
		return this.tier;
	}

	public final void setTier(byte tier) {
		this.tier = tier;
	}

	public final void setBaseCost(int baseCost) {
		this.baseCost = baseCost;
	}

	public final void setCostItem(Container costItem) {
		this.costItem = costItem;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setLimit(short limit) {
		this.limit = limit;
	}

	public final void setReady(boolean ready) {
		this.ready = ready;
	}

	public final Container getCostItem() {
		return this.costItem;
	}

	public final void setMaxTier(byte maxTier) {
		this.maxTier = maxTier;
	}

	public final void setPrice(int price) {
		this.price = price;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final byte getSuccessRate() {
		return this.successRate;
	}

	public final void setSuccessRate(byte successRate) {
		this.successRate = successRate;
	}

	public final void setMaxAttempts(int maxAttempts) {
		this.maxAttempts = maxAttempts;
	}

	public final byte getBonusRate() {
		return this.bonusRate;
	}

	public final void setBonusRate(byte bonusRate) {
		this.bonusRate = bonusRate;
	}

	public final void setStoneCount(int stoneCount) {
		this.stoneCount = stoneCount;
	}

	public final void setMinLevel(byte minLevel) {
		this.minLevel = minLevel;
	}

	public final boolean isReady() {
		return this.ready;
	}

	public final int getPrice() {
		return this.price;
	}

	public final int getMaxAttempts() {
		return this.maxAttempts;
	}

	public final Vector getEntries() {
		return this.entries;
	}

	public final int getStoneCount() {
		return this.stoneCount;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Empties the list from the front and calls resetVisual on each removed entry so its ItemCard
	 * is refreshed. An empty list does nothing, and an element that is not a RefineEntry throws
	 * ClassCastException.
	 */
	public final void clearEntries() {
		while(this.entries.size() > 0) {
			((RefineEntry)this.entries.remove(0)).resetVisual();
		}

	}
}
