/*
 * Holds one reward row: id, display state, texts, bonus bundle and the ready and claimed flags. It
 * is filled by RewardPacketHandler.readReward, painted by RewardItemRenderer and claimed through
 * ClaimAction.
 */
package com.ralbero.gate.reward;

public final class RewardRecord {
	private long id;
	/**
	 * Defaults to 1, which RewardItemRenderer draws with icons[0].
	 */
	private byte state = 1;
	private String title;
	private String description;
	private String subtitle;
	private RewardBundle bonuses;
	private boolean claimed;
	private boolean ready;

	public final RewardBundle getBonuses() {
		return bonuses;
	}

	public final void setState(byte state) {
		this.state = state;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setBonuses(RewardBundle bonuses) {
		this.bonuses = bonuses;
	}

	// copies everything except the claimed flag; items are shared, not cloned
	public final void copyTo(RewardRecord out) {
		out.id = id;
		out.state = state;
		out.title = title;
		out.description = description;
		out.subtitle = subtitle;

		// out gets its own bundle, so a later release of this record, which clears and drops this
		// record's bundle, leaves out's amounts and item list in place.
		out.bonuses = new RewardBundle();
		out.bonuses.setExp(bonuses.getExp());
		out.bonuses.setStamina(bonuses.getStamina());
		out.bonuses.setHonor(bonuses.getHonor());
		out.bonuses.setGameMoney(bonuses.getGameMoney());
		out.bonuses.setRealMoney(bonuses.getRealMoney());

		for (int i = 0; i < bonuses.getItems().size(); ++i) {
			out.bonuses.addItem((RewardEntry) bonuses.getItems().elementAt(i));
		}

		out.ready = ready;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setReady(boolean ready) {
		this.ready = ready;
	}

	public final long getId() {
		return id;
	}

	public final void setDescription(String descripton) {
		this.description = descripton;
	}

	public final void setClaimed(boolean claimed) {
		this.claimed = claimed;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final boolean isReady() {
		return ready;
	}

	public final boolean isClaimed() {
		return claimed;
	}

	public final byte getState() {
		return state;
	}

	public final String getTitle() {
		return title;
	}

	public final String getDescription() {
		return description;
	}

	public final void release() {
		// A second call does nothing, because bonuses is null after the first.
		if (bonuses != null) {
			bonuses.clearItems();
			bonuses = null;
		}
	}
}
