/*
 * Holds an offer's cost, coins gained, required level and remaining uses, and keeps five labels in
 * step with them. It also runs a seconds countdown: startCountdown records the total and the start
 * time, and each updateRemaining call recomputes what is left from the wall clock and writes it as
 * HH:MM:SS into the countdown label. Several setters rewrite label text at once, so the order of
 * the setter calls decides what the labels show.
 */
package com.ralbero.activity.challenge;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class CountdownTimer {
    private short usesLeft;
    private String text;
    private Cursor costLabel =DefaultPlatform.getDefault().createLabel("");
    private Cursor usesLabel = DefaultPlatform.getDefault().createLabel("");
    private Cursor timeLabel = DefaultPlatform.getDefault().createLabel("");
    private Cursor coinsLabel = DefaultPlatform.getDefault().createLabel("");
    private Cursor countdownLabel =DefaultPlatform.getDefault().createLabel("");
    private int cost;
    private int coinsGained;
    private int requiredLevel;
    private int totalSeconds;
    private long startTime;
    private int remainingSeconds;

    public final int updateRemaining() {
        // The extra -1 drops the partly elapsed second. Example: with 3700 seconds total and under
        // one second elapsed, the result is 3699, which makes 1 hour, 1 minute and 39 seconds,
        // shown as "01:01:39". If startCountdown was never called, startTime is 0, so the result
        // is negative and the countdown counts as finished.
        remainingSeconds = totalSeconds - ((int)((System.currentTimeMillis() - startTime) / 1000L)) - 1;
        if(remainingSeconds >= 0) {
            Cursor countdownLabel2 = countdownLabel;
            StringBuilder builder = new StringBuilder();
            long remaining = remainingSeconds;
            long hours = remaining / 3600L;
            long minutes = remaining % 3600L / 60L;
            long seconds = remaining % 3600L % 60L;
            if(hours == 0L) {
                hours = 0L;
            }

            if(minutes == 0L) {
                minutes = 0L;
            }

            if(seconds == 0L) {
                seconds = 0L;
            }

            String formatStr = "%s:%s:%s";
            Object[] args = new Object[3];
            String separator;
            // Values under 10 get a leading zero. Larger values are printed as they are, so 100 or
            // more hours shows three digits.
            if(hours < 10L) {
                separator = "0" + hours;
            }
            else {
                separator = hours + "";
            }

            args[0] = separator;
            String separator2;
            if(minutes < 10L) {
                separator2 = "0" + minutes;
            }
            else {
                separator2 = minutes + "";
            }

            args[1] = separator2;
            String separator3;
            if(seconds < 10L) {
                separator3 = "0" + seconds;
            }
            else {
                separator3 = seconds + "";
            }

            args[2] = separator3;
            countdownLabel2.setText(builder.append(String.format(formatStr, args)).toString());
        }
        else {
            // Once time runs out, the label is cleared and -1 is returned, whatever the negative
            // value was. A total of 0 is already expired on the first call.
            countdownLabel.setText("");
            remainingSeconds = -1;
        }
        return remainingSeconds;
    }

    public final void setText(final String text) {
        this.text = text;
        costLabel.setText(this.text);
    }

    public final void startCountdown(final int time) {
        totalSeconds = time;
        startTime = System.currentTimeMillis();
    }

    public final void setUsesLeft(final short usesLeft) {
        this.usesLeft = usesLeft;
        // The bare count goes to coinsLabel, and the count with its prefix goes to timeLabel.
        coinsLabel.setText(this.usesLeft + "");
        timeLabel.setText("剩余使用次数：" + this.usesLeft);
    }

    public final Cursor getCountdownLabel() {
        return countdownLabel;
    }

    public final void setRequiredLevel(final int requiredLevel) {
        this.requiredLevel = requiredLevel;
    }

    public final int getRequiredLevel() {
        return requiredLevel;
    }

    public final void setCoinsGained(final int coinsGained) {
        this.coinsGained = coinsGained;
        // The text is built from the cost stored at this moment, so setCost must be called before
        // setCoinsGained, or the label shows the old cost.
        String str = "使用" + cost + "元宝，获得" + this.coinsGained + "金币";
        usesLabel.setText(str);
    }

    public final int getCoinsGained() {
        return coinsGained;
    }

    public final void setCost(final int cost) {
        this.cost = cost;
    }

    public final short getUsesLeft() {
        return usesLeft;
    }

    public final int getCost() {
        return cost;
    }

    public final Cursor getUsesLabel() {
        return usesLabel;
    }

    public final Cursor getTimeLabel() {
        return timeLabel;
    }

    public final Cursor getCoinsLabel() {
        return coinsLabel;
    }

}
