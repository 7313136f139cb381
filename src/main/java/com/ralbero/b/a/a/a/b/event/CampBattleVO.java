/*
 * Holds the client's snapshot of one camp-battle activity: both camp rosters, battle records,
 * top-kill entries, the local player's win and reward counters, camp scores and remaining time.
 * CampBattleHandler fills it through the setters and changes the Vectors returned by the getters
 * in place, so the getters hand out the live lists rather than copies. setActivitySurplusTime
 * keeps timeString in step with the seconds value. reset empties every list and calls resetText or
 * clearText on each removed entry.
 */
package com.ralbero.b.a.a.a.b.event;

import java.util.Vector;

public final class CampBattleVO {
	/**
	 * Top-kill CampBattlePlayerVO entries. setActivityKillPeoples swaps in a whole new Vector, so
	 * a reference obtained earlier can point at a replaced list.
	 */
	private Vector activityKillPeoples = new Vector();
	private String activityDescription;
	private String activityTitle;
	private int activitySurplusTime;
	private short myMaxWinningStreakCount;
	private short myCurrentKillPeopleCount;
	private short myWinningCount;
	private short myLoserCount;
	
	private int havedGetReputation;
	private int havedGetGameMoney;
	private int havedGetGameSoulMoney;
	
	private boolean inFightingScene;
	private boolean inStimulateScene;
	private int stimulateNeedRealMoney;
	
	private short submergeScore;
	private short skyshatterScore;
	
	/**
	 * Fraction taken from the server's short divided by 10000, so 2500 gives 0.25.
	 */
	private double stimulatePromoteOdds;
	
	/**
	 * Roster Vectors of CampBattlePlayerVO. This class has no setter for them, so they are only
	 * emptied by reset and never replaced.
	 */
	private Vector submergePlayers = new Vector();
	private Vector skyshatterPlayers = new Vector();
	/**
	 * Holds PlayerNameHolder records, not CampBattlePlayerVO.
	 */
	private Vector fightedResults = new Vector();
	
	/**
	 * Formatted hours:minutes:seconds form of activitySurplusTime; it stays null until the setter
	 * first runs.
	 */
	private String timeString;
	
	public final Vector getActivityKillPeoples() {
		return activityKillPeoples;
	}

	/**
	 * @param stimulatePromoteOdds the stimulatePromoteOdds to set
	 */
	public void setStimulatePromoteOdds(double stimulatePromoteOdds) {
		this.stimulatePromoteOdds = stimulatePromoteOdds;
	}

	/**
	 * @param activitySurplusTime the activitySurplusTime to set
	 */
	public void setActivitySurplusTime(int activitySurplusTime) {
		// Splits the seconds into two-digit hours, minutes and seconds joined by colons, so 3725
		// gives "01:02:05" and 0 gives "00:00:00". Hours are not capped, so 360000 gives
		// "100:00:00". A negative value fails every > 0 test and yields "00:00:00", while the raw
		// field keeps the negative number.
		this.activitySurplusTime = activitySurplusTime;
		StringBuffer t = new StringBuffer();
		
		if (activitySurplusTime / 3600 > 0) {
			if (activitySurplusTime / 3600 >= 10) {
				t.append(activitySurplusTime / 3600 + ":");
			} else {
				t.append("0" + activitySurplusTime / 3600 + ":");
			}
		} else {
			t.append("00:");
		}
		
		// Minutes come from the remainder after whole hours; for 3725 the remainder is 125, and
		// 125 / 60 = 2.
		if ((activitySurplusTime % 3600) / 60 > 0) {
			if ((activitySurplusTime % 3600) / 60 >=10) {
				t.append(activitySurplusTime % 3600 / 60 + ":");
			} else {
				t.append("0" + activitySurplusTime % 3600 / 60 + ":");
			}
		} else {
			t.append("00:");
		}
		
		if ((activitySurplusTime % 3600) % 60 > 0) {
			if ((activitySurplusTime % 3600) % 60 >=10) {
				t.append(activitySurplusTime % 3600 % 60);
			} else {
				t.append("0" + activitySurplusTime % 3600 % 60);
			}
		} else {
			t.append("00");
		}
		
		timeString = t.toString();
	}

