package com.ralbero.ui;

import com.ralbero.e.render.SkinRegistry;
import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.e.render.skin.FocusPainter;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.PointerEvent;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

import java.util.HashMap;
import java.util.Vector;

/**
 * A top-level window with a frame, a title, a close button and child containers. It runs its
 * opening and closing transitions while it is drawn, dispatches pointer and key input to its
 * children and reports its state changes to an assigned {@link WindowListener}.
 *
 * @see ScreenManager
 */
public abstract class Window {
    /**
     * -1 means no slide is running. The first opening frame stores the target position here, and
     * it returns to -1 when the slide ends.
     */
    int slideStartX = -1;
    int slideStartY = -1;
    private byte transition = TRANSITION_FADE_IN;
    private boolean initialized;
    private WindowFramePainter renderer;
    /**
     * Released and set to null when the window is disposed; getTitle and setTitle need it
     * non-null.
     */
    private Cursor title = DefaultPlatform.getDefault().createCursor("QWindow");
    private byte windowType = WINDOW_TYPE_ANIMATED;
    /**
     * Vertical offset added to every child in addChild, and used again by getContentArea.
     */
    private int headerHeight = 30;
    private WindowListener listener;
    private InputListener dragHandler;
    private Container contentArea;
    /**
     * Maps a Checkable label to the Vector of items in that group.
     */
    private HashMap groupMap = new HashMap();
    private Vector children = new Vector();
    /**
     * Set by the first drag event that lands on a child and cleared by handleDragEnd, so every
     * move of one drag goes to the same child.
     */
    private Container draggedChild;
    private FocusNavigator dispatcher = new FocusNavigator(this);
    private Font font;
    private int posX;
    private int posY;
    private int width;
    private int height;
    private boolean inputBlocked = false;
    /**
     * -1 disables the full-screen tint.
     */
    private float tint = -1.0F;
    /**
     * Color of the full-screen tint.
     */
    private int tintColor = 0;
    private Vector overlays = new Vector();
    private boolean modal = false;
    private boolean closeOnClick;
    private boolean focused = true;
    /**
     * These four fields hold a pending focus rectangle. effectType -1 means none, and draw clears
     * it after one frame.
     */
    private int effectWidth = -1;
    private int effectHeight = -1;
    private int effectType = -1;
    private int effectParam = -1;
    private byte frameType = FRAME_CLOSABLE;
    /**
     * Close-button hit area in screen coordinates, recomputed by setBounds.
     */
    private int closeLeft;
    private int closeRight;
    private int closeTop;
    private int closeBottom;
    /**
     * Closing direction: 0 right, 1 left, 2 down, 3 up. 4 disposes without moving.
     */
    public byte scrollMode = 4;
    private boolean closeOnMiss;
    private byte closable = CLOSE_ON_DISPOSE;
    private ActionButton closeButton;
    /**
     * -1 disables fading; see setFade.
     */
    public float fadeValue = -1.0F;
    public float fadeTarget = -1.0F;
    public byte state = WINDOW_STATE_NEW;
    private byte closeState = CLOSE_STATE_BOUNCE;
    private int animWidth;
    private int animHeight;
    private int animStepX;
    private int animStepY;
    /**
     * Becomes 1 the first time the shrink phase reaches the window size, which gives one extra
     * frame at that size.
     */
    private byte bounceDone;
    private boolean locked = false;
    private int windowId;

    /*
     * Moves the window out of the screen in the direction given by scrollMode, 60 pixels per call,
     * and disposes it once it has left
     */
    private byte slideOut() {
        // Runs once per draw while closing and moves 60 pixels per frame. Returns 1 on the frame
        // the window is disposed, otherwise 0.
        byte returnThis = 0;
        switch (scrollMode) {
            case 0: {
                // The equality test works because newX is clamped to the screen width. For
                // example, x 700 on an 800-wide screen goes to 760, then 800, and the window is
                // disposed on the next frame.
                if (getX() == DefaultPlatform.getDefault().getScreenWidth()) {
                    returnThis = dispose();
                } else {
                    int newX = getX() + 60;

                    if (newX > DefaultPlatform.getDefault().getScreenWidth()) {
                        newX = DefaultPlatform.getDefault().getScreenWidth();
                    }
                    moveChildren(newX, getY());
                }
                break;
            }
            case 1: {
                // Same clamping, towards -width.
                if (getX() == -width) {
                    returnThis = dispose();
                } else {
                    int newX = getX() - 60;
                    if (newX < -width) {
                        newX = -width;
                    }
                    moveChildren(newX, getY());
                }
                break;
            }
            case 2: {
                // These directions are not clamped, so >= and <= are used.
                if (getY() >= DefaultPlatform.getDefault().getScreenHeight()) {
                    returnThis = dispose();
                } else {
                    moveChildren(getX(), getY() + 60);
                }
                break;
            }
            case 3: {
                if (getY() <= -height) {
                    returnThis = dispose();
                } else {
                    moveChildren(getX(), getY() - 60);
                }
                break;
            }
            case 4: {
                returnThis = dispose();

                break;
            }
        }
        return returnThis;
    }

