package com.ralbero.ui;

import com.ralbero.platform.Renderer;

/**
 * PagedScroller is a Container that stacks its children vertically, one per page of
 * its own height, and scrolls between them by dragging and flinging, snapping to
 * the nearest page when the movement ends.
 */
public final class PagedScroller extends Container {

    private int offset;

    /**
     * Defines the padding around each child in the layout.
     */
    private int padding = 5, pageIndex = 0, dragY, contentHeight = 0;

    public byte snapMode = 1;

    private int pageGap = 20;

    /*
     * the starting location of a drag, and the starting time of a fling
     */
    private long pressTime = 0;
    private int pressY;

    private float velocity;

    /**
     * bounds of the scroll offset
     */
    private int maxOffset, minOffset;

    public PagedScroller() {
    }

    private float clampOffset(float n) {
        if (n > maxOffset) {
            n = maxOffset;
            velocity = 0;
        }
        if (n < minOffset) {
            n = minOffset;
            velocity = 0;
        }
        return (n);
    }

    /**
     * Picks the nearest page and sets the velocity and bounds so that the
     * scroller moves onto it.
     */
    private void snapToPage() {
        // Rounds to the nearest page. With height 400 and offsetY -700 this gives page 2. A height
        // of 0 throws, and the byte cast limits pages to 127.
        byte nPage = (byte) ((-offsetY + (getHeight() / 2)) / getHeight());
        int offDifference = (-getHeight()) * nPage - offsetY;
        // In the example, offDifference is -100 and velocity 10. The velocity points away from the
        // page, so the next step passes maxOffset -800 and clampOffset lands exactly on it.
        velocity = -(offDifference / 10);

        if (offDifference < 0) {
            maxOffset = (-getHeight()) * nPage;
            minOffset = getHeight() - contentHeight;
        } else if (offDifference > 0) {
            maxOffset = 0;
            minOffset = (-getHeight()) * nPage;
        }

        pageIndex = nPage;
    }

    public final void scrollToPage(byte page) {
        // Negative pages are raised to 0. The offset of page n is -n * height.
        pageIndex = (byte) Math.max(0, page);
        offsetY = (-pageIndex) * getHeight();
    }

    public final void addChild(Widget src) {
        // Children are stacked one scroller height apart and inset by padding, so the scroller
        // must have its size before children are added.
        src.setBounds(padding, padding + contentHeight,
                getWidth() - (padding * 2), getHeight() - (padding * 2));
        super.addChild(src);
        contentHeight += getHeight();
    }

    public final void paintContent(Renderer g, int width, int height) {
        super.paintContent(g, width, height);
        if (velocity != 0) {
            // Once clampOffset has stopped the motion at a bound, snapToPage settles the page.
            offsetY = (int) clampOffset(offsetY + velocity);
            if (velocity == 0) {
                snapToPage();
            }
        }
    }

    /**
     * Starts a fling towards the next or previous page after a quick drag,
     * otherwise snaps to the nearest page.
     */
    public final void onDragEnd(int x, int y) {
        // A fling needs more than 40 pixels of travel within 500 ms. Anything else snaps to the
        // nearest page.
        int time = (int) (System.currentTimeMillis() - pressTime);

        if (Math.abs(pressY - y) > 40 && time <= 500) {
            // When the view is already past either end, it snaps back instead of flinging.
            if (offsetY > 0 || offsetY < minOffset) {
                velocity = 0;
                snapToPage();
                return;
            }

            // Pixels per 100 ms: 200 pixels in 250 ms gives 80. A 0 ms drag yields infinity here,
            // which the next branch replaces.
            velocity = (((y - pressY) * 100f) / time);

            if (time < 100) {
                velocity = ((y - pressY) > 0 ? getHeight() : -getHeight()) / 10;
            }

            if (velocity < 0) {
                // The bounds keep a fling within one page of pageIndex.
                minOffset = Math.max(minOffset, -(pageIndex + 1) * getHeight());
            } else {
                maxOffset = Math.min(0, -(pageIndex - 1) * getHeight());
            }
        } else {
            snapToPage();
        }
    }

    public final int getCurrentPage() {
        return (pageIndex);
    }

    public final void onDrag(int x, int y) {
        velocity = 0;
        // Moves by the distance since the previous drag event, kept within the bounds set in
        // onDragStart.
        offsetY = (int) clampOffset(y - dragY + offsetY);

        dragY = y;

        super.refresh();
    }

    /**
     * Removes a component from the scroller and resets the page state when
     * the scroller becomes empty.
     *
     * @param nItem the widget to remove
     */
    public final void removeChild(Widget nItem) {
        // One page height is taken off even before the child is removed. An empty scroller resets
        // page and height to 0.
        contentHeight -= super.getHeight();
        super.removeChild(nItem);
        if (super.getChildren().size() == 0) {
            pageIndex = 0;
            contentHeight = 0;
        }
    }

    public final void onDragStart(int x, int y) {
        dragY = y;
        pressTime = System.currentTimeMillis();
        pressY = y;
        maxOffset = 0;
        // The lowest offset shows the last page: three pages of 400 give -800.
        minOffset = getHeight() - contentHeight;
    }

    public final void disablePadding() {
        padding = 0;
    }

    /**
     * Clears the contents of this scroller
     * and resets the content height and page.
     */
    public final void reset() {
        super.reset();
        contentHeight = 0;
        pageIndex = 0;
    }
}
