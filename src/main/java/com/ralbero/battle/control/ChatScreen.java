/*
 * Builds the main overlay: a chat strip along the bottom, a menu button in the bottom-right
 * corner, and two drawers of icons that slide out left and up from that button. A byte state,
 * shared with the ticker, the painters and the click handler, cycles through 0, 1, 2, 3 and back
 * to 0. The menu click starts 1 and 3, and the ticker ends them once every part reports that it is
 * done. Taps that land on no child go to the tap handler. Icons queued while the menu is in state
 * 0 or 3 wait until the ticker can insert them.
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

final class ChatScreen extends MovableEntity implements Typed
{
    private Cursor zeroText;
    /**
     * At the end of state 1 the ticker appends these to the drawers with animation and then clears
     * them.
     */
    RemindIcon leftPending = null;
    RemindIcon bottomPending = null;
    ChatListPanel chatPanel = null;
    HorizontalDrawer leftDrawer = null;
    Texture menuBackground = DefaultPlatform.getDefault().loadTexture("/images/fw/main_menu_bg1.png");
    private Rect menuRect;
    RemindIcon leftQueued = null;
    /**
     * A queued icon and its index wait here until state 1 ends; -1 means that no index is held.
     */
    int leftQueuedIndex = -1;
    RemindIcon bottomQueued = null;
    int bottomQueuedIndex = -1;
    /**
     * Set on each menu click; MenuButtonPainter turns the button while it is set and clears it
     * when the turn ends.
     */
    boolean rotating;
    byte state = 0;
    private ScheduledTask ticker = new ChatScreenTicker(this);
    private int counter = 0;
    VerticalDrawer bottomDrawer = null;

    public ChatScreen(Container parent)
    {
        this.zeroText = DefaultPlatform.getDefault().createCursor("0");
        super.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        // Places the menu button 8 px in from the parent's right and bottom edges, at the
        // texture's size; e.g. a 480x800 parent with a 100x100 texture gives left 372 and top 692.
        this.menuRect = Rect.obtainAt(parent.getWidth() - this.menuBackground.getWidth() - 8,
                        parent.getHeight() - this.menuBackground.getHeight() - 8, this.menuBackground.getWidth(),
                        this.menuBackground.getHeight());
        this.chatPanel = new ChatListPanel(super.getHeight() - 70);
        super.addChild(this.chatPanel);
        // The left drawer's reference x is the button's horizontal centre, and its y centres a
        // 100-px height on the button, plus 5 px; with the numbers above that is x 422 and y 697.
        int leftAddX = this.menuRect.left + this.menuBackground.getWidth() / 2;
        int startLeftAddY = this.menuRect.top + (this.menuRect.height - 100) / 2 + 5;

        this.leftDrawer = new HorizontalDrawer(this);

        this.leftDrawer.setBounds(0, 0, 0, 100);
        // At width 0, setTargetWidth parks the drawer's left edge 30 px left of that x, at 392 in
        // the example.
        this.leftDrawer.setTargetWidth(leftAddX, startLeftAddY);

        super.addChild(this.leftDrawer);

        // The bottom drawer is 105 wide, its x centres a 70-px span on the button, and its
        // reference y is the button's vertical centre; in the example that is x 387 and y 742.
        int bottomAddX = this.menuRect.left + (this.menuRect.width - 70) / 2;
        int bottomAddY = this.menuRect.top + this.menuBackground.getHeight() / 2;

        this.bottomDrawer = new VerticalDrawer(this);
        this.bottomDrawer.setBounds(0, 0, 105, 0);
        this.bottomDrawer.setTargetHeight(bottomAddX, bottomAddY);
        super.addChild(this.bottomDrawer);

        ActionButton openBtn = new ActionButton();
        openBtn.markHandled();
        openBtn.setId(8002002);
        openBtn.setCommandKey(8);
        // The button covers the corner rect; its handler changes the state and its painter turns
        // the texture.
        openBtn.setBounds(this.menuRect.left, this.menuRect.top, this.menuBackground.getWidth(), this.menuBackground.getHeight());
        openBtn.setHandler(new OpenMenuClickListener(this));
        openBtn.setButtonPainter(new MenuButtonPainter(this));
        addChild(openBtn);
        // The ticker starts here and is cancelled in release.
        this.ticker.schedule();
        // This painter draws nothing; on each frame it sets the platform input block from the open
        // screens and the state.
        super.setPainter(new ChatScreenLayoutListener(this));
    }

    @Override
    public final void release()
    {
        this.ticker.cancel();
        this.zeroText.release();
        this.menuBackground.dispose();
    }

    /**
     * Hit-tests the point against each child in turn, edges included. For the chat strip it asks
     * containsPoint with coordinates relative to the strip.
     */
    @Override
    public final void moveTo(float diffX, float diffY)
    {
        boolean blocked = false;
        int tx = (int)diffX;
        int ty = (int)diffY;
        // the tap is passed on only when no child (or the chat button) lies under it
        for ( int i = 0; i < super.getChildren().size(); i++)
        {
            Widget child = (Widget)super.getChildren().elementAt(i);
            if ((tx < child.getPosX()) ||
                (tx > child.getPosX() + child.getWidth()) ||
                (ty < child.getPosY()) ||
                (ty > child.getPosY() + child.getHeight())) continue;
            if (child == this.chatPanel)
            {
                if (!this.chatPanel.containsPoint(tx - child.getPosX(), ty - child.getPosY())) continue;
                blocked = true; break;
            }
            blocked = true;
            break;
        }

        // x passes on truncated, and y is scaled by 10/9, e.g. 900 becomes 1000.
        if (!blocked) TapHandler.getInstance().handleTap(tx, (int)(10.0F * diffY / 9.0F));
    }

    /**
     * Adds without animation; the drawer widens by the icon's width, growing leftward unless the
     * state is 0.
     */
    final void addToLeftDrawer(RemindIcon icon)
    {
        this.leftDrawer.addItem(icon, false);
    }

    /**
     * In states 1 and 2 the icon goes straight into an animated insert. In state 0 or 3 it is held
     * and the state is forced to 1, so opening runs first and the ticker inserts it afterwards. A
     * second call before that replaces the held icon.
     */
    final void queueLeft(RemindIcon icon, int index)
    {
        if ((this.state != 0) && (this.state != 3))
        {
            this.leftDrawer.insertItemAt(icon, index, true);
            return;
        }
        this.state = 1;
        this.leftQueued = icon;
        this.leftQueuedIndex = index;
    }

    /**
     * Adds without animation; the drawer grows downward in state 0 and upward in the other states.
     */
    final void addToBottomDrawer(RemindIcon icon)
    {
        this.bottomDrawer.addItem(icon, false);
    }

    /**
     * Works like queueLeft for the bottom drawer; both share the one state, so queuing either one
     * starts the whole opening.
     */
    final void queueBottom(RemindIcon icon, int index)
    {
        if ((this.state != 0) && (this.state != 3))
        {
            this.bottomDrawer.insertItemAt(icon, index, true);
            return;
        }
        this.state = 1;
        this.bottomQueued = icon;
        this.bottomQueuedIndex = index;
    }

    /**
     * Both drawers read this to decide which way an add without animation grows.
     */
    @Override
    public final byte getState()
    {
        return this.state;
    }
}