    private void moveChildren(int newX, int newY) {
        int dx = newX - posX;
        int dy = newY - posY;
        posX = newX;
        posY = newY;

        // The index is a byte, so this loop expects at most 127 children.
        for (byte i = 0; i < children.size(); i++) {
            Container child = (Container) children.get(i);
            // Writes the child fields directly rather than calling setBounds, so each child keeps
            // its offset from the window.
            child.posX += dx;
            child.posY += dy;
        }
    }

    private byte dispose() {
        // After disableAutoClose the window is kept: this returns 0 on every frame and the state
        // stays closing.
        if (closable != CLOSE_ON_SHOW) {
            // Remove window for our window manager
            ScreenManager.getInstance().removeScreen(this);

            // Reset slide animation state
            slideStartX = -1;
            slideStartY = -1;

            // Cleanup child components
            for (int i = 0; i < children.size(); i++) {
                Container c = (Container) children.elementAt(i);
                c.destroy();
            }

            for (int i = 0; i < overlays.size(); i++) {
                Texture t = (Texture) overlays.elementAt(i);
                if (t != null) t.dispose();
            }

            groupMap.clear();

            if (closeButton != null) {
                closeButton.destroy();
                closeButton = null;
            }
            if (this.title != null) {
                this.title.release();
                this.title = null;
            }

            // Mark window as disposed
            this.state = WINDOW_STATE_DISPOSED;
            // cancel() runs after all resources are released and before the listener hears of the
            // disposal.
            this.cancel();
            // Because the state is now disposed, draw will not run onInit again even though this
            // is false.
            this.initialized = false;

            if (listener != null) {
                listener.onStateChanged(this, state);
            }
            return 1;
        }
        return 0;
    }

    /*
     * Determines whether the given dimensioned has a set of x/y coordinates that lie within
     * the bounds of this window defined by it's position and dimensions
     *
     * @param currentEvent The dimensioned event to check against this window
     * @return true if the dimensioned event is within this window, false otherwise
     */
    private boolean isPointInside(PointerEvent currentEvent)
    {
        // Edges are inclusive here, unlike the child tests, which exclude them.
        return currentEvent.getX() >= posX && currentEvent.getX() <= posX + width
                && currentEvent.getY() >= posY && currentEvent.getY() <= posY + height;
    }

    private void layoutCloseButton() {
        // Reuses an existing button. After disposal has set it to null, the next setBounds or
        // setWindowId creates a new one.
        if (closeButton == null) {
            closeButton = new ActionButton();
        }
        closeButton.setText("window_close_button");
        closeButton.setBounds(closeLeft, closeTop, closeRight - closeLeft, closeBottom - closeTop);
        closeButton.setId(windowId);
    }

    final void pressFocused() {
        dispatcher.pressFocused();
    }

    final void releaseFocused() {
        dispatcher.releaseFocused();
    }

    final void focusDown() {
        dispatcher.focusDown();
    }

    final void focusLeft() {
        dispatcher.focusLeft();
    }

    final void focusRight() {
        dispatcher.focusRight();
    }

    final void focusUp() {
        dispatcher.focusUp();
    }

    /**
     * Sets the slide transition step to 250 pixels
     */
    public final void setSlowSpeed() {
        // Step of the opening slides per frame. A 500-pixel slide needs 5 steps at 100 and 2 at
        // 250.
        animationSpeed = 250;
    }

    public final byte getAnimation() {
        return transition;
    }

    public final byte getCloseState() {
        return closeState;
    }

    /**
     * Raises the step by which the fade value grows towards its target to 0.05
     */
    public final void setFastFade() {
        // Going from 0.1 to 0.9 takes about 80 frames at 0.01 and about 16 at 0.05.
        fadeStep = .05F;
    }

    final ActionButton getCloseButton() {
        return closeButton;
    }

    /**
     * Returns a reference to the content area of the window. Most child components (such as dialog
     * messages, icons and graphics, text boxes, etc) are placed in the content area
     *
     * @return Container component used for positioning child components
     */


    public final Container getContentArea() {
        // setBounds must be called first, because the size is derived from width and height. If
        // children were added before the first call, the first child is returned and not
        // remembered.
        if (contentArea == null) {
            if (children.size() > 0)
                return (Container) children.elementAt(0);
            contentArea = new Container();
            // These are relative bounds that addChild then offsets. In a window at (0, 0), 400 by
            // 300, with header 30, this gives (25, 70) with a size of 350 by 205.
            contentArea.setBounds(25, headerHeight + 10, width - 50, height - headerHeight - 65);
            addChild(contentArea);

        }
        return contentArea;
    }

    public final Container getContent() { return getContentArea(); }

    public final Container getContentPane() { return getContentArea(); }

    public Container getContentPanel() { return getContentArea(); }

    /**
     * Returns the height of the window in pixels
     *
     * @return window height in pixels
     */
    public final int getHeight() {
        return height;
    }

    public final int getWindowId() {
        return windowId;
    }

    public final byte getWindowType() {
        return windowType;
    }

    /**
     * Returns the current title text assigned to this window
     *
     * @return title text assigned to this window
     */
    public final String getTitle() {
        return title.toString();
    }

