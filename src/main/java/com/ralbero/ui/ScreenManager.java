package com.ralbero.ui;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.PointerEvent;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Stage;
import java.util.Vector;

/**
 * ScreenManager keeps the 'screens', 'panels', 'popups' and 'overlays' stacks of windows,
 * draws them and passes key and pointer input on to them.
 * <p/>
 * ScreenManager is a singleton class accessed through the getInstance() method.
 */
public final class ScreenManager implements Stage {
    private static ScreenManager instance;

    static {
        // Created eagerly, so getInstance never returns null.
        instance = new ScreenManager();
    }

    private PointerEvent lastTarget;
    private float zoom = 1.0f;
    private Vector screens = new Vector();
    private float targetZoom = 1.0f;
    private Vector touchListeners = new Vector();
    private Vector overlays = new Vector();
    private Vector popups = new Vector();
    private Vector panels = new Vector();

    private ScreenManager() {
    }

    static void reset() {
    }

    /**
     * A window matches when getWindowId() equals id. The first match in stack order wins.
     */
    private static Window findById(int id, Vector v) {
        for (int i = 0; i < v.size(); i++) {
            Window w = (Window) v.elementAt(i);
            if (w.getWindowId() == id) {
                return (w);
            }
        }
        return (null);
    }

    public static ScreenManager getInstance() {
        return instance;
    }

    /**
     * Draws the screens, then the popups (or the panels if there are no popups) with the
     * current alpha, then the overlays, and finally lets the handler draw.
     */
    public final void render(Renderer target) {
        // The scaled wrapper is rebound to this frame's target before any window draws.
        ScaledGraphics g = ScaledGraphics.wrap(target);

        for (int i = 0; i < screens.size(); ++i) {
            Window w = (Window) screens.elementAt(i);
            // Each window starts with a full-screen clip, so a clip set by one window does not
            // carry over to the next.
            g.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
                    DefaultPlatform.getDefault().getScreenHeight());
            // A result of 1 makes the loop revisit the same index. The window must have left the
            // stack by then, or the loop never ends. The same rule holds for the loops below.
            if (w.draw(g) == 1) {
                --i;
            }
        }

        // Moves zoom 0.05 per frame toward targetZoom and clamps so it never overshoots, e.g. 0.8
        // reaches 1.0 in four frames.
        if (zoom < targetZoom) {
            zoom = zoom + 0.05f;
            if (zoom > targetZoom) {
                zoom = targetZoom;
            }
        } else if (zoom > targetZoom) {
            zoom = zoom - 0.05f;
            if (zoom < targetZoom) {
                zoom = targetZoom;
            }
        }
        // zoom only sets the alpha of the popups or panels drawn next. At 1.0 the alpha is left
        // alone, and the same test guards resetAlpha, so the two stay paired.
        if (zoom != 1.0f) {
            target.setAlpha(zoom);
        }

