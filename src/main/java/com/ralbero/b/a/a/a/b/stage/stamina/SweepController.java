/*
 * Singleton that runs a multi-round sweep. startNextRound creates a SweepRoundCallback, which
 * records the round, arms its countdown and, with the dialog open, marks it running and appends
 * log rows. The SweepTick task, scheduled in the constructor, counts down the round and
 * whole-sweep timers in 1000 ms steps. When a running round reaches zero, the task calls the
 * callback's dismiss, which sends a packet with the stage id. The controller also keeps text
 * cursors for rounds, rounds left, free bag slots, stamina and time, and rewrites each cached
 * number only when its source changes.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.client.core.framework.task.ScheduledTask;
import com.ralbero.game.client.screens.modules.features.reward.PhaseCounter;
import com.ralbero.autofight.BattleUnit;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ButtonPainter;

public final class SweepController
{
    // Counts the sweep timers down once a second and finishes the current round when its time is up
    final class SweepTick extends ScheduledTask
    {

        @Override
        public final void update()
        {
            // Nothing moves while stopped is true: reset sets it, and selectIndex clears it when a
            // round starts with the dialog open.
            if(!stopped)
            {
                // The first update after a reset only records the time, so the first 1000 ms step
                // comes at least a second later.
                if(lastTickTime == 0L)
                    lastTickTime = System.currentTimeMillis();
                // Each update takes at most one 1000 ms step, and lastTickTime moves to the
                // current time rather than forward by 1000.
                if(System.currentTimeMillis() - lastTickTime >= 1000L)
                {
                    remainingMillis -= 1000L;
                    remainingSweepMillis -= 1000L;
                    // Both timers are clamped at zero, so formatTime never receives a negative
                    // value from here.
                    if(remainingMillis <= 0L)
                        remainingMillis = 0L;
                    if(remainingSweepMillis <= 0L)
                        remainingSweepMillis = 0L;
                    lastTickTime = System.currentTimeMillis();
                }
                timeLabel.setText(formatTime(remainingSweepMillis));
                // Dismiss clears running, so each round is dismissed once even though
                // remainingMillis stays at 0 afterwards.
                if(running && remainingMillis <= 0L && callback != null)
                {
                    callback.dismiss();
                    // Example: with totalRounds 3, completedRounds is 3 after the third
                    // selectIndex, leaving 0, so the controller stops and resets; with
                    // completedRounds 2 it stays active.
                    stopped = totalRounds - completedRounds <= 0;
                    if(stopped)
                        reset();
                }
            }
        }
    }


    /**
     * The labels start from the zero defaults of the cached fields. The tick task is scheduled at
     * once and keeps running, idle while stopped, until release cancels it.
     */
    private SweepController()
    {
        running = false;
        stopped = true;
        // This is the 10-second wait between rounds for players below continuousVipLevel.
        intervalMillis = 10000L;
        completedRounds = 0;
        lastTickTime = 0L;
        itemCountLabel = DefaultPlatform.getDefault().createText((new StringBuilder()).append(cachedItemCount).toString());
        roundLabel = DefaultPlatform.getDefault().createText((new StringBuilder()).append(completedRounds).toString());
        // This is only the first text shown; setRoundCount and each tick replace it with the
        // formatted remaining time.
        timeLabel = DefaultPlatform.getDefault().createText("00:02:25");
        leftCountLabel = DefaultPlatform.getDefault().createText((new StringBuilder()).append(cachedLeftCount).toString());
        powerLabel = DefaultPlatform.getDefault().createText((new StringBuilder()).append(cachedStamina).toString());
        remainingSweepMillis = 0L;
        timer = new SweepTick();
        timer.schedule();
    }

    public static SweepController getInstance()
    {
        if(instance == null)
            instance = new SweepController();
        return instance;
    }

    // Appends a row to the sweep dialog's content panel and scrolls the list down to it
    static void appendMessage(String text, int height, ButtonPainter painter)
    {
        Container content = SweepDialog.getInstance().getContentPanel();
        ActionButton row = new ActionButton();
        row.setText(text);
        // The new row goes at the content's current height, directly below the last row.
        row.setBounds(0, content.getHeight(), content.getWidth(), height);
        row.setButtonPainter(painter);
        // The content grows by the row's height, so appending a 30 row and an 80 row to empty
        // content gives a height of 110.
        content.setBounds(content.getPosX(), content.getPosY(), content.getWidth(), content.getHeight() + row.getHeight());
        content.addChild(row);
        SweepDialog.getInstance().getItemListPanel().updateBounds();
        // The scroll offset is negative: with a list 400 high and content 520 high it becomes
        // -120, which brings the newest rows into view.
        if(content.getHeight() > SweepDialog.getInstance().getItemListPanel().getHeight())
            SweepDialog.getInstance().getItemListPanel().setScrollY(SweepDialog.getInstance().getItemListPanel().getHeight() - content.getHeight());
    }

    // Formats milliseconds as hh:mm:ss
    private static String formatTime(long millis)
    {
        // Example: 3725000 ms is 3725 s, which gives 1 h, 2 min and 5 s and the text 01:02:05.
        // Hours of 100 or more print with extra digits.
        long totalSeconds = millis / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 3600L % 60L;
        return String.format("%s:%s:%s", new Object[] {
            hours >= 10L ? (new StringBuilder()).append(hours).toString() : (new StringBuilder("0")).append(hours).toString(), minutes >= 10L ? (new StringBuilder()).append(minutes).toString() : (new StringBuilder("0")).append(minutes).toString(), seconds >= 10L ? (new StringBuilder()).append(seconds).toString() : (new StringBuilder("0")).append(seconds).toString()
        });
    }

    public static boolean isCreated()
    {
        return instance != null;
    }

    private void updateItemLabel(int count)
    {
        itemCountLabel.setText((new StringBuilder()).append(count).toString());
    }

    /**
     * Returns every round and timing field to idle and shows 0 on the round label. It leaves
     * callback as it is, so stop clears that separately.
     */
    final void reset()
    {
        running = false;
        stopped = true;
        remainingMillis = 0L;
        lastTickTime = 0L;
        remainingSweepMillis = 0L;
        completedRounds = 0;
        totalRounds = 0;
        roundLabel.setText((new StringBuilder()).append(completedRounds).toString());
    }

    public final void setContinuousVipLevel(byte level)
    {
        continuousVipLevel = level;
    }

    /**
     * The label shows one less than the stored value; selectIndex passes the already incremented
     * count, so the label reads 0 during round 1.
     */
    public final void setCompletedRounds(int rounds)
    {
        completedRounds = rounds;
        roundLabel.setText(String.valueOf(rounds - 1));
    }

    public final void setRemainingMillis(long millis)
    {
        remainingMillis = millis;
    }

    public final void setStage(BattleUnit unit)
    {
        stage = unit;
    }

    public final void setSweepVipLevel(byte level)
    {
        sweepVipLevel = level;
    }

    /**
     * Example: 5 rounds at the 10000 ms interval give 50000 ms, shown as 00:00:50; for a player
     * with no wait the total is 0.
     */
    public final void setRoundCount(int rounds)
    {
        totalRounds = rounds;
        remainingSweepMillis = (long)totalRounds * getIntervalMillis();
        timeLabel.setText(formatTime(remainingSweepMillis));
    }

    public final void refreshItemCount()
    {
        // The label is rewritten only when the free-slot count differs from the cached one;
        // getItemCountLabel repeats this check before returning the label.
        int freeSlots = SlotRegistry.getInstance().countAllFreeSlots();
        if(cachedItemCount != freeSlots)
        {
            cachedItemCount = freeSlots;
            updateItemLabel(freeSlots);
        }
    }

    // Players below the required VIP level wait between rounds
    public final long getIntervalMillis()
    {
        // A VIP level equal to or above continuousVipLevel removes the wait.
        return GameManager.getInstance().getPlayerStats().getPlayer().getVipLevel() < continuousVipLevel ? intervalMillis : 0L;
    }

    public final int getItemCount()
    {
        return cachedItemCount;
    }

    public final Cursor getItemCountLabel()
    {
        int freeSlots = SlotRegistry.getInstance().countAllFreeSlots();
        if(cachedItemCount != freeSlots)
        {
            cachedItemCount = freeSlots;
            updateItemLabel(freeSlots);
        }
        return itemCountLabel;
    }

    public final Cursor getRoundLabel()
    {
        return roundLabel;
    }

    public final Cursor getTimeLabel()
    {
        return timeLabel;
    }

    public final Cursor getLeftCountLabel()
    {
        // The +1 counts the round in progress: with 5 rounds in total and completedRounds 2 (round
        // 2 running), it shows 4.
        int left = (totalRounds - completedRounds) + 1;
        if(cachedLeftCount != left)
        {
            cachedLeftCount = left;
            leftCountLabel.setText((new StringBuilder()).append(left).toString());
        }
        return leftCountLabel;
    }

    public final Cursor getPowerLabel()
    {
        // Only base stamina is shown here, without the extra stamina that StartSweepHandler also
        // counts.
        int power = GameManager.getInstance().getPlayerStats().getStamina();
        if(cachedStamina != power)
        {
            cachedStamina = power;
            powerLabel.setText((new StringBuilder()).append(power).toString());
        }
        return powerLabel;
    }

    public final byte getContinuousVipLevel()
    {
        return continuousVipLevel;
    }

    public final void release()
    {
        // Cleared first, so isCreated() is false from here on.
        instance = null;
        timer.cancel();
        roundLabel.release();
        itemCountLabel.release();
        timeLabel.release();
        leftCountLabel.release();
        powerLabel.release();
    }

    public final byte getSweepVipLevel()
    {
        return sweepVipLevel;
    }

    /**
     * Does nothing once every round has been started. Each round gets a new SweepRoundCallback,
     * which becomes the callback the tick dismisses. The panel is rebuilt before selectIndex so
     * the log rows land in the fresh content panel.
     */
    public final void startNextRound()
    {
        if(totalRounds - completedRounds > 0)
        {
            PhaseCounter.getInstance().reset();
            roundCallback = new SweepRoundCallback(this);
            callback = roundCallback;
            if(SweepDialog.isOpen())
                SweepDialog.getInstance().buildSweepPanel();
            // Pre-increment: rounds are numbered from 1, and completedRounds includes the round
            // now running.
            roundCallback.selectIndex(++completedRounds);
        }
    }

    public final void stop()
    {
        // With callback null the tick cannot dismiss again. The start panel is rebuilt only while
        // a dialog instance exists.
        callback = null;
        reset();
        if(SweepDialog.isOpen())
            SweepDialog.getInstance().buildStartPanel();
    }

    private static SweepController instance = null;
    /**
     * This is the last free-slot count read from SlotRegistry; getItemCount returns it without
     * reading again.
     */
    private int cachedItemCount;
    private int cachedLeftCount;
    private int cachedStamina;
    private byte continuousVipLevel;
    private byte sweepVipLevel;
    BattleUnit stage;
    int totalRounds;
    /**
     * Countdown for the current round; when it reaches 0 while running, the tick dismisses the
     * round.
     */
    long remainingMillis;
    /**
     * True from selectIndex (with the dialog open) until dismiss or reset.
     */
    boolean running;
    boolean stopped;
    private long intervalMillis;
    int completedRounds;
    long lastTickTime;
    private Cursor itemCountLabel;
    private Cursor roundLabel;
    Cursor timeLabel;
    private Cursor leftCountLabel;
    private Cursor powerLabel;
    /**
     * Countdown for the whole sweep, shown through timeLabel.
     */
    long remainingSweepMillis;
    private StageInfoCallback roundCallback;
    /**
     * The same object as roundCallback while a sweep is active; stop sets it to null.
     */
    StageInfoCallback callback;
    private ScheduledTask timer;
}