    /**
     * Returns the width of the window in pixels
     *
     * @return The width of the window in pixels
     */
    public final int getWidth() {
        return width;
    }

    /**
     * Determines whether the window is initialized
     *
     * @return true if initialized, else false
     */
    public final boolean isInitialized() {
        return initialized;
    }

    /**
     * Clears all child components contained within this window
     */
    public final void clearChildren() {
        while (children.size() > 0) {
            Container child = (Container) children.remove(0);
            child.destroy();
        }
    }

    public final void cancelInput() {
        dispatcher.unfocusAll();
    }

    /**
     * Sets whether this window is modal, a modal window consumes all input events, this means even
     * if the event occurs outside of the window bounds, no other visible windows and content will
     * get notified of the event.
     */
    public final void setModal() {
        modal = true;
    }

    /**
     * Sets the frame style passed to the renderer to 4; such a window is not closed by its close
     * button or by the fire and escape keys
     */
    public final void hideCloseButton() {
        frameType = FRAME_NO_CLOSE;
    }

    /**
     * Keeps the window from being disposed when its closing transition has finished
     */
    public final void disableAutoClose() {
        this.closable = CLOSE_ON_SHOW;
    }

    /* ----------------------------------------------------------------------------------------------------------
     * RENDERING AND LOGICAL PROCESSING
     * ---------------------------------------------------------------------------------------------------------- */

