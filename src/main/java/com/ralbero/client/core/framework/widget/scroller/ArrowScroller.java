/*
 * Vertical scroll container: layout stacks a top arrow button, a wrapper holding the ScrollPanel,
 * and a bottom arrow button, each spanning the full width. The painters read barImages,
 * arrowImages and position through package access, and use them to choose between supplied bar
 * images and the default arrow textures with a background nine-patch.
 */
package com.ralbero.client.core.framework.widget.scroller;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;

public final class ArrowScroller extends Container
{
    /**
     * Supplied by the caller; the painters index entries 0 and 1, and release does not dispose
     * them.
     */
    Texture[] barImages;
    /**
     * Loaded by layout only when barImages is null, and disposed by release.
     */
    Texture[] arrowImages;
    ScrollPanel position;

    public ArrowScroller()
    {
        this.position = new ScrollPanel();
    }

    public ArrowScroller(final Texture[] titleBarImages) {
        this.position = new ScrollPanel();
        this.barImages = titleBarImages;
    }

    @Override
    public final void release() {
        if (this.arrowImages != null) {
            for (int i = 0; i < this.arrowImages.length; ++i) {
                this.arrowImages[i].dispose();
                this.arrowImages[i] = null;
            }
            this.arrowImages = null;
        }
    }

    /**
     * layout reads getWidth and getHeight, so bounds must be set first; each call adds three new
     * children. Example: height 200 with default bars of 23 gives a top button at y 0, a wrapper
     * at y 23 of height 154, and a bottom button at y 177.
     */
    public final void layout()
    {
        int barHeight = 23;
        if (this.barImages != null) {
            barHeight = this.barImages[0].getHeight();
        }
        else {
            this.arrowImages = new Texture[2];
            this.arrowImages[0] = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/v2ext/arrowscroller_arrow1.png");
            this.arrowImages[1] = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/v2ext/arrowscroller_arrow2.png");
        }
        int runningY = 0;
        final ActionButton upDown = new ActionButton();
        upDown.setBounds(0, runningY, super.getWidth(), barHeight);
        upDown.setButtonPainter(new TopArrowPainter(this));
        super.addChild(upDown);
        runningY += upDown.getHeight();
        final Container panelWrapper = new Container();
        panelWrapper.setBounds(0, runningY, super.getWidth(), super.getHeight() - barHeight * 2);
        if (this.barImages == null) {
            panelWrapper.setPainter(new BackgroundPainter(this));
        }
        super.addChild(panelWrapper);
        this.position.setBounds(0, 0, panelWrapper.getWidth(), panelWrapper.getHeight());
        this.position.setDirection((byte)1);
        panelWrapper.addChild(this.position);
        runningY += this.position.getHeight();
        final ActionButton downArrow = new ActionButton();
        downArrow.setBounds(0, runningY, super.getWidth(), barHeight);
        downArrow.setButtonPainter(new BottomArrowPainter(this));
        super.addChild(downArrow);
    }

    public final ScrollPanel getScrollParent()
    {
        return this.position;
    }
}
