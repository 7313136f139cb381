/*
 * Result of one cleared stage, filled through setters and read by PassScreen,
 * PassAnimationRenderer and ClaimRewardAction. Setters for displayed values also rewrite a
 * matching text label. The label getters return those label objects themselves, so PassScreen
 * draws them directly. dispose clears every reward and disposes all six labels, so it must run
 * only once nothing draws them; PassScreen.cancel calls it.
 */
package com.ralbero.battle.pass;

import com.ralbero.game.client.screens.modules.features.reward.RewardItem;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

public class PassData {
    private int stageId;
    private int goldGain;
    private int expGain;
    private int bonusGain;
    private int rank;
    private byte lootFlag;
    private int kills;
    private int durationSeconds;
    private int maxTurns;
    private byte grade;
    private byte difficulty = 0;
    /**
     * RewardItem entries in the order they were added; a non-empty list makes the result screen
     * open the chest dialog.
     */
    private Vector rewards = new Vector();
    private Cursor difficultyLabel = DefaultPlatform.getDefault().createTextLabel();
    private Cursor goldLabel = DefaultPlatform.getDefault().createTextLabel();
    private Cursor expLabel = DefaultPlatform.getDefault().createTextLabel();
    private Cursor bonusLabel = DefaultPlatform.getDefault().createTextLabel();
    private Cursor killsLabel = DefaultPlatform.getDefault().createTextLabel();
    private Cursor durationLabel = DefaultPlatform.getDefault().createTextLabel();

    public Cursor getDifficultyLabel() { return this.difficultyLabel; }

    /**
     * Splits milliseconds into hours, minutes and seconds, pads each value below 10 with a zero
     * and drops leading zero units. 65000 gives minutes 01 and seconds 05; 3725000 gives 01, 02
     * and 05 with all three units.
     */
    public String formatDuration(long millis) {
        long totalSeconds = millis / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 3600L % 60L;
        String hourStr = hours < 10L ? "0" + hours : "" + hours;
        String minuteStr = minutes < 10L ? "0" + minutes : "" + minutes;
        String secondStr = seconds < 10L ? "0" + seconds : "" + seconds;
        return hours == 0L && minutes == 0L ? String.format("%s秒", secondStr) : (hours == 0L ? String.format("%s分%s秒", minuteStr, secondStr) : String.format("%s小时%s分%s秒", hourStr, minuteStr, secondStr));
    }

    /**
     * Only 1, 2 and 3 set label text; any other value is stored but leaves the label as it was.
     */
    public final void setDifficulty(byte diff) {
        this.difficulty = diff;
        if (this.difficulty == 1) {
            this.difficultyLabel.setText("普通");
        } else if (this.difficulty == 2) {
            this.difficultyLabel.setText("精英");
        } else if (this.difficulty == 3) {
            this.difficultyLabel.setText("魔王");
        }
    }

    public final void setStageId(int id) { this.stageId = id; }

    public final void addReward(RewardItem reward) { this.rewards.add(reward); }

    public final int getGoldGain() { return this.goldGain; }

    public final void setLootFlag(byte flag) { this.lootFlag = flag; }

    /**
     * The label shows the amount with a plus sign, so 150 becomes +150 and -5 becomes +-5.
     */
    public final void setGoldGain(int gold) {
        this.goldGain = gold;
        this.goldLabel.setText("+" + gold);
    }

    public final Cursor getGoldLabel() { return this.goldLabel; }

    public final void setGrade(byte grade) { this.grade = grade; }

    public final void setBonusGain(int bonus) {
        this.bonusGain = bonus;
        this.bonusLabel.setText("+" + bonus);
    }

    public final int getBonusGain() { return this.bonusGain; }

    public final void setExpGain(int exp) {
        this.expGain = exp;
        this.expLabel.setText("+" + this.expGain);
    }

    public final int getExpGain() { return this.expGain; }

    public final void setRank(int rank) { this.rank = rank; }

    public final int getRank() { return this.rank; }

    public final void setKills(int kills) {
        this.kills = kills;
        this.killsLabel.setText("" + kills);
    }

    public final Vector getRewards() { return this.rewards; }

    public final void setDurationSeconds(int seconds) {
        this.durationSeconds = seconds;
        // Converted to milliseconds for formatDuration, so 90 seconds shows as 01 minutes and 30
        // seconds.
        this.durationLabel.setText(this.formatDuration(this.durationSeconds * 1000));
    }

    public final Cursor getKillsLabel() { return this.killsLabel; }

    public final void setMaxTurns(int turns) { this.maxTurns = turns; }

    public final int getDurationSeconds() { return this.durationSeconds; }

    public final Cursor getDurationLabel() { return this.durationLabel; }

    public final byte getGrade() { return this.grade; }

    /**
     * Rewards are removed front to back and cleared, leaving the list empty.
     */
    public void dispose() {
        while (!this.rewards.isEmpty()) {
            ((RewardItem)this.rewards.remove(0)).clear();
        }
        this.difficultyLabel.dispose();
        this.durationLabel.dispose();
        this.expLabel.dispose();
        this.goldLabel.dispose();
        this.killsLabel.dispose();
        this.bonusLabel.dispose();
    }
}