    /**
     * Paints the window by painting the window renderer this window assigned too
     *
     * @param g The graphics context to use for rendering this window
     */
    public final byte draw(Renderer g) {
        // onInit runs lazily on the first draw. It never runs for a closing or disposed window,
        // and runs only once while initialized stays true.
        if (!initialized) {
            if (state != WINDOW_STATE_DISPOSED && state != WINDOW_STATE_CLOSING) {

                // Generate our window first
                onInit();
                initialized = true;
            }
        }

        try {
            if (ScreenManager.getInstance().getTopScreen() == this) {
                ScreenManager.getInstance().getTopScreen().focused = true;
            } else {
                focused = false;
            }

            // First, tint the whole screen
            if (tint != -1) {
                // The tint covers the whole screen, so the clip is widened here and restored
                // afterwards.
                Rect save = g.getClip();
                g.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
                float firstAlpha = g.getAlpha();

                g.setAlpha(tint);
                g.fillRect(tintColor, 0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
                // A previous alpha above 0.9 is reset with restoreAlpha instead of being set back.
                if (firstAlpha <= 0.9f)
                    g.setAlpha(firstAlpha);
                else
                    g.restoreAlpha();
                g.setClip(save);
            }
            // Breaking out of this label skips the children and the fade while the centered
            // transition runs. The focus rectangle and the finally block still run.
            content:
            if (enabled) {
                if (font == null) {
                    font = DefaultPlatform.getDefault().getDefaultFont();
                }

                // Apply fade effect?
                if (fadeValue > -1f) {
                    // Restored after the children are painted, so everything this window draws is
                    // faded.
                    g.setAlpha(fadeValue);
                }


                // Check for the windows animation
                if (state == WINDOW_STATE_OPENING) {


                    // Each slide first jumps off its target, then moves animationSpeed pixels per
                    // frame, clamped at the target. Example: sliding to top with y 100, height 300
                    // and speed 100, the window jumps to 300 and reaches 200 in the first frame,
                    // 100 in the second, and turns foreground in the third.
                    switch (transition) {
                        case TRANSITION_SLIDE_TO_TOP: {
                            if (slideStartY == -1) {
                                slideStartY = posY;
                                // The start is y = window height, not the bottom of the screen.
                                moveChildren(posX, height);
                            }

                            if (posY <= slideStartY) {
                                posY = slideStartY;
                                slideStartY = -1;
                                state = WINDOW_STATE_FOREGROUND;

                                if (listener != null) {
                                    listener.onStateChanged(this, state);
                                }
                            } else {
                                int newY = posY - animationSpeed;

                                if (newY <= slideStartY) {
                                    newY = slideStartY;
                                }
                                moveChildren(posX, newY);
                            }
                            break;
                        }
                        case TRANSITION_SLIDE_TO_LEFT: {
                            if (slideStartX == -1) {
                                slideStartX = posX;
                                // Starts fully off the left edge.
                                moveChildren(-width, posY);
                            }

                            // Equality holds only because newX is clamped to slideStartX below.
                            if (posX == slideStartX) {
                                posX = slideStartX;
                                slideStartX = -1;
                                state = WINDOW_STATE_FOREGROUND;

                                if (listener != null) {
                                    listener.onStateChanged(this, state);
                                }
                            } else {
                                int newX = posX + animationSpeed;
                                if (newX >= slideStartX) {
                                    newX = slideStartX;
                                }
                                moveChildren(newX, posY);
                            }

                            break;
                        }
                        case TRANSITION_SLIDE_TO_RIGHT: {
                            if (slideStartX == -1) {
                                slideStartX = posX;
                                // Starts at the right screen edge.
                                moveChildren(DefaultPlatform.getDefault().getScreenWidth(), posY);
                            }

                            if (posX == slideStartX) {
                                slideStartX = -1;
                                state = WINDOW_STATE_FOREGROUND;
                                if (listener != null) {
                                    listener.onStateChanged(this, state);
                                }
                            } else {
                                int newX = posX - animationSpeed;
                                if (newX <= slideStartX) {
                                    newX = slideStartX;
                                }
                                moveChildren(newX, posY);
                            }


                            break;
                        }
                        case TRANSITION_FADE_IN: {
                            // Fade-in reaches the foreground on the first frame; gradual fading
                            // comes only from setFade.
                            state = WINDOW_STATE_FOREGROUND;

                            if (listener != null) {
                                listener.onStateChanged(this, state);
                            }
                            break;
                        }
                        case TRANSITION_SLIDE_TO_BOTTOM:
                            if (slideStartY == -1) {
                                slideStartY = posY;
                                moveChildren(posX, -height);
                            }

                            if (posY >= slideStartY) {
                                posY = slideStartY;
                                slideStartY = -1;
                                state = WINDOW_STATE_FOREGROUND;

                                if (listener != null) {
                                    listener.onStateChanged(this, state);
                                }
                            } else {
                                int newY = posY + animationSpeed;
                                if (newY >= slideStartY) {
                                    newY = slideStartY;
                                }
                                moveChildren(posX, newY);
                            }


                            break;
                    }
                }


                // Set before the frame and the children are painted, so both use the window font.
                g.setFont(font);

                // Assign a default renderer if one hasn't been assigned yet
                if (renderer == null) {
                    renderer = SkinRegistry.getInstance().getWindowFramePainter();
                }

                // The centered transition grows the frame past its size, shrinks it back and only then
                // paints the children; during those phases the children and the fade are skipped
                if (transition == TRANSITION_CENTER_CLEAR) {
                    // Grow the frame first
                    if (closeState == CLOSE_STATE_BOUNCE) {
                        // Grow phase: the frame aims 80 pixels past the window size, in steps of a
                        // quarter of the distance computed once. A new 200 by 100 window
                        // (animWidth 0) paints widths 0, 70, 140 and 210, then switches phase at
                        // 280.
                        int newW = width + 80;
                        int newH = height + 80;

                        // Window center on the target location
                        int currH = posX + width / 2;
                        int currV = posY + height / 2;

                        // Size step towards the enlarged size
                        if (animStepX == 0) {
                            animStepX = (newW - animWidth) / 4;
                        }
                        if (animStepY == 0) {
                            animStepY = (newH - animHeight) / 4;
                        }


                        // Top-left corner of the frame centered on the window
                        int realHorizontal = currH - animWidth / 2;
                        int realVertical = currV - animHeight / 2;

                        renderer.paintWindowFrame(g, title, realHorizontal, realVertical,
                                animWidth, animHeight, frameType);
                        animWidth += animStepX;
                        animHeight += animStepY;

                        if (animWidth >= newW || animHeight > newH) {
                            animWidth = newW;
                            animHeight = newH;
                            animStepX = 0;
                            animStepY = 0;
                            closeState = CLOSE_STATE_OPENING;
                        }
                        if (fadeValue > -1f) {
                            g.restoreAlpha();
                        }
                        break content;

                    } else if (closeState == CLOSE_STATE_OPENING) {
                        // Now shrink the frame back to the window size
                        int currH = posX + width / 2;
                        int currV = posY + height / 2;

                        // Size step back towards the actual size
                        if (animStepX == 0) {
                            // Shrink phase: each step is a third of the excess over the window
                            // size, computed once.
                            animStepX = (animWidth - width) / 3;
                        }
                        if (animStepY == 0) {
                            animStepY = (animHeight - height) / 3;
                        }

                        // Top-left corner of the frame centered on the window
                        int realHorizontal = currH - animWidth / 2;
                        int realVertical = currV - animHeight / 2;

                        renderer.paintWindowFrame(g, title, realHorizontal, realVertical,
                                animWidth, animHeight, frameType);
                        animWidth -= animStepX;
                        animHeight -= animStepY;
                        if (animWidth <= width || animHeight <= height) {
                            animWidth = width;
                            animHeight = height;
                            // The first time the size is reached, wait one more frame

                            if (bounceDone == 0) {
                                bounceDone = 1;
                            } else {
                                animStepX = 0;
                                animStepY = 0;
                                closeState = CLOSE_STATE_OPEN;
                                // The switch above has no case for this transition, so the
                                // foreground state is set only here.
                                state = WINDOW_STATE_FOREGROUND;
                            }
                        }
                        if (fadeValue > -1f) {
                            g.restoreAlpha();
                        }
                        break content;

                    } else if (closeState == CLOSE_STATE_OPEN) {
                        // Render our window
                        renderer.paintWindowFrame(g, title, posX, posY, width, height, frameType);
                    }
                } else {

                    // Render our window when slide to left/right or slide to top/bottom animation
                    renderer.paintWindowFrame(g, title, posX, posY, width, height, frameType);
                }


                // Render all child components
                for (byte i = 0; i < children.size(); i++) {
                    Container child = (Container) children.elementAt(i);

                    // Children without a font inherit the window font.
                    if (font != null) {
                        if (child.getFont() == null) {
                            child.setFont(font);
                        }
                    }
                    child.paint(g);
                }


                // Check for fade action
                if (fadeValue > -1f) {
                    // Grows after painting while below the target and is capped at 0.9. For
                    // example, from 0.1 with step 0.01 and target 1.0 it sits at 0.9 after about
                    // 80 frames.
                    if (fadeValue < fadeTarget) {
                        fadeValue += fadeStep;
                        if (fadeValue > 0.9f) {
                            fadeValue = 0.9f;
                        }
                    }
                    // Resets alpha so windows drawn afterwards are not faded.
                    g.restoreAlpha();
                }
            }

            // Paint the pending focus rectangle, but only while this window is the top screen;
            // the pending rectangle is cleared either way

            if (effectType != -1) {
                if(focused) {
                    FocusPainter.getInstance().paintRect(g, effectType, effectParam, effectWidth, effectHeight);
                }


                effectType = -1;
            }


            // While closing, the return in finally replaces this 0 and the catch's 0 with the
            // result of slideOut. A caller therefore sees 1 on the frame of disposal.
            return 0;
        } catch (Exception e) {
            // Exceptions while painting are printed and not rethrown.
            e.printStackTrace();
            return 0;
        } finally {
            if (state == WINDOW_STATE_CLOSING) {
                return slideOut();
            }
        }
    }

    /**
     * Tints the contents of the whole screen with the given alpha before the window is drawn
     *
     * @param amount the amount of the color tint to use
     */
    public final void setTint(float amount) {
        // Any value other than -1 fills the whole screen at that alpha before each frame of this
        // window.
        this.tint = amount;
    }

    public final void setBackgroundColor(int color) {
        this.tintColor = color;
    }

    /**
     * Sets the initial window opacity when the window first becomes visible
     *
     * @param initial - The initial opacity level when the window shows up
     * @param target  The target opacity level the window will try to reach when it's shown
     */
    public final void setFade(float initial, float target) {
        // An initial value of -1 disables fading. Otherwise the value rises by fadeStep per frame
        // towards the target, capped at 0.9.
        fadeValue = initial;
        fadeTarget = target;
    }

    /**
     * Shows a focus rectangle on the screen using the specified schema type
     *
     * @param schemaType Schema type to use for painting focus rectangles
     * @param dimension  widget/item width
     * @param param      param to use as the x- or y-coordinate based on orientation
     * @param extra      extra width (or height, depending on orientation specified)
     */
    final void setEffect(int schemaType, int dimension, int param, int extra) {
        // Arguments are stored as given and passed to paintRect in the same order. The rectangle
        // is painted at most once, on the next draw.
        effectType = schemaType;
        effectParam = dimension;
        effectWidth = param;
        effectHeight = extra;
    }

    /**
     * Replaces the default renderer with the one specified by the developer
     *
     * @param windowRenderer the new window renderer to assign
     * @see WindowFramePainter
     */
    public final void setRenderer(WindowFramePainter windowRenderer) {
        renderer = windowRenderer;
    }

    public final void setFramePainter(WindowFramePainter windowRenderer) {
        setRenderer(windowRenderer);
    }

    public final void setBackgroundRenderer(WindowFramePainter windowRenderer) {
        setRenderer(windowRenderer);
    }

    /**
     * Adds a child component to the window
     *
     * @param component the new component to assign
     */
    public final void addChild(Container component) {
        // The child's position is taken relative to the window's top-left plus the header height.
        // In a window at (50, 40) with header 30, a child at (10, 5) lands at (60, 75).
        component.setBounds(posX + component.getPosX(), posY + headerHeight + component.getPosY(), component.getWidth(), component.getHeight());
        children.add(component);
        component.setManager(this);
        dispatcher.refresh();
    }

    /**
     * Assigns a window listener interface to this window
     *
     * @param l window listener interface to assign
     * @see WindowListener
     */
    public final void setListener(WindowListener l) {
        this.listener = l;
    }

    /**
     * Sets the listener that is notified when a child of this window is dragged or released
     *
     * @param handler The event handler interface
     */
    public final void setDragHandler(InputListener handler) {
        this.dragHandler = handler;
    }

    final void addToGroup(Checkable check) {
        Vector elements = (Vector) groupMap.get(check.getLabel());
        if (elements == null) {
            elements = new Vector();
            groupMap.put(check.getLabel(), elements);
        }
        elements.add(check);
    }

    /* ----------------------------------------------------------------------------------------------------------
     * INPUT HANDLING
     * ---------------------------------------------------------------------------------------------------------- */

    /*
     * Dispatches a tap to the children under the pointer, topmost first, and stops at the
     * first child that handles it
     *
     * @param currentEvent The pointer event containing basic x/y coordinates
     * @return true if the event was consumed by this window
     */
    final boolean handlePointerTap(PointerEvent currentEvent) {
        // See if the event actually touches the window
        boolean result = false;
        if (enabled && !inputBlocked) {
            // Window edges are inclusive; outside them, only a modal window consumes the press.
            if (currentEvent.getX() >= posX && currentEvent.getX() <= posX + width
                    && currentEvent.getY() >= posY && currentEvent.getY() <= posY + height) {
                // A press inside the window is consumed even if no child handles it.
                result = true;

                // See which one of the children were touched, last added first
                for (byte i = (byte) (children.size() - 1); i >= 0; i--) {
                    // With no children the start index is -1 and the loop is skipped. The byte
                    // index expects at most 127 children.
                    Container child = (Container) children.elementAt(i);

                    // Check for the event occured on this child element area, if it's point hit,
                    // send the event out to the event receiver for handling
                    int childX = child.getScreenX();
                    int childY = child.getScreenY();

                    // Child edges are exclusive, so a press on a child's border reaches no child.
                    if (currentEvent.getX() > childX && currentEvent.getX() < childX + child.getWidth()
                            && currentEvent.getY() > childY && currentEvent.getY() < childY + child.getHeight()) {
                        if (child.onPointerTap(currentEvent.getPointerId(), currentEvent.getX(), currentEvent.getY(), currentEvent.getRefCount())) {
                            // Just return immediately here if result is true to make
                            // sure that we don't try to send out event to the next child
                            return true;
                        }
                    }

                }
            } else {
                if (modal) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Checks the given item and unchecks every other item of the group that has the same label
     *
     * @param check item to check
     */
    final void selectGroupItem(Checkable check) {
        // Only items added through addToGroup have a group; for any other label, get returns null.
        Vector elements = (Vector) groupMap.get(check.getLabel());
        for (int i = 0; i < elements.size(); i++) {
            Checkable c = (Checkable) elements.elementAt(i);
            if (c == check) {
                c.setChecked(true);
            } else {
                c.setChecked(false);
            }
        }
    }

    final void removeElement(Widget entity) {
        // If this is a checkbox handled component, remove it from the group of the same label
        if (entity instanceof Checkable) {
            Checkable box = (Checkable) entity;
            // A Checkable that was never added through addToGroup has no Vector here.
            Vector group = (Vector) groupMap.get(box.getLabel());
            group.remove(entity);
        }
        dispatcher.removeItem(entity);
    }

    /* Handles the drag event for this item, optionally we also dispatch drag event to any assigned
     * drag handlers
     *
     * @param currentEvent the current drag event to check
     */
    final boolean handlePointerDrag(PointerEvent currentEvent) {
        boolean result = false;
        if (enabled && !inputBlocked) {
            // See where the pointer drag belonged
            if (!isPointInside(currentEvent)) {
                // Outside the window, a modal window still consumes the event
                if (modal) {
                    result = true;
                }
            } else {
                // If no child is being dragged yet, the first child under the pointer becomes the
                // dragged child
                if (draggedChild == null) {
                    // Here the first child in add order wins, unlike handlePointerTap, which
                    // tests the topmost child first.
                    for (byte i = 0; i < children.size(); i++) {
                        Container child = (Container) children.elementAt(i);
                        if (child.contains(currentEvent.getX(), currentEvent.getY())) {
                            draggedChild = child;
                            draggedChild.handleDragStart(currentEvent.getPointerId(), currentEvent.getX(), currentEvent.getY());

                            // Also event for drag handler if any
                            if (dragHandler != null) {
                                currentEvent.getPointerId();
                                dragHandler.onDragStart(currentEvent.getX(), currentEvent.getY());
                            }
                            break;
                        }
                    }
                }
                // The first drag event is delivered both as a drag start and as a move.
                if (draggedChild != null) {
                    // Then move the child element accordingly
                    draggedChild.handleDrag(currentEvent.getPointerId(), currentEvent.getX(), currentEvent.getY());

                    // Also event for drag handler if any
                    if (dragHandler != null) {
                        dragHandler.onDrag(currentEvent.getPointerId(), currentEvent.getX(), currentEvent.getY());
                    }
                }
                // A drag inside the window is consumed even when no child is being dragged.
                result = true;
            }
        }
        return result;
    }

    /* Handles the pointer up event when a drag has ended, this event handler releases the
     * child element reference from the draggedChild pointer member so that the next drag
     * operation starts fresh.
     *
     * @param currentEvent the current position/size/coordinate of the pointer event
     */
    final void handleDragEnd(PointerEvent currentEvent) {
        // Runs without the enabled and inputBlocked checks, so a drag always ends.
        if (draggedChild != null) {
            draggedChild.handleDragEnd(currentEvent.getPointerId(), currentEvent.getX(), currentEvent.getY());
            draggedChild = null;

            // Also event for drag handler if any
            if (dragHandler != null && currentEvent.getPointerId() == 0) {
                currentEvent.getPointerId();
                dragHandler.onDragEnd(currentEvent.getX(), currentEvent.getY());
            }
        }
    }

    /* Passes a pointer event to every child under the pointer
     *
     * @param currentEvent The current pointer event with basic position/size information
     * @return true if the event was inside the window or the window is modal
     */
    final boolean handlePointerDown(PointerEvent currentEvent) {
        boolean result = false;
        if (enabled && !inputBlocked) {
            // See if the pointer hit the window area first
            if (isPointInside(currentEvent)) {
                // Every child under the pointer receives the event, not only the topmost one.
                for (byte i = 0; i < children.size(); i++) {
                    Container child = (Container) children.elementAt(i);

                    // Dispatch event to each element to see whether the event touches
                    // that element
                    if (child.contains(currentEvent.getX(), currentEvent.getY())) {
                        child.onPointerDown(currentEvent.getPointerId(), currentEvent.getX(), currentEvent.getY());
                    }
                }
                result = true;
            } else {
                // A modal window consumes events outside its bounds
                if (modal) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Handles a pointer release: dismisses the window on its close button, otherwise passes the
     * event to the children under the pointer
     *
     * @param currentEvent The current pointer event with position/size information
     * @return true if the event was consumed by this window
     */
    final boolean handlePointerUp(PointerEvent currentEvent) {
        boolean result = false;
        if (enabled && !inputBlocked) {
            // Check whether the release happened on the close button area
            boolean checked = currentEvent.getX() >= closeLeft
                    && currentEvent.getX() <= closeRight
                    && currentEvent.getY() >= closeTop
                    && currentEvent.getY() <= closeBottom;
            // The close area is tested before the window bounds and reaches 15 pixels above the
            // window, so a release there dismisses the window even outside it. For a frame
            // without the close button, a release there is treated like any other.
            if (checked && frameType != FRAME_NO_CLOSE) {
                dismiss();
                result = true;
            } else {
                // Check if the window were touched or not, if it's touched, we send the event to
                // the children elements within
                if (isPointInside(currentEvent)) {

                    for (byte i = 0; i < children.size(); i++) {
                        Container element = (Container) children.elementAt(i);
                        if (element.contains(currentEvent.getX(), currentEvent.getY())) {
                            element.onPointerUp(currentEvent.getPointerId(), currentEvent.getX(), currentEvent.getY());
                        }
                    }

                    // Dismiss window on item touched
                    if (closeOnClick) {
                        // Runs only after the children have received the release.
                        dismiss();
                    }
                    result = true;
                } else {
                    // Clicked outside window to dismiss?
                    if (closeOnMiss) {
                        // closeOnMiss takes precedence over modal.
                        dismiss();
                        result = true;
                    } else {
                        // Otherwise a modal window still consumes the event
                        if (modal) {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Sets whether the window is dismissed after a pointer release inside it
     *
     * @param close TRUE to dismiss the window on a release inside it
     */
    public final void setCloseOnClick(boolean close) {
        this.closeOnClick = close;
    }

    public final void setCloseOnMiss(boolean close) {
        this.closeOnMiss = close;
    }

    public final void setInputBlocked(boolean block) {
        this.inputBlocked = block;
    }


    /**
     * Enables or disables this item
     *
     * @param enabled TRUE if this item is enabled, FALSE if disabled
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setWindowId(int id) {
        this.windowId = id;
        layoutCloseButton();
    }

    public final void setHeaderHeight(int value) {
        this.headerHeight = value;
    }

    /**
     * Sets the title of the window
     *
     * @param text The window title
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    final void keyPressed(int id) {
        dispatcher.keyPressed(id);
    }

    /**
     * Sets the bounds for this entity
     *
     * @param x      X coordinate of the window
     * @param y      Y coordinate of the window
     * @param width  Width of window
     * @param height Height of window
     */
    public final void setBounds(int x, int y, int width, int height) {
        posX = x;
        posY = y;
        this.width = width;
        this.height = height;
        // The close area is 80 wide and 85 tall, starting 85 pixels left of the right edge and 15
        // pixels above the top. A window at (100, 50), 400 wide, gives 415 to 495 by 35 to 120.
        this.closeLeft = posX + this.width - 85;
        this.closeTop = posY - 15;
        this.closeRight = closeLeft + 80;
        this.closeBottom = closeTop + 85;

        // Keeps the close button matching the recomputed area.
        layoutCloseButton();
    }

    /**
     * Moves the window and all its children so that the window's top-left corner lands on the
     * given coordinates
     *
     * @param dx New x coordinate of the window
     * @param dy New y coordinate of the window
     */
    public final void moveBy(int dx, int dy) {
        // Turn the target position into a delta from the current position
        dx = dx - posX;
        dy = dy - posY;
        // Arguments are the new top-left corner. From (100, 50), moveBy(120, 50) shifts the
        // window, its close area and its children by 20 in x.
        this.setBounds(posX + dx, posY + dy, width, height);
        for (int i = 0; i < children.size(); i++) {
            Container child = (Container) children.elementAt(i);
            child.setBounds(child.getPosX() + dx, child.getPosY() + dy, child.getWidth(), child.getHeight());
        }
    }

    public final void refresh() {
        dispatcher.refresh();
    }


    /**
     * Sets the type of the window
     *
     * @param windowType new window type to assign
     */
    public final void setWindowType(byte windowType) {
        this.windowType = windowType;
    }

    /**
     * Sets the animation type to use when the window becomes visible
     *
     * @param transitionType animation type (one of TRANSITION_ constants)
     */
    public final void setAnimation(byte transitionType) {
        transition = transitionType;
    }

    public final void setAnimationType(byte transitionType) {
        setAnimation(transitionType);
    }

    /* Handles a key code. In input mode 1, unless the frame style is 4, key codes 3 and 27
     * dismiss the window; every other key goes to the focus navigator.
     *
     * @param keyCode the key code to process
     */
    final void handleKey(int keyCode) {
        if (DefaultPlatform.getDefault().getInputMode() == 1) {
            if (frameType != FRAME_NO_CLOSE) {
                if (keyCode != 3 && keyCode != 27) {
                    // Dispatch the key event for handling
                    dispatcher.keyReleased(keyCode);
                } else {
                    dismiss();
                }
            } else {
                dispatcher.keyReleased(keyCode);
            }
        } else {
            dispatcher.keyReleased(keyCode);
        }
    }

    /**
     * Called when the window is disposed after its closing transition; does nothing by default
     */
    public void cancel() {
    }

    /**
     * Initializes and assigns components (i.e Text boxes, etc. lays out the game or application UI
     * within this method) in your Window-inherited class
     */
    public abstract void onInit();

    public final void close() {
        dismiss();
    }

    public void show() {
        start();
    }

    public void dismiss() {
        // Only marks the window as closing. The move off screen and the disposal happen in the
        // following draw calls.
        this.state = WINDOW_STATE_CLOSING;

        if (listener != null) {
            listener.onStateChanged(this, state);
        }
    }


    public void start() {
        // onInit is not called here; it runs on the first draw.
        this.state = WINDOW_STATE_OPENING;

        // Register window for our window manager
        ScreenManager.getInstance().addScreen(this);

        if (listener != null) {
            listener.onStateChanged(this, state);
        }
    }

    ////////////////////////////////////////////
    // Getter and setter accessors below
    ////////////////////////////////////////////


    /**
     * Returns the window X coordinate
     *
     * @return the window X coordinate
     */
    public int getX() {
        return posX;
    }

    /**
     * Returns the window Y coordinate
     *
     * @return the window Y coordinate
     */
    public int getY() {
        return posY;
    }

    ////////////////////////////////////////////
    // Constants used in this class below
    ////////////////////////////////////////////

    /**
     * Indicates a normal window, this is the default type
     */
    public static final byte WINDOW_TYPE_ANIMATED = 1;
    /**
     * Indicates a dialog style window type with custom rendering
     */
    public static final byte WINDOW_TYPE_STATIC = 0;
    /**
     * States that the window has not been started yet
     */
    public static final byte WINDOW_STATE_NEW = 0;
    /**
     * States that this window is currently animating in
     */
    public static final byte WINDOW_STATE_OPENING = 1;
    /**
     * States that the window is active and at the foreground
     */
    public static final byte WINDOW_STATE_FOREGROUND = 2;
    public static final byte WINDOW_STATE_CLOSING = 3;
    public static final byte WINDOW_STATE_DISPOSED = 4;
    /**
     * Indicates a window that is kept after its closing transition
     */
    private static final byte CLOSE_ON_SHOW = 0;
    /**
     * Indicates a window that is disposed after its closing transition
     */
    private static final byte CLOSE_ON_DISPOSE = 1;
    /**
     * Frame type without the close button
     */
    private static final byte FRAME_NO_CLOSE = 4;
    private static final byte FRAME_CLOSABLE = 1;
    /**
     * Centered transition: the frame grows past the window size
     */
    private static final byte CLOSE_STATE_BOUNCE = 0;
    /**
     * Centered transition: the frame shrinks back to the window size
     */
    private static final byte CLOSE_STATE_OPENING = 1;
    /**
     * Centered transition finished: the frame is drawn at the window size
     */
    private static final byte CLOSE_STATE_OPEN = 2;


    /**
     * Indicates an animation transition where we slide in from the left
     */
    public static final byte TRANSITION_SLIDE_TO_LEFT = 1;
    /**
     * Indicates a new window animation transition where we slide in from the right
     */
    public static final byte TRANSITION_SLIDE_TO_RIGHT = 2;
    /**
     * Indicates an animation transition where we slide down from above the window's place
     */
    public static final byte TRANSITION_SLIDE_TO_BOTTOM = 4;
    /**
     * Indicates an animation transition where we slide up into place from below
     */
    public static final byte TRANSITION_SLIDE_TO_TOP = 0;
    public static final byte TRANSITION_FADE_IN = 3;

    /**
     * Indicates that the window opens centered by growing its frame 80 pixels past its size and
     * shrinking it back
     */

    public static final byte TRANSITION_CENTER_CLEAR = 5;
    /**
     * Added to fadeValue per frame; see setFastFade.
     */
    private float fadeStep = 0.01f;
    /**
     * Pixels per frame for the opening slides; see setSlowSpeed.
     */
    private int animationSpeed = 100;

    /**
     * When false, draw skips the frame, the children and the opening transition, and the pointer
     * handlers that return a result give false. The tint and the closing transition still run.
     */
    private boolean enabled = true;

}