	/**
	 * @param activityTitle the activityTitle to set
	 */
	public void setActivityTitle(String activityTitle) {
		this.activityTitle = activityTitle;
	}

	/**
	 * @param activityKillPeoples the activityKillPeoples to set
	 */
	public void setActivityKillPeoples(Vector activityKillPeoples) {
		this.activityKillPeoples = activityKillPeoples;
	}

	/**
	 * @param inFightingScene the inFightingScene to set
	 */
	public void setInFightingScene(boolean inFightingScene) {
		this.inFightingScene = inFightingScene;
	}

	/**
	 * @return the activitySurplusTime
	 */
	public final int getActivitySurplusTime() {
		return activitySurplusTime;
	}

	/**
	 * @param activityDescription the activityDescription to set
	 */
	public void setActivityDescription(String activityDescription) {
		this.activityDescription = activityDescription;
	}
	
	/**
	 * @param inStimulateScene the inStimulateScene to set
	 */
	public void setInStimulateScene(boolean inStimulateScene) {
		this.inStimulateScene = inStimulateScene;
	}

	/**
	 * @param havedGetGameMoney the havedGetGameMoney to set
	 */
	public void setHavedGetGameMoney(int havedGetGameMoney) {
		this.havedGetGameMoney = havedGetGameMoney;
	}

	/**
	 * @param myLoserCount the myLoserCount to set
	 */
	public void setMyLoserCount(short myLoserCount) {
		this.myLoserCount = myLoserCount;
	}

	/**
	 * @return the fightedResults
	 */
	public final Vector getFightedResults() {
		return fightedResults;
	}

	/**
	 * @param havedGetGameSoulMoney the havedGetGameSoulMoney to set
	 */
	public void setHavedGetGameSoulMoney(int havedGetGameSoulMoney) {
		this.havedGetGameSoulMoney = havedGetGameSoulMoney;
	}

	/**
	 * @param myMaxWinningStreakCount the myMaxWinningStreakCount to set
	 */
	public void setMyMaxWinningStreakCount(short myMaxWinningStreakCount) {
		this.myMaxWinningStreakCount = myMaxWinningStreakCount;
	}

	/**
	 * @return the havedGetGameMoney
	 */
	public final int getHavedGetGameMoney() {
		return havedGetGameMoney;
	}

	/**
	 * @param havedGetReputation the havedGetReputation to set
	 */
	public void setHavedGetReputation(int havedGetReputation) {
		this.havedGetReputation = havedGetReputation;
	}

	/**
	 * @param myWinningCount the myWinningCount to set
	 */
	public void setMyWinningCount(short myWinningCount) {
		this.myWinningCount = myWinningCount;
	}

	/**
	 * @return the havedGetGameSoulMoney
	 */
	public final int getHavedGetGameSoulMoney() {
		return havedGetGameSoulMoney;
	}

	/**
	 * @param stimulateNeedRealMoney the stimulateNeedRealMoney to set
	 */
	public void setStimulateNeedRealMoney(int stimulateNeedRealMoney) {
		this.stimulateNeedRealMoney = stimulateNeedRealMoney;
	}

	/**
	 * @param skyshatterScore the skyshatterScore to set
	 */
	public void setSkyshatterScore(short skyshatterScore) {
		this.skyshatterScore = skyshatterScore;
	}

	/**
	 * @param submergeScore the submergeScore to set
	 */
	public void setSubmergeScore(short submergeScore) {
		this.submergeScore = submergeScore;
	}

	/**
	 * @return the havedGetReputation
	 */
	public final int getHavedGetReputation() {
		return havedGetReputation;
	}

	/**
	 * @param myCurrentKillPeopleCount the myCurrentKillPeopleCount to set
	 */
	public void setMyCurrentKillPeopleCount(short myCurrentKillPeopleCount) {
		this.myCurrentKillPeopleCount = myCurrentKillPeopleCount;
	}

