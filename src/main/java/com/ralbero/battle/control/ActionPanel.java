/*
 * Lays out a full-screen control layer. Its toggle button and two drawers are positioned from the
 * background image, which sits 8 pixels in from the bottom-right corner. Callers pass items to the
 * drawers and lists through the queue, add and remove methods. While the panel is closed or
 * closing, a drawer item is parked in a queued field and the panel starts opening, and TickTask
 * inserts it once every panel has finished opening. ButtonHandler, startClosing and markReady
 * change state, TickTask advances it, and RotatingArrowDrawer and PanelPainter read it. The static
 * bar values are shared by every instance and are changed only by PanelPainter.
 */
package com.ralbero.battle.control;

import com.ralbero.client.core.framework.task.ScheduledTask;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.Widget;

/**
 * Full-screen panel with a toggle button near the bottom-right corner. State 0 is closed, 1
 * opening, 2 open and 3 closing. TickTask steps it and getState() reports it.
 */
final class ActionPanel extends MovableEntity implements Typed {

    /**
     * Bar mode shared by all instances. PanelPainter uses 0 while following rising experience and
     * 1 while filling the bar to the top.
     */
    static byte barMode = 0;
    /**
     * Target level of the experience bar. A value of 0 tells PanelPainter to seed it from the
     * current experience.
     */
    static int maxValue = 0;
    /**
     * Level currently drawn in green. It advances by stepSize on each paint until it reaches
     * maxValue.
     */
    static int currentValue = 0;
    /**
     * Denominator for both bar widths. drawBar draws nothing while it is 0 or less.
     */
    static int totalValue = 0;

    /**
     * Set by ButtonHandler when a press starts the turn, and cleared by RotatingArrowDrawer once
     * the arrow reaches its end angle.
     */
    boolean animating;

    /**
     * Read by TickTask when opening ends. queuedA goes to slotPanel and queuedB to bottomPanel,
     * each through addItem, and then both are cleared.
     */
    RemindIcon queuedA = null;
    RemindIcon queuedB = null;
    ChatListPanel listPanel = null;
    HorizontalDrawer slotPanel = null;
    Texture backgroundImage = DefaultPlatform.getDefault().loadTexture("/images/fw/main_menu_bg1.png");
    Texture expBarImage = DefaultPlatform.getDefault().loadTexture("/images/fw/exp_bar.png");
    RemindIcon queuedQ = null;
    /**
     * Holds -1 while no item is queued. TickTask passes it to insertItemAt together with queuedQ
     * and then resets it.
     */
    int queuedQIndex = -1;
    RemindIcon queuedS = null;
    int queuedSIndex = -1;
    byte state = 0;
    /**
     * Created at field initialisation so the constructor can schedule it once the child panels
     * exist.
     */
    private ScheduledTask tickTask = new TickTask(this);
    private int pendingCount = 0;
    private MessageListPanel topPanel = null;
    VerticalDrawer bottomPanel = null;
    private Cursor zeroLabel = DefaultPlatform.getDefault().loadCursor("0");
    SlidingRow barPanel = null;
    int stepSize = 0;
    /**
     * Flash step of drawBar, from 0 to 4. It stays at 4 while the bar advances and returns to 0
     * when the bar reaches its target.
     */
    byte barPhase = 0;
    private Rect area;

    public ActionPanel(Container screen) {
        super.setBounds(0, 0, screen.getWidth(), screen.getHeight());
        // Example: on a 480 by 800 screen with a 64 by 64 image, the button area starts at (408,
        // 728).
        area = Rect.obtainAt(screen.getWidth() - backgroundImage.getWidth() - 8, screen.getHeight() - backgroundImage.getHeight() - 8, backgroundImage.getWidth(), backgroundImage.getHeight());
        int x = area.left;
        int y = 0;
        barPanel = new SlidingRow();
        barPanel.setBounds(getWidth() - 130, 10, 3, 100);
        super.addChild(barPanel);
        listPanel = new ChatListPanel(super.getHeight() - 70);
        super.addChild(listPanel);
        x = area.left + backgroundImage.getWidth() / 2;
        // Horizontal centre of the button area, and a y that centres a 100-high block on it,
        // shifted 5 pixels down. With the example area and a 64-wide image these give x 440 and y
        // 715.
        y = area.top + (area.height - 100) / 2 + 5;
        slotPanel = new HorizontalDrawer(this);
        slotPanel.setBounds(0, 0, 0, 100);
        slotPanel.setTargetWidth(x, y);
        super.addChild(slotPanel);
        // Centres a 70-wide block on the area. In the example x is 408 + (64 - 70) / 2 = 405 and y
        // is 760.
        x = area.left + (area.width - 70) / 2;
        y = area.top + backgroundImage.getHeight() / 2;
        bottomPanel = new VerticalDrawer(this);
        bottomPanel.setBounds(0, 0, 105, 0);
        bottomPanel.setTargetHeight(x, y);
        super.addChild(bottomPanel);
        topPanel = new MessageListPanel(this);
        topPanel.setBounds(20, 150, 140, 0);
        super.addChild(topPanel);
        ActionButton button = new ActionButton();
        button.markHandled();
        button.setId(8002002);
        button.setCommandKey(8);
        button.setBounds(area.left, area.top, backgroundImage.getWidth(), backgroundImage.getHeight());
        button.setHandler(new ButtonHandler(this));
        button.setButtonPainter(new RotatingArrowDrawer(this));
        addChild(button);
        // Scheduled only after the child panels are added, because TickTask.update reads barPanel,
        // listPanel, slotPanel and bottomPanel from its first run.
        tickTask.schedule();
        super.setPainter(new PanelPainter(this));
    }

