/*
 * Stand-in for the UC game SDK's feature switches passed with the game parameters (the SDK itself
 * can't be had): whether the SDK's own pay history and logout entries are enabled.
 */
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	private final boolean payHistoryEnabled;
	private final boolean logoutEnabled;

	public FeatureSwitch(boolean payHistoryEnabled, boolean logoutEnabled) {
		this.payHistoryEnabled = payHistoryEnabled;
		this.logoutEnabled = logoutEnabled;
	}
}
