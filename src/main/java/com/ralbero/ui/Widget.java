/*
 * Abstract base for widgets: it holds bounds relative to a parent, text, listeners and press/touch
 * state, and paints itself clipped to its own rectangle. Screen position is worked out through the
 * parentWidget chain, adding each parent's offsets, and is cached on paint. Pointer calls (down,
 * tap, up, drag enter/over/exit) update the touched and pressed state and are forwarded to an
 * optional WidgetListener. Key handling either simulates a pointer press or forwards to a
 * WidgetEventListener. Focusing a widget nudges its scroll, pager or picker parent so the widget
 * comes into view, and subclasses supply paintContent and release.
 */
package com.ralbero.ui;

import com.ralbero.geom.Rect;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;

public abstract class Widget
{

    private ItemPicker     pickerParent;
    private PagedScroller  pagerParent;
    private WidgetEventListener eventListener;
    private Object         userData;
    private Font           font;
    private int            screenX;
    private int            screenY;
    private int            id;
    /**
     * Set by the first paint; from then on getScreenX/Y return the cached position instead of
     * walking the parent chain, so a moved parent is seen only after the next paint.
     */
    private boolean        positioned;
    protected int          posX;
    protected int          posY;
    private boolean        selectable         = false;
    protected WidgetListener widgetListener   = null;
    /**
     * Background fill index used in paint; a negative value means no fill.
     */
    public int             paletteIndex       = -1;
    private boolean        interactive        = false;
    private boolean        highlightEnabled   = true;
    private boolean        focused            = false;
    /**
     * Key code that triggers this widget in input mode 1; starts at -1000.
     */
    private int            commandKey         = -1000;
    private boolean        active             = true;
    private boolean        visible            = true;
    /**
     * touched follows pointer down and up; pressed and pressId follow drag enter and exit and
     * decide isPressedBy.
     */
    private boolean        touched            = false;
    private int            pressId            = -1;
    private boolean        pressed            = false;
    /**
     * Returned by the pointer handlers when no WidgetListener takes the event; once markHandled
     * sets it, nothing here clears it.
     */
    private boolean        handled            = false;
    /**
     * Added to each child's position in absoluteX/absoluteY, shifting all children together.
     */
    protected int          offsetX;
    protected int          offsetY            = 0;
    protected Widget       parentWidget;
    private Window       manager;
    private String         text               = "";
    public int             height             = 0;
    public int             width;
    /**
     * Created for each widget from the platform; prepareTextRenderer loads the current text into
     * it before drawing, and destroy releases it.
     */
    private Cursor   textRenderer       =  DefaultPlatform.getDefault().createTextLabel();

    /**
     * Detaches from the window and the registry first, then drops the text and releases the base
     * renderer before the subclass's own release.
     */
    void destroy()
    {
        if (manager != null)
        {
            manager.removeElement(this);
        }
        RecordRegistry.unregister(this);
        text = null;
        textRenderer.release();
        release();
    }

    /**
     * touched mirrors pressed here, so a drag enter also marks the widget as touched.
     */
    private void updatePress(boolean pressed, int pressId)
    {
        this.pressed = pressed;
        this.pressId = pressId;
        touched = pressed;
    }

    /**
     * The window refreshes its focus list only once a manager is attached; before that the bounds are just
     * stored.
     */
    public void setBounds(int x, int y, int width, int height)
    {
        posX = x;
        posY = y;
        this.width = width;
        this.height = height;
        if (manager != null)
        {
            manager.refresh();
        }
    }

    public final void setRect(int x, int y, int width, int height)
    {
        setBounds(x, y, width, height);
    }

    private int absoluteX()
    {
        // Sums posX with each ancestor's posX and offsetX; e.g. posX 5 in a parent at 10 with
        // offsetX -3 gives 12.
        return parentWidget != null ? parentWidget.absoluteX() + parentWidget.offsetX + posX : posX;
    }

    private int absoluteY()
    {
        return parentWidget != null ? parentWidget.absoluteY() + parentWidget.offsetY + posY : posY;
    }

    final boolean isActive()
    {
        return active;
    }

    public final boolean isVisible()
    {
        return visible;
    }