    public final Rect findTopSlot(byte type) {
        return topPanel.getVisibleArea(type);
    }

    public final Rect findBarSlot(byte type, int byteData) {
        return barPanel.findBounds(type, byteData);
    }

    @Override
    public final void release() {
        // The tick is cancelled first so that update stops being called once the panel is
        // released.
        tickTask.cancel();
        zeroLabel.release();
        backgroundImage.dispose();
        expBarImage.dispose();
    }

    @Override
    public final void moveTo(float pointerX, float pointerY) {
        // Children are tested in index order, with bounds inclusive on all four edges. The first
        // hit that is not listPanel ends the loop and consumes the tap. listPanel consumes only if
        // its own containsPoint accepts the point in local coordinates; otherwise later children
        // are still checked.
        boolean consume = false;
        int x = (int) pointerX;
        int y = (int) pointerY;
        // a tap that hits no child is passed on to the tap handler
        for (int i = 0; i < super.getChildren().size(); i++) {
            Widget gui = (Widget) super.getChildren().elementAt(i);
            if (x >= gui.getPosX() && x <= gui.getPosX() + gui.getWidth() && y >= gui.getPosY() && y <= gui.getPosY() + gui.getHeight()) {
                consume = true;
                if (gui == listPanel) {
                    if (listPanel.containsPoint(x - gui.getPosX(), y - gui.getPosY())) {
                        break;
                    }
                    consume = false;
                } else {
                    break;
                }
            }
        }
        if (!consume) {
            // Only y is rescaled before the hand-off, by 10/9, so a pointer at y 90 reaches the
            // tap handler as 100. x is only truncated.
            TapHandler.getInstance().handleTap(x, (int)(pointerY * 10.0f / 9.0f));
        }
    }

    public final void scrollTopPanel(int direction) {
        topPanel.startCollapse(direction);
    }

    final void removeFromSlotPanel(RemindIcon r) {
        slotPanel.addItem(r, false);
    }

    final void removeFromTopPanel(RemindIcon r, byte amount) {
        topPanel.insertMessage(r, amount, false);
    }

    /**
     * While opening or open, the item is inserted at once with animation. While closed or closing,
     * the panel switches to opening and TickTask inserts the item after every panel is open.
     * Because state is then 1, later calls during the same opening insert directly instead of
     * overwriting queuedQ.
     */
    final void queueCard(RemindIcon r, int byteData) {
        if (state != 0 && state != 3) {
            slotPanel.insertItemAt(r, byteData, true);
        } else {
            state = 1;
            queuedQ = r;
            queuedQIndex = byteData;
        }
    }

    /**
     * One listener is shared by the two drawers, the bar row and the message list. listPanel gets
     * none here.
     */
    public final void setListener(RemindListener listener) {
        slotPanel.setListener(listener);
        bottomPanel.setListener(listener);
        barPanel.setGuide(listener);
        topPanel.setListener(listener);
    }

    /**
     * Changes only state, from open or opening to closing. It leaves animating and the clock bar
     * untouched.
     */
    final void startClosing() {
        if (state == 2 || state == 1) {
            state = 3;
        }
    }

    public final void setBarIndex(int index) {
        barPanel.beginShift(index);
    }

    final void addToTopPanel(RemindIcon r) {
        topPanel.appendMessage(r, false);
    }

    /**
     * Same rule as queueCard, but for bottomPanel, parking the item in queuedS.
     */
    final void queueListCard(RemindIcon r, int byteData) {
        if (state != 0 && state != 3) {
            bottomPanel.insertItemAt(r, byteData, true);
        } else {
            state = 1;
            queuedS = r;
            queuedSIndex = byteData;
        }
    }

    final void removeFromListPanel(RemindIcon r) {
        bottomPanel.addItem(r, false);
    }

    final void addToBarPanel(RemindIcon r, int sysTime) {
        barPanel.insertSegment(r, sysTime, false);
    }

    @Override
    public final byte getState() {
        return state;
    }

    final void removeFromBarPanel(RemindIcon r) {
        barPanel.append(r, false);
    }

    /**
     * Starts opening from closed or closing, and has no effect while the panel is already opening
     * or open.
     */
    final void markReady() {
        if (state == 0 || state == 3) {
            state = 1;
        }
    }
}
