/*
 * Runs a repeated sweep of one stage as a process-wide singleton. startNextRound advances the
 * round counter, logs the round in the dialog and arms a cooldown. A ticker then counts the
 * cooldown and the total sweep time down once per second, and calls the current listener's
 * onConfirm when the cooldown runs out during a sweep. onConfirm sends a request for the target
 * stage and clears sweeping, and the ticker itself never starts a round. Label texts for the
 * dialog are cached and refreshed only when their values change.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.app.net.Packet;
import com.ralbero.autofight.BattleUnit;
import com.ralbero.game.client.screens.modules.features.reward.PhaseCounter;
import com.ralbero.client.core.framework.task.ScheduledTask;
import com.ralbero.battle.state.GameManager;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;

public final class SweepController
{
  /**
   * Built by getInstance and cleared by release, so a getInstance call after release builds a
   * fresh controller with its own ticker.
   */
  private static SweepController instance = null;

  /**
   * The handler the ticker confirms against. startNextRound sets it and stopSweep clears it, and
   * while it is null the ticker never confirms.
   */
  StageInfoListener listener;
  private int lastBagSpace;
  private byte sweepVipLevel;
  /**
   * Players whose VIP level is at or above this get a zero interval from getEffectiveInterval. It
   * stays 0 until setVipThreshold is called.
   */
  private byte vipThreshold;
  BattleUnit target;
  boolean sweeping = false;
  /**
   * While true the ticker returns at once, so the timers only run between onSelect and the reset
   * that follows the last round.
   */
  boolean finished = true;
  /**
   * Time left before the ticker confirms the current round, counted down in whole seconds.
   */
  long cooldownMillis;
  /**
   * Estimated time left for the whole sweep, shown by timeLabel.
   */
  long sweepTimeMillis;
  private long sweepIntervalMillis = 10000L;
  int totalSweeps;
  /**
   * startNextRound pre-increments this, so it holds the number of the round in progress rather
   * than the number finished.
   */
  int completedRounds = 0;
  /**
   * lastRemaining and lastPower cache the last text written to their labels, so setText runs only
   * when a value changes.
   */
  private int lastRemaining;
  private int lastPower;
  private StageInfoListener stepHandler;
  /**
   * Zero means the next tick only records the current time and starts a fresh one-second window.
   */
  long lastTickMillis = 0L;

  /**
   * Field initializers run in declaration order, so lastBagSpace is still 0 here and this label
   * starts as "0".
   */
  private Cursor bagSpaceLabel = DefaultPlatform.getDefault().createText(lastBagSpace + "");

  private Cursor roundLabel = DefaultPlatform.getDefault().createText(completedRounds + "");

  /**
   * Starts with a fixed text that setTotalSweeps, or the first tick of a running sweep, replaces.
   */
  Cursor timeLabel = DefaultPlatform.getDefault().createText("00:02:25");

  private Cursor remainingLabel = DefaultPlatform.getDefault().createText(lastRemaining + "");

  private Cursor powerLabel = DefaultPlatform.getDefault().createText(lastPower + "");

  // Counts the timers down once per second and fires the round result when the cooldown has run out.
  private ScheduledTask ticker = new ScheduledTask() {
    @Override
    public final void update() {
      if (SweepController.this.finished)
        return;
      if (lastTickMillis == 0L)
        lastTickMillis = System.currentTimeMillis();
      // Each elapsed window removes exactly one second, however late the tick is. A tick 1500 ms
      // after the last one removes 1000 and restarts the window from now, and both timers clamp at
      // zero.
      if (System.currentTimeMillis() - lastTickMillis >= 1000L) {
        cooldownMillis -= 1000L;
        sweepTimeMillis -= 1000L;
        if (cooldownMillis <= 0L)
          SweepController.this.cooldownMillis = 0L;
        if (sweepTimeMillis <= 0L) {
          SweepController.this.sweepTimeMillis = 0L;
        }
        lastTickMillis = System.currentTimeMillis();
      }

      timeLabel.setText(SweepController.formatTime(sweepTimeMillis));
      // onConfirm clears sweeping, so this fires at most once per round.
      if ((!sweeping) || (cooldownMillis > 0L) || (SweepController.this.listener == null))
        return;
      SweepController.this.listener.onConfirm();
      // With 3 total sweeps and round 3 in progress, 3 - 3 = 0 marks the sweep finished, and reset
      // returns every counter to zero.
      SweepController.this.finished = (totalSweeps - completedRounds <= 0);

      if (finished)
        reset();
    }
  };

  public static SweepController getInstance()
  {
    if (instance == null) {
      instance = new SweepController();
    }
    return instance;
  }

  private SweepController()
  {
    // The ticker is scheduled here, so the first getInstance call starts the per-second updates.
    ticker.schedule();
  }

  /**
   * Adds a full-width row at the bottom of the dialog's summary panel and grows the panel by the
   * row's height. It needs the summary panel that layoutSweeping creates. If the item panel is 500
   * high and the summary grows to 620, the scroll is set to -120 so that the newest row shows.
   */
  static void appendMessage(String message, int height, ButtonPainter painter) {
    Container summaryPanel = SweepDialog.getInstance().getSummaryPanel();
    ActionButton label = new ActionButton();
    label.setText(message);
    label.setBounds(0, summaryPanel.getHeight(), summaryPanel.getWidth(), height);
    label.setButtonPainter(painter);
    summaryPanel.setBounds(summaryPanel.getPosX(), summaryPanel.getPosY(), summaryPanel.getWidth(), summaryPanel.getHeight() + label.getHeight());
    summaryPanel.addChild(label);
    SweepDialog.getInstance().getItemPanel().updateBounds();
    // Keep the newest message in view once the log outgrows the panel.
    if (summaryPanel.getHeight() > SweepDialog.getInstance().getItemPanel().getHeight())
      SweepDialog.getInstance().getItemPanel().setScrollY(SweepDialog.getInstance().getItemPanel().getHeight() - summaryPanel.getHeight());
  }

  /**
   * Truncates to whole seconds and pads each part below 10 with a zero. For example, 3725000 ms is
   * 3725 s, which gives "01:02:05". Hours above 99 print at full width.
   */
  private static String formatTime(long millis) {
    long seconds = millis / 1000L;
    long hours = seconds / 3600L;
    long minutes = seconds % 3600L / 60L;
    long remainderSeconds = seconds % 3600L % 60L;
    return String.format("%s:%s:%s", new Object[] { hours < 10L ? "0" + hours : hours + "", minutes < 10L ? "0" + minutes : minutes + "", remainderSeconds < 10L ? "0" + remainderSeconds : remainderSeconds + "" });
  }

  public static boolean isCreated()
  {
    return instance != null;
  }

  /**
   * listener is left as it is. roundLabel is released and rebuilt as "0", so anyone holding the
   * old label must call getRoundLabel again.
   */
  final void reset() {
    sweeping = false;
    finished = true;
    cooldownMillis =  0;
    sweepTimeMillis = 0;
    lastTickMillis = 0L;
    completedRounds = 0;
    totalSweeps = 0;
    roundLabel.release();
    roundLabel = DefaultPlatform.getDefault().createText(completedRounds + "");
  }

  public final void setVipThreshold(byte threshold) {
    vipThreshold = threshold;
  }

  public final void setCompletedRounds(int rounds) {
    completedRounds = rounds;
    // The label shows one less than the stored round, so onSelect(3) displays 2.
    roundLabel.setText(String.valueOf(rounds - 1));
  }

  public final void setCooldownMillis(long millis) {
    cooldownMillis = millis;
  }

  public final void setTarget(BattleUnit target) {
    this.target = target;
  }

  public final void setSweepVipLevel(byte value) {
    sweepVipLevel = value;
  }

  public final void setTotalSweeps(int totalSweeps) {
    this.totalSweeps = totalSweeps;
    // With 5 sweeps below the VIP threshold the estimate is 5 × 10000 = 50000 ms, shown as
    // "00:00:50". At or above the threshold it is 0.
    sweepTimeMillis = totalSweeps * getEffectiveInterval();
    timeLabel.setText(formatTime(sweepTimeMillis));
  }

  public final long getEffectiveInterval() {
    // Reads the player's current VIP level on every call, so a VIP change takes effect on the next
    // round's cooldown.
    return GameManager.getInstance().getPlayerStats().getVipLevel() < vipThreshold ? sweepIntervalMillis : 0L;
  }

  public final Cursor getBagSpaceLabel() {
    // Free slots are counted on every call, and the label text is replaced only when the count
    // differs.
    int slots = SlotRegistry.getInstance().countAllFreeSlots();
    if (lastBagSpace != slots) {
      lastBagSpace = slots;
      bagSpaceLabel.setText("" + slots);
    }
    return bagSpaceLabel;
  }

  public final Cursor getRoundLabel() {
    return roundLabel;
  }

  public final Cursor getTimeLabel() {
    return timeLabel;
  }

  public final Cursor getRemainingLabel() {
    // Counts the round in progress as remaining. With 5 total sweeps and round 2 running, this
    // gives 4.
    int remaining = totalSweeps - completedRounds + 1;
    if (lastRemaining != remaining) {
      lastRemaining = remaining;
      remainingLabel.setText("" + remaining);
    }
    return remainingLabel;
  }

  public final Cursor getPowerLabel() {
    // Shows base stamina only, without the extra stamina that the dialog adds when checking costs.
    int power = GameManager.getInstance().getPlayerStats().getStamina();
    if (lastPower != power) {
      lastPower = power;
      powerLabel.setText("" + power);
    }
    return powerLabel;
  }

  public final byte getVipThreshold() {
    return vipThreshold;
  }

  /**
   * Cancels the ticker and frees all five labels. The object is unusable afterwards, and
   * getInstance builds a new one.
   */
  public final void release() {
    instance = null;
    ticker.cancel();
    roundLabel.release();
    bagSpaceLabel.release();
    timeLabel.release();
    remainingLabel.release();
    powerLabel.release();
  }

  public final byte getSweepVipLevel() {
    return sweepVipLevel;
  }

  /**
   * Does nothing once every round has been started. Each call builds a new handler. The dialog
   * switches to the sweeping layout before onSelect so that appendMessage finds a summary panel,
   * and the pre-increment makes the first call run round 1.
   */
  public final void startNextRound() {
    if (totalSweeps - completedRounds > 0) {
      PhaseCounter.getInstance().reset();

      stepHandler = new StageInfoListener() {
        @Override
        public final void onConfirm() {
          // Clearing sweeping stops the ticker from confirming again until the next onSelect. The
          // packet carries the target's stage id and false.
          SweepController.this.sweeping = false;

          Packet packet = Packet.create(12608);
          packet.getTrailer().putInt(target.getStageId());
          packet.getTrailer().putBoolean(false);
          packet.send();
        }

        @Override
        public final void onSelect(int round) {
          setCompletedRounds(round);
          // The cooldown is at least 1000 ms, so even with a zero interval the confirm waits for
          // the next one-second step.
          setCooldownMillis(Math.max(getEffectiveInterval(), 1000L));
          // With the dialog closed, the round and cooldown are still updated, but sweeping and
          // finished stay unchanged and nothing is logged.
          if (!SweepDialog.isOpen())
            return;
          sweeping = true;
          finished = false;
          SweepController.appendMessage("第" + round + "轮扫荡", 30, new ButtonPainter() {
            @Override
            public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height, boolean selected, Object data, ActionButton button) {
              Texture texture = SweepDialog.getInstance().getFrameImage();
              renderer.drawImage(texture, x, y);
              renderer.drawOutlinedText(cursor, 14462302, 0, x + 3, FrameRenderer.centerTextY(renderer, y, height), Alignment.LEFT);
            }
          });
          SweepController.appendMessage("战斗中...", 80, new ButtonPainter() {
            @Override
            public final void paintButton(Renderer renderer, Cursor cursor, int x, int y, int width, int height, boolean selected, Object data, ActionButton button) {
              Font font = renderer.getFont();
              // The renderer's font is swapped only for this row and then restored, so later
              // painting keeps its own font.
              renderer.setFont(GameResources.fontSize22);
              renderer.drawTextBox(14462302, cursor, x + 10, y + 10, width - 10, Alignment.LEFT);
              renderer.setFont(font);
            }
          });
        }
      };
      listener = stepHandler;
      if (SweepDialog.isOpen())
        SweepDialog.getInstance().layoutSweeping();
      stepHandler.onSelect(++completedRounds);
    }
  }

  public final void stopSweep() {
    // The listener is cleared before reset so that the ticker cannot confirm again. The idle
    // layout is rebuilt only while the dialog exists.
    listener = null;
    reset();
    if (SweepDialog.isOpen())
      SweepDialog.getInstance().layoutIdle();
  }
}
