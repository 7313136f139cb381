/*
 * Holds guild-war state that setters fill in: signup and war flags, two countdowns, personal and
 * guild figures, three roster vectors of WarRosterEntry and two of PlayerCard. setSignupSeconds
 * and setWarSeconds both write one shared timestamp. buildStatusLabel subtracts the whole seconds
 * elapsed since that timestamp to show a countdown in a single reused cursor. Type 2 uses signedUp
 * and signupSeconds, type 3 uses warSeconds, and any other type shows an empty text. release
 * empties every vector, releasing each element, and then frees the label.
 */
package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import java.util.Vector;

public final class GuildWarState {
	private byte type;

	private boolean signedUp = false;

	private boolean canSacrifice;

	private boolean joinedWar = false;

	/**
	 * Seconds left as of timestamp; the value is not decremented in place.
	 */
	private int signupSeconds;

	private int warSeconds;

	private int personalGold;

	private int personalRank;

	private int guildScore;

	private int legionWins;

	private int personalScore;

	private int personalWins;

	private int remainingLives;

	private int remainingHp;

	private int guildRank;

	private int personalPrestige;

	private int guildPrestige;

	private int guildGold;

	private Vector rankingList;

	private Vector cardList;

	private Vector guildList;

	private Vector memberList;

	private Vector teamList;

	private Cursor statusLabel;

	/**
	 * Wall-clock milliseconds from whichever of the two countdown setters ran last. Setting either
	 * countdown restarts the elapsed time for both.
	 */
	private long timestamp;

	public GuildWarState() {
		guildList = new Vector();

		this.memberList = new Vector();

		this.teamList = new Vector();

		this.rankingList = new Vector();

		this.cardList = new Vector();

		this.statusLabel = DefaultPlatform.getDefault().createText("");
	}

	/**
	 * Gives zero-padded H:M:S with hours not capped, and "0" for zero or negative input. For
	 * example, 3725 gives "01:02:05" and 90000 gives "25:00:00".
	 */
	private static String formatTime(long seconds) {
		String ret;
		if (seconds <= 0L) {
			ret = "0";
		} else {
			long hour = seconds / 3600L;

			long minute = seconds % 3600L / 60L;

			long second = seconds % 3600L % 60L;

			if (hour == 0L)
				hour = 0L;
			if (minute == 0L)
				minute = 0L;
			if (second == 0L)
				second = 0L;
			ret = String.format(
					"%s:%s:%s",
					new Object[] { hour < 10L ? "0" + hour : "" + hour, minute < 10L ? "0" + minute : "" + minute, second < 10L ? "0" + second : "" + second });
		}

		return ret;
	}

	public void setPersonalWins(int personalWins) {
		this.personalWins = personalWins;
	}

	public void setRemainingLives(int remainingLives) {
		this.remainingLives = remainingLives;
	}

	public void setPersonalPrestige(int personalPrestige) {
		this.personalPrestige = personalPrestige;
	}

	/**
	 * @param signedUp
	 *            the signedUp to set
	 */
	public void setSignedUp(boolean signedUp) {
		this.signedUp = signedUp;
	}

	public void setWarSeconds(int warSeconds) {
		this.timestamp = System.currentTimeMillis();
		this.warSeconds = warSeconds;
	}

	public void setType(byte type) {
		this.type = type;
	}

	/**
	 * @param joinedWar
	 *            the joinedWar to set
	 */
	public void setJoinedWar(boolean joinedWar) {
		this.joinedWar = joinedWar;
	}

	public void setGuildScore(int guildScore) {
		this.guildScore = guildScore;
	}

	public void setCanSacrifice(boolean canSacrifice) {
		this.canSacrifice = canSacrifice;
	}

	public void setLegionWins(int legionWins) {
		this.legionWins = legionWins;
	}

	public void setPersonalScore(int personalScore) {
		this.personalScore = personalScore;
	}

	public void setPersonalRank(int personalRank) {
		this.personalRank = personalRank;
	}

	public void setRemainingHp(int remainingHp) {
		this.remainingHp = remainingHp;
	}

	public byte getType() {
		return this.type;
	}

	/**
	 * @return the joinedWar
	 */
	public boolean isJoinedWar() {
		return this.joinedWar;
	}

	public int getGuildScore() {
		return this.guildScore;
	}