    public final void disableHighlight()
    {
        highlightEnabled = false;
    }

    public final void markHandled()
    {
        handled = true;
    }

    public final void setFullWidth()
    {
        width = 130;
    }

    public abstract void release();

    void setPickerParent(ItemPicker pickerParent)
    {
        this.pickerParent = pickerParent;
    }

    private ScrollPanel scrollParent;

    void setScrollParent(ScrollPanel scrollPanel)
    {
        this.scrollParent = scrollPanel;
    }

    /**
     * ListWidget calls this after recomputing its bounds; here it only resets the ScreenManager.
     */
    public void refresh()
    {
        ScreenManager.getInstance();
        ScreenManager.reset();
    }

    void setManager(Window manager2)
    {
        manager = manager2;

    }

    void setPagerParent(PagedScroller pagerParent)
    {
        this.pagerParent = pagerParent;
    }

    public final void setEventListener(WidgetEventListener eventListener)
    {
        this.eventListener = eventListener;
    }

    public final void setWidgetListener(WidgetListener listener)
    {
        widgetListener = listener;
    }

    public final void setUserData(Object data)
    {
        userData = data;
    }

    public final void setFont(Font font)
    {
        this.font = font;
    }

    public void setText(String message)
    {
        text = message;
    }

    public final void setSelectable(boolean selectable)
    {
        this.selectable = selectable;
    }

    public final void setInteractive(boolean interactive)
    {
        this.interactive = interactive;
    }

    public final void setCommandKey(int commandKey)
    {
        this.commandKey = commandKey;
    }