	/**
	 * @return the myCurrentKillPeopleCount
	 */
	public final short getMyCurrentKillPeopleCount() {
		return myCurrentKillPeopleCount;
	}

	/**
	 * @return the myLoserCount
	 */
	public final short getMyLoserCount() {
		return myLoserCount;
	}

	/**
	 * @return the myMaxWinningStreakCount
	 */
	public final short getMyMaxWinningStreakCount() {
		return myMaxWinningStreakCount;
	}

	/**
	 * @return the myWinningCount
	 */
	public final short getMyWinningCount() {
		return myWinningCount;
	}

	/**
	 * @return the skyshatterPlayers
	 */
	public final Vector getSkyshatterPlayers() {
		return skyshatterPlayers;
	}

	/**
	 * @return the skyshatterScore
	 */
	public final short getSkyshatterScore() {
		return skyshatterScore;
	}

	/**
	 * @return the stimulateNeedRealMoney
	 */
	public final int getStimulateNeedRealMoney() {
		return stimulateNeedRealMoney;
	}

	/**
	 * @return the stimulatePromoteOdds
	 */
	public final double getStimulatePromoteOdds() {
		return stimulatePromoteOdds;
	}

	/**
	 * @return the submergePlayers
	 */
	public final Vector getSubmergePlayers() {
		return submergePlayers;
	}

	/**
	 * @return the submergeScore
	 */
	public final short getSubmergeScore() {
		return submergeScore;
	}

	/**
	 * @return the timeString
	 */
	public final String getTimeString() {
		return timeString;
	}

	/**
	 * @return the inFightingScene
	 */
	public final boolean isInFightingScene() {
		return inFightingScene;
	}
	
	/**
	 * Empties the four lists from the front, calling resetText on each player VO and clearText on
	 * each record holder as it is removed. The Vector objects themselves stay the same, so anyone
	 * holding them sees empty lists. Counters, scores and strings are left unchanged.
	 */
	public final void reset() {
		while (submergePlayers.size() > 0) {
			CampBattlePlayerVO vo = (CampBattlePlayerVO) submergePlayers.remove(0);
			vo.resetText();
		}
		while (skyshatterPlayers.size() > 0) {
			CampBattlePlayerVO vo = (CampBattlePlayerVO) skyshatterPlayers.remove(0);
			vo.resetText();
		}
		while (activityKillPeoples.size() > 0) {
			CampBattlePlayerVO vo = (CampBattlePlayerVO) activityKillPeoples.remove(0);
			vo.resetText();
		}
		while (fightedResults.size() > 0) {
			PlayerNameHolder holder = (PlayerNameHolder) fightedResults.remove(0);
			holder.clearText();
		}
	}

	/**
	 * Includes every value except the description and title; the Vectors print through their own
	 * toString.
	 */
	@Override
	public String toString() {
		return "CampBattleVO [activitySurplusTime=" + activitySurplusTime
				+ ", myMaxWinningStreakCount=" + myMaxWinningStreakCount
				+ ", myCurrentKillPeopleCount=" + myCurrentKillPeopleCount
				+ ", myWinningCount=" + myWinningCount + ", myLoserCount="
				+ myLoserCount + ", havedGetReputation=" + havedGetReputation
				+ ", havedGetGameMoney=" + havedGetGameMoney
				+ ", havedGetGameSoulMoney=" + havedGetGameSoulMoney
				+ ", inFightingScene=" + inFightingScene + ", inStimulateScene="
				+ inStimulateScene + ", stimulateNeedRealMoney="
				+ stimulateNeedRealMoney + ", submergeScore=" + submergeScore
				+ ", skyshatterScore=" + skyshatterScore
				+ ", stimulatePromoteOdds=" + stimulatePromoteOdds
				+ ", submergePlayers=" + submergePlayers
				+ ", skyshatterPlayers=" + skyshatterPlayers
				+ ", fightedResults=" + fightedResults
				+ ", activityKillPeoples=" + activityKillPeoples
				+ ", timeString=" + timeString + "]";
	}

}