	public void setPersonalGold(int personalGold) {
		this.personalGold = personalGold;
	}

	public boolean canSacrifice() {
		return this.canSacrifice;
	}

	/**
	 * @return the personalRank
	 */
	public int getPersonalRank() {
		return this.personalRank;
	}

	public int getLegionWins() {
		return this.legionWins;
	}

	public int getPersonalScore() {
		return this.personalScore;
	}

	public int getPersonalWins() {
		return this.personalWins;
	}

	public int getRemainingLives() {
		return this.remainingLives;
	}

	public int getRemainingHp() {
		return this.remainingHp;
	}

	public int getPersonalPrestige() {
		return this.personalPrestige;
	}

	public void setSignupSeconds(int signupSeconds) {
		this.timestamp = System.currentTimeMillis();
		this.signupSeconds = signupSeconds;
	}

	/**
	 * 0 selects the guild list, 1 the member list and 2 the team list; any other value returns
	 * null. Each call returns the live field, so changes made by the caller alter this state.
	 */
	public Vector getListByType(byte type) {
		Vector ret = null;

		switch (type) {
		case 0:
			ret = this.guildList;
			break;
		case 1:
			ret = this.memberList;
			break;
		case 2:
			ret = this.teamList;
		}

		return ret;
	}

	/**
	 * @return the guildRank
	 */
	public int getGuildRank() {
		return this.guildRank;
	}

	/**
	 * @return the signedUp
	 */
	public boolean isSignedUp() {
		return this.signedUp;
	}

	public int getPersonalGold() {
		return this.personalGold;
	}

	public void setGuildPrestige(int guildPrestige) {
		this.guildPrestige = guildPrestige;
	}

	public int getGuildPrestige() {
		return this.guildPrestige;
	}

	public int getGuildGold() {
		return this.guildGold;
	}

	public void setGuildGold(int guildGold) {
		this.guildGold = guildGold;
	}

	public Vector getRankingList() {
		return this.rankingList;
	}

	public Vector getCardList() {
		return this.cardList;
	}

	public void setGuildRank(int guildRank) {
		this.guildRank = guildRank;
	}

	/**
	 * Elapsed time is truncated to whole seconds. With signupSeconds = 120 set 30.5 s ago, 120 −
	 * 30 = 90 shows "00:01:30", and at 120 s or later the ended text appears. The same cursor
	 * comes back on every call, so each call overwrites what earlier callers hold.
	 */
	public Cursor buildStatusLabel() {
		if (this.type == 2) {
			if (this.signedUp) {
				long lastTime = this.signupSeconds - (System.currentTimeMillis() - this.timestamp) / 1000L;
				if (lastTime <= 0L)
					this.statusLabel.setText("报名已结束");
				else
					this.statusLabel.setText(formatTime(this.signupSeconds - (System.currentTimeMillis() - this.timestamp) / 1000L));
			} else {
				this.statusLabel.setText("未报名");
			}
		} else if (this.type == 3) {
			long lastTime = this.warSeconds - (System.currentTimeMillis() - this.timestamp) / 1000L;
			if (lastTime <= 0L)
				this.statusLabel.setText("公会战已结束");
			else {
				this.statusLabel.setText(formatTime(this.warSeconds - (System.currentTimeMillis() - this.timestamp) / 1000L));
			}
		} else {
			this.statusLabel.setText("");
		}

		return this.statusLabel;
	}

	/**
	 * Each loop removes index 0 until the vector is empty and casts the element by list: roster
	 * vectors to WarRosterEntry, ranking and card vectors to PlayerCard. An element of another
	 * type throws ClassCastException.
	 */
	public void release() {
		while (this.guildList.size() > 0) {
			((WarRosterEntry) this.guildList.remove(0)).release();
		}
		while (this.memberList.size() > 0) {
			((WarRosterEntry) this.memberList.remove(0)).release();
		}
		while (this.teamList.size() > 0) {
			((WarRosterEntry) this.teamList.remove(0)).release();
		}
		while (this.rankingList.size() > 0) {
			((PlayerCard) this.rankingList.remove(0)).release();
		}
		while (this.cardList.size() > 0) {
			((PlayerCard) this.cardList.remove(0)).release();
		}
		this.statusLabel.release();
	}
}