    public final void setActive(boolean active)
    {
        this.active = active;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public final void setHeight(int height)
    {
        this.height = height;
    }

    /**
     * Setting the id also registers the widget in RecordRegistry; destroy removes it again.
     */
    public final void setId(int id)
    {
        this.id = id;
        RecordRegistry.register(this);
    }

    public final void setPosX(int x)
    {
        posX = x;
    }

    public final int getScreenX()
    {
        return positioned ? screenX : absoluteX();
    }

    public final int getScreenY()
    {
        return positioned ? screenY : absoluteY();
    }

    public final Object getUserData()
    {
        return userData;
    }

    public final int getCommandKey()
    {
        return commandKey;
    }

    public final Font getFont()
    {
        return font;
    }

    public final int getHeight()
    {
        return height;
    }

    public final int getId()
    {
        return id;
    }

    ItemPicker getPickerParent()
    {
        return pickerParent;
    }

    PagedScroller getPagerParent()
    {
        return pagerParent;
    }

    public Window getManager()
    {
        return manager;
    }

    public String getText()
    {
        return text;
    }

    /**
     * The shared renderer is refilled with the current text on every call, so it shows only the
     * latest text.
     */
    final Cursor prepareTextRenderer()
    {
        textRenderer.setText(text);
        return textRenderer;
    }

    public final int getWidth()
    {
        return width;
    }

    public final int getPosX()
    {
        return posX;
    }

    public final int getPosY()
    {
        return posY;
    }

    final boolean isInteractive()
    {
        return interactive;
    }

    public final boolean isFocused()
    {
        return focused;
    }

    /**
     * Ignored while hidden or inactive. In input mode 1 only the command key counts: isPress 0
     * simulates a pointer down at (posX+1, posY+1) and then notifies; any other value simulates
     * tap and up. In other modes every code is forwarded, but only on isPress 0.
     */
    final void handleKeyEvent(int code, byte isPress)
    {
        if (!visible || !active)
        {
            return;
        }
        if (DefaultPlatform.getDefault().getInputMode() == 1)
        {
            if (commandKey == code)
            {
                if (isPress == 0)
                {
                    onPointerDown(0,posX+1,posY+1);
                    if (eventListener != null)
                    {
                    	eventListener.onEvent(this, code);
                    }
                }
                else
                {
                    onPointerTap(0, posX+1,posY+1,0);
                    onPointerUp(0,posX+1,posY+1);
                }
            }
        }
        else
        {
            if (isPress == 0)
            {
                if (eventListener != null)
                {
                	eventListener.onEvent(this, code);
                }
            }
        }
        
    }
    /**
     * Marks this pointer as pressing the widget; isPressedBy later checks against the same pointer
     * id.
     */
    void onDragEnter(int pointerId, int x, int y)
    {
        updatePress(true,pointerId);
        if(widgetListener!=null)
        {
     widgetListener.onDragEnter();
        }
        
    }

    /**
     * Same simulation as input mode 1 in handleKeyEvent, but for any key, and the listener
     * receives event code 10 instead of the key code.
     */
    void handleKeyPress(byte isPress)
    {
        if (!visible || !active)
        {
            return;
        }
        if (isPress == 0)
        {
            onPointerDown(0,posX+1,posY+1);
            if (eventListener != null)
            {
            	eventListener.onEvent(this, 10);
            }
        }
        else
        {
            onPointerTap(0, posX+1,posY+1,0);
            onPointerUp(0,posX+1,posY+1);
        }
    
    }

    /**
     * By default no key is consumed; ListWidget overrides this to move its row focus.
     */
    boolean handleKey(int code)
    {
        return false;
    }

    void onDragOver(int pointerId,int x, int y)
    {
        if(widgetListener!=null)
        {
     widgetListener.onDragOver();
        }
        
    }

    /**
     * Returns true whenever a WidgetListener takes the tap, otherwise the handled flag; hidden
     * widgets neither mark touched nor notify.
     */
    public boolean onPointerTap(int pointerId,int x, int y, int modifiers)
    {
        if (!visible)
        {
            return handled;
        }
        touched = true;
        if(widgetListener!=null)
        {
     widgetListener.onPointerTap(x,y);
     return true;
        }
        
        return handled;
    }

    /**
     * Clears pressed and touched and resets pressId to -1, so isPressedBy and isTouchedBy then
     * fail for any real pointer.
     */
    void onDragExit(int pointerId,int x, int y)
    {
        updatePress(false,-1);
        if(widgetListener!=null)
        {
     widgetListener.onDragExit();
        }
    }

    final boolean isTouchedBy(int pointerId)
    {
        return pointerId == pressId && touched;
    }

    final boolean isPressedBy(int pointerId)
    {
        return pointerId == pressId && pressed;
    }

    /**
     * touched is set without changing pressId, so isTouchedBy only succeeds for the id left by the
     * last drag enter or exit. Checkable widgets are then passed to the window's group selection.
     */
    public boolean onPointerDown(int pointerId,int x, int y)
    {
        if (!visible)
        {
            return false;
        }
        if (widgetListener!=null)
        {
     widgetListener.onPointerDown(pointerId,x, y, this);
        }
        touched=true;
        if (manager != null && this instanceof Checkable)
        {
            manager.selectGroupItem((Checkable) this);
        }
        return handled;
    }

    protected abstract void paintContent(Renderer g, int x, int y);

    /**
     * Inclusive on both edges, so the hit area is width+1 by height+1 pixels; it uses the cached
     * screen position once the widget has been painted.
     */
    public final boolean contains(int x, int y)
    {
        int xx = getScreenX();
        int yy = getScreenY();
        return x >= xx && x <= xx + width && y >= yy && y <= yy + height;
    }

    /**
     * On focus, brings the widget into view using posX/posY relative to the parent, skipping
     * GridView for scroll parents. A vertical parent (direction 1) scrolls by the gap when the
     * widget is above its top and by the overshoot when it passes its bottom; direction 0 does the
     * same horizontally. E.g. posY 120 and height 30 in a parent at posY 0 with height 100 give
     * scrollBy(0, -50).
     */
    public void setFocused(boolean focused)
    {
        this.focused = focused;
        if (this.focused)
        {
            if (!(this instanceof GridView) && getScrollParent() != null)
            {
                // vertical scrolling
                if (getScrollParent().getDirection() == 1)
                {
                    int diff = posY - getScrollParent().posY;

                    if (diff < 0)
                    {
                        getScrollParent().scrollBy(0, -diff);
                    }

                    diff = (posY + height) - (getScrollParent().posY + getScrollParent().height);

                    if (diff > 0)
                    {
                        getScrollParent().scrollBy(0, -diff);
                    }

                }
                // horizontal scrolling
                else if (getScrollParent().getDirection() == 0)
                {
                    int diff = posX - getScrollParent().posX;

                    if (diff < 0)
                    {
                        getScrollParent().scrollBy(-diff, 0);
                    }

                    diff = (posX + width) - (getScrollParent().posX + getScrollParent().width);

                    if (diff > 0)
                    {
                        getScrollParent().scrollBy(-diff, 0);
                    }
                }
            }

            // Pagers and pickers are moved by a simulated three-step 20px drag: 10, 20, 30 when
            // the widget lies above or left of the parent, and 30, 20, 10 when it starts past the
            // far edge.
            if (pagerParent != null)
            {
                if (posY - pagerParent.posY < 0)
                {
                    pagerParent.onPress(0,10);
                    pagerParent.onDrag(0,20);
                    pagerParent.onDragEnd(0,30);
                }
                if (posY - (pagerParent.posY + pagerParent.height) > 0)
                {
                    pagerParent.onPress(0,30);
                    pagerParent.onDrag(0,20);
                    pagerParent.onDragEnd(0,10);
                }
            }
            if (pickerParent != null)
            {
                if (posX - pickerParent.posX < 0)
                {
                    pickerParent.onPress(10,0);
                    pickerParent.onDrag(20,0);
                    pickerParent.onDragEnd(30,0);
                }
                if (posX - (pickerParent.posX + pickerParent.width) > 0)
                {
                    pickerParent.onPress(30,0);
                    pickerParent.onDrag(20,0);
                    pickerParent.onDragEnd(10,0);
                }
            }

        }

    }

    public final void paint(Renderer g)
    {
        // Hidden widgets are skipped and their screen position is not updated.
        if (!visible)
        {
            return;
        }
        positioned = true;
        Rect current = g.getClip();
        Rect translated = Rect.obtain();
        {
            screenX = absoluteX();
            screenY = absoluteY();
            translated.set(screenX, screenY, width, height);
            // Painting happens only if the widget's rect meets the current clip; save and restore
            // keep the narrowed clip from leaking to later widgets.
            if (current.intersectsRect(translated))
            {
                g.save();
 
                if (current.containsRect(translated))
                {
                    g.setClip(translated);
                }
                else
                {
                    // The clip becomes the intersection of both rects; e.g. clip (0,0,100,100) and
                    // widget (80,50,40,40) give (80,50,20,40).
                    final int intersectLeft = (current.left > translated.left) ? current.left : translated.left;
                    final int intersectTop = (current.top > translated.top) ? current.top : translated.top;
                    final int rightWidth = Math.min(translated.left + translated.width, current.left + current.width);
                    final int leftHeight = Math.min(translated.top + translated.height, current.top + current.height);
                    g.setClip(intersectLeft, intersectTop, rightWidth - intersectLeft, leftHeight - intersectTop);
                }
                // The background is filled first so paintContent draws over it, and the font set
                // here stays in effect for the content.
                if (paletteIndex >= 0)
                {
                    g.fillRect(paletteIndex, screenX, screenY, width, height);
                }
                if (font != null)
                {
                    g.setFont(font); 
                }
                paintContent(g, screenX, screenY);
                // The focus effect is drawn through the manager after the content, so a focused
                // widget with highlight needs a manager; TabbedPanel and widgets with highlight
                // disabled are skipped.
                if (focused && highlightEnabled && !(this instanceof TabbedPanel))
                {
                    manager.setEffect(getScreenX(), getScreenY(), width, height);
                }
                // The pooled Rect is recycled on both branches.
                translated.recycle();
                translated = null;
                g.restore();

            }
            else
            {
                  translated.recycle();
                  translated = null;
            }
        }
    }

 

    /**
     * Clears touched only; pressed and pressId stay set until onDragExit.
     */
    public boolean onPointerUp(int pointerId,int x, int y)
    {
        if (!visible)
        {
            return false;
        }
        if(widgetListener!=null)
        {
     widgetListener.onPointerUp(pointerId,x, y, this);
        }
        touched=false;
        return handled;
    }

    ScrollPanel getScrollParent()
    {
        return scrollParent;
    }
}