        // Panels are drawn only when no popup exists.
        if (popups.size() > 0) {
            for (int i = 0; i < popups.size(); ++i) {
                Window w = (Window) popups.elementAt(i);
                g.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
                        DefaultPlatform.getDefault().getScreenHeight());
                if (w.draw(g) == 1) {
                    --i;
                }
            }
        } else {
            for (int i = 0; i < panels.size(); ++i) {
                Window w = (Window) panels.elementAt(i);
                g.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
                        DefaultPlatform.getDefault().getScreenHeight());
                if (w.draw(g) == 1) {
                    --i;
                }
            }
        }

        if (zoom != 1.0f) {
            target.resetAlpha();
        }

        // Overlays come after resetAlpha, so they always draw at full alpha.
        for (int i = 0; i < overlays.size(); ++i) {
            Window w = (Window) overlays.elementAt(i);
            g.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(),
                    DefaultPlatform.getDefault().getScreenHeight());
            if (w.draw(g) == 1) {
                --i;
            }
        }

        // The handler draws last, on top of every layer.
        if (RecordRegistry.getHandler() != null) {
            RecordRegistry.getHandler().render(g);
        }
    }

    /**
     * Updates the touch listeners and passes the event to the top-most window that takes it.
     *
     * @param y1
     */
    public void pointerDrag(PointerEvent y1) {
        ScaledPointerEvent vp = ScaledPointerEvent.wrap(y1);
        // The handler gets the event first. Returning true stops all further dispatch.
        if (RecordRegistry.getHandler() != null) {
            if (RecordRegistry.getHandler().onPointerDrag(vp.getX(), vp.getY())) {
                return;
            }
        }
        if (touchListeners.size() != 0) {
            for (int i = 0; i < touchListeners.size(); ++i) {
                Widget w = (Widget) touchListeners.elementAt(i);
                // Touch listeners are tested with the coordinates of y1, while windows below
                // receive the scaled pointer event.
                if (w.contains(y1.getX(), y1.getY())) {
                    if (w.isPressedBy(y1.getPointerId())) {
                        w.onDragOver(y1.getPointerId(), y1.getX(), y1.getY());
                    } else w.onDragEnter(y1.getPointerId(), y1.getX(), y1.getY());
                } else if (w.isPressedBy(y1.getPointerId())) {
                    w.onDragExit(y1.getPointerId(), y1.getX(), y1.getY());
                }
            }
        }
        // Tried on popups, then panels, then screens, and stops at the first window that takes it.
        // Overlays never receive pointer input.
        if (tryConsumeDrag(vp, popups) || tryConsumeDrag(vp, panels) || tryConsumeDrag(vp, screens)) {
        }
    }

    /**
     * Passes a released key to the top screen.
     *
     * @param k
     */
    public final void keyReleased(int k) {
        if (RecordRegistry.getHandler() != null) {
            if (RecordRegistry.getHandler().onKeyUp(k)) {
                return;
            }
        }
        Window panelScreen = getTopScreen();
        if (panelScreen != null) {
            // In input mode 1, Enter blurs the top screen. Every other key is passed to handleKey.
            if (DefaultPlatform.getDefault().getInputMode() == 1) {
                // Enter
                if (k == 10) {
                    panelScreen.releaseFocused();
                } else {
                    panelScreen.handleKey(k);
                }
            } else {
                panelScreen.handleKey(k);
            }
        }
    }

    public void pointerTap(PointerEvent y1) {
        ScaledPointerEvent vp = ScaledPointerEvent.wrap(y1);
        if (RecordRegistry.getHandler() != null) {
            if (RecordRegistry.getHandler().onPointerTap(vp.getX(), vp.getY())) {
                return;
            }
        }

        if (tryConsumeTap(vp, popups) || tryConsumeTap(vp, panels) || tryConsumeTap(vp, screens)) {
        }
    }

    /**
     * Passes a pressed key to the top screen.
     *
     * @param k
     */
    public final void keyPressed(int k) {
        if (RecordRegistry.getHandler() != null) {
            if (RecordRegistry.getHandler().onKeyDown(k)) {
                return;
            }
        }
        Window panelScreen = getTopScreen();
        if (panelScreen != null) {
            if (DefaultPlatform.getDefault().getInputMode() == 1) {
                // key codes of W, S, A, D and Enter
                if (k == 87) {
                    panelScreen.focusUp();
                } else if (k == 83) {
                    panelScreen.focusDown();
                } else if (k == 65) {
                    panelScreen.focusLeft();
                } else if (k == 68) {
                    panelScreen.focusRight();
                } else {
                    if (k == 10) {
                        panelScreen.pressFocused();
                    } else {
                        // Keys other than the four direction keys and Enter go to keyPressed in
                        // every input mode.
                        panelScreen.keyPressed(k);
                    }
                }
            } else {
                panelScreen.keyPressed(k);
            }
        }
    }

    public void pointerDown(PointerEvent target) {
        ScaledPointerEvent vp = ScaledPointerEvent.wrap(target);
        if (RecordRegistry.getHandler() != null) {
            if (RecordRegistry.getHandler().onPointerDown(vp.getX(), vp.getY())) {
                return;
            }
        }
        lastTarget = target;
        if (!tryConsumeDown(vp, popups)) {
            if (!tryConsumeDown(vp, panels)) {
                if (tryConsumeDown(vp, screens)) {
                }
            }
        }
    }

    /**
     * Removes a window from all stacks.
     *
     * @param w The window to remove.
     */
    final void removeScreen(Window w) {
        // The window's layer is not consulted, so it is removed from every stack. Removing an
        // absent window changes nothing.
        try {
            screens.remove(w);
            panels.remove(w);
            popups.remove(w);
            overlays.remove(w);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only panels and popups are reordered. Screens and overlays keep their order.
     */
    final void raiseScreen(Window window) {
        if (!moveToTop(window, panels)) {
            moveToTop(window, popups);
        }
    }

    /**
     * Adds a window to the stack of its layer.
     *
     * @param e The window to add.
     */
    final void addScreen(Window e) {
        // A window already in its stack is not added twice. An unknown layer is ignored.
        switch (e.getWindowType()) {
            case 0:
                if (!screens.contains(e)) {
                    screens.add(e);
                }
                return;
            case 1:
                if (!panels.contains(e)) {
                    panels.add(e);
                }
                return;
            case 2:
                if (!popups.contains(e)) {
                    popups.add(e);
                }
                return;
            case 3:
                if (!overlays.contains(e)) {
                    overlays.add(e);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Finds a window with the given id in any of the stacks.
     *
     * @param id
     * @return the window, or null if none is found
     */
    final Window findScreen(int id) {
        // Searches screens before popups, which is not the top-down order used for input.
        Window result = findById(id, screens);

        if (result == null) {
            result = findById(id, popups);
        }
        if (result == null) {
            result = findById(id, panels);
        }
        if (result == null) {
            result = findById(id, overlays);
        }

        return (result);
    }

    /**
     * Dismisses every window of the popups (2) or panels (1) stack.
     */
    final void tickLayers(byte v) {
        try {
            // Only 1 and 2 act. Any exception from dismiss is printed and swallowed.
            if (v == 2) {
                for (int i = 0; i < popups.size(); ++i) {
                    ((Window) popups.elementAt(i)).dismiss();
                }
            } else if (v == 1) {
                for (int i = 0; i < panels.size(); ++i) {
                    ((Window) panels.elementAt(i)).dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int countScreens(byte scope) {
        if (scope == 1) return (panels.size());
        else if (scope == 2) return (popups.size());
        else if (scope == 3) return (overlays.size());
        else if (scope == 0) return(screens.size());
        // -1 marks an unknown scope.
        return (-1);
    }

    /**
     * Returns the top-most window of the popups, panels or screens stack.
     */
    public final Window getTopScreen() {
        // Popups sit above panels, and panels above screens. Overlays are never returned.
        if (popups.size() > 0) {
            return ((Window) popups.lastElement());
        }
        if (panels.size() > 0) {
            return ((Window) panels.lastElement());
        }
        if (screens.size() > 0) {
            return ((Window) screens.lastElement());
        }
        return (null);
    }

    /**
     * Moves a window to the top of the given stack by removing it and re-adding it.
     *
     * @param e The window to move.
     * @return true if moved or already at top, false if not found.
     */
    private static boolean moveToTop(Window e, Vector stack) {
        int i;

        // An already-top window returns true without touching the stack. Only the search and the
        // move are synchronized on the stack.
        if (stack.size() != 0) {
            if (stack.lastElement() != e) {
                synchronized (stack) {
                    for (i = 0; i < stack.size(); ++i) {
                        if (stack.elementAt(i) == e) {
                            stack.removeElementAt(i);
                            stack.add(e);
                            return (true);
                        }
                    }
                }
            } else {
                return (true);
            }
        }

        return (false);
    }

    /**
     * Handler methods: pass the event to the windows of a stack from the top down
     * until one takes it.
     *
     * @param y
     * @param stack
     * @return true if a window took the event
     */
    private static boolean tryConsumeTap(ScaledPointerEvent y, Vector stack) {
        int i;

        if (stack.size() != 0) {

            // Walks from the last-added window down, so the top-most window sees the event first.
            for (i = stack.size() - 1; i >= 0; --i) {
                if (((Window) stack.elementAt(i)).handlePointerTap(y)) {
                    return (true);
                }
            }

        }

        return (false);
    }

    private static boolean tryConsumeDrag(ScaledPointerEvent y, Vector stack) {
        int i;

        if (stack.size() != 0) {

            for (i = stack.size() - 1; i >= 0; --i) {
                if (((Window) stack.elementAt(i)).handlePointerDrag(y)) {
                    return (true);
                }
            }

        }

        return (false);
    }

    private static boolean tryConsumeUp(PointerEvent y, Vector stack) {
        int i;

        if (stack.size() != 0) {

            for (i = stack.size() - 1; i >= 0; --i) {
                if (((Window) stack.elementAt(i)).handlePointerUp(y)) {
                    return (true);
                }
            }

        }

        return (false);
    }

    private static boolean tryConsumeDown(ScaledPointerEvent y, Vector stack) {
        int i;

        if (stack.size() != 0) {

            for (i = stack.size() - 1; i >= 0; --i) {
                if (((Window) stack.elementAt(i)).handlePointerDown(y)) {
                    return (true);
                }
            }

        }

        return (false);
    }

    final void addTouchListener(Widget child) {
        touchListeners.add(child);
    }

    /**
     * Every window receives handleDragEnd. Return values are ignored and nothing stops early.
     */
    private static void forwardToScreens(PointerEvent y, Vector vector) {
        int index;

        if (vector.size() != 0) {
            for (index = vector.size() - 1; index >= 0; --index) {
                ((Window) vector.elementAt(index)).handleDragEnd(y);
            }
        }
    }

    public void pointerUp(PointerEvent y1) {
        // Listeners are notified and cleared before the handler runs, so they are cleared even
        // when the handler consumes the cancel.
        if (touchListeners.size() != 0) {
            for (int i = 0; i < touchListeners.size(); ++i) {
                Widget w = (Widget) touchListeners.elementAt(i);
                if (w.isTouchedBy(y1.getPointerId())) {
                    w.onDragExit(y1.getPointerId(), y1.getX(), y1.getY());
                }
            }
            touchListeners.removeAllElements();
        }

        ScaledPointerEvent y = ScaledPointerEvent.wrap(y1);

        if (RecordRegistry.getHandler() != null) {
            if (RecordRegistry.getHandler().onPointerUp(y.getX(), y.getY())) {
                return;
            }
        }

        forwardToScreens(y, popups);
        forwardToScreens(y, panels);
        forwardToScreens(y, screens);

        // After every window has had handleDragEnd, handlePointerUp is offered with y1
        // until one window takes it.
        if (tryConsumeUp(y1, popups) || tryConsumeUp(y1, panels) || tryConsumeUp(y1, screens)) {
        }
    }

    public void setZoom(float last, float target) {
        // The fade restarts from last and steps toward target on each render.
        this.zoom = last;
        this.targetZoom = target;
    }
}
