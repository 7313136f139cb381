/*
 * Holds the challenge data shared by the window, its slot painters and its click listeners:
 * challenge counts, stamina and refresh costs, daily reset counts, a cooldown timer and the list
 * of stage rewards. It is an eagerly created singleton with plain setters and getters. The
 * cooldown is stored as a duration plus the wall-clock time it started, and each read recomputes
 * the remainder. The reward list is returned live, so slots read it by index on every paint or
 * tap.
 */
package com.ralbero.southerngate.challenge;

import java.util.Vector;

public final class ChallengeState {
   private static ChallengeState instance = new ChallengeState();
   private int maxChallenges;
   private int usedChallenges;
   private int staminaCost;
   private long cooldownDuration;
   /**
    * Set from System.currentTimeMillis by startCooldown; before that call both cooldown fields are
    * zero, so the remaining time clamps to 0.
    */
   private long cooldownStart;
   private int dailyResetCount;
   private int dailyResetLimit;
   private int refreshCost;
   private int refreshFee;
   private int clearCooldownFee;
   private int tier;
   private int clearCooldownCost;
   private int requiredLevel;
   /**
    * StageReward entries in slot order; slot index n reads element n.
    */
   private Vector challenges = new Vector();


   private ChallengeState() {
   }

   public static ChallengeState getInstance() {
      return instance;
   }

   public final void setMaxChallenges(int maxChallenges) {
      this.maxChallenges = maxChallenges;
   }

   /**
    * Restarts the timer from now with the given length in milliseconds, replacing any cooldown
    * still running.
    */
   public final void startCooldown(long duration) {
      this.cooldownDuration = duration;
      this.cooldownStart = System.currentTimeMillis();
   }

   public final void addChallenge(StageReward reward) {
      this.challenges.addElement(reward);
   }

   public final void setRequiredLevel(short requiredLevel) {
      this.requiredLevel = requiredLevel;
   }

   public final int getMaxChallenges() {
      return this.maxChallenges;
   }

   public final void setUsedChallenges(int usedChallenges) {
      this.usedChallenges = usedChallenges;
   }

   public final int getUsedChallenges() {
      return this.usedChallenges;
   }

   public final void setStaminaCost(int staminaCost) {
      this.staminaCost = staminaCost;
   }

   public final int getStaminaCost() {
      return this.staminaCost;
   }

   public final void setRefreshCost(int refreshCost) {
      this.refreshCost = refreshCost;
   }

   public final long getRemainingCooldown() {
      // A 60000 ms cooldown started 15000 ms ago leaves 45000; once the elapsed time passes the
      // duration, the negative result is clamped to 0.
      long remaining = this.cooldownDuration - (System.currentTimeMillis() - this.cooldownStart);
      return remaining >= 0L?remaining:0L;
   }

   public final void setDailyResetCount(int dailyResetCount) {
      this.dailyResetCount = dailyResetCount;
   }

   public final int getRefreshCost() {
      return this.refreshCost;
   }

   public final void setDailyResetLimit(int dailyResetLimit) {
      this.dailyResetLimit = dailyResetLimit;
   }

   public final int getRefreshFee() {
      return this.refreshFee;
   }

   public final void setClearCooldownCost(int value) {
      this.clearCooldownCost = value;
   }

   public final int getClearCooldownFee() {
      return this.clearCooldownFee;
   }

   public final void setTier(int tier) {
      this.tier = tier;
   }

   public final int getDailyResetCount() {
      return this.dailyResetCount;
   }

   public final int getDailyResetLimit() {
      return this.dailyResetLimit;
   }

   public final int getClearCooldownCost() {
      return this.clearCooldownCost;
   }

   // Formats the remaining cooldown as HH:MM:SS.
   public final String formatRemainingCooldown() {
      long remaining = this.getRemainingCooldown();
      long hours = remaining / 3600000L;
      // Values under 10 get a leading zero; hours of 100 or more print all their digits, so the
      // text grows past eight characters.
      String text = hours < 10L?"0" + hours:String.valueOf(hours);
      // Each unit is subtracted before the next is taken: 3725000 ms gives 1 hour, the remaining
      // 125000 ms give 2 minutes, the last 5000 ms give 5 seconds, formatted 01:02:05.
      remaining -= 3600000L * hours;
      long minutes = remaining / 60000L;
      text = minutes < 10L?text + ":0" + minutes:text + ":" + String.valueOf(minutes);
      remaining -= 60000L * minutes;
      long seconds = remaining / 1000L;
      text = seconds < 10L?text + ":0" + seconds:text + ":" + String.valueOf(seconds);
      return text;
   }

   public final int getTier() {
      return this.tier;
   }

   public final Vector getChallenges() {
      return this.challenges;
   }

   public final void clearChallenges() {
      // Removes from the front until the list is empty, calling clearItems on each reward as it
      // leaves.
      while(true) {
         Vector list;
         if((list = this.challenges).size() <= 0) {
            return;
         }

         ((StageReward)list.remove(0)).clearItems();
      }
   }

   public final int getRequiredLevel() {
      return this.requiredLevel;
   }
}
