/*
 * Shows the full attribute list of one item in a sliding popup. open stores the item, sizes the
 * window to 480 by 360 and starts it. onInit shows a loading overlay and sends packet 12355 for
 * that item, and showWhenReady later swaps the overlay for EntryListPainter, which draws
 * AttributeManager's entries. The static instance counts as open from getInstance until cancel.
 */
package com.ralbero.attribute;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.panel.WindowFooterRenderer;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;

public final class AttributeWindow extends AnimatedScreen
{

    private static AttributeWindow instance;
    private WindowFooterRenderer panel;
    private EquipItem item;

    private AttributeWindow()
    {
        super();
    }

    public static AttributeWindow getInstance()
    {
        if(instance == null)
            instance = new AttributeWindow();
        return instance;
    }

    public static boolean isOpen()
    {
        return instance != null;
    }

    public final void open(EquipItem item1, int i, int j)
    {
        item = item1;
        super.setBounds(i, j, 480, 360);
        super.start();
    }

    @Override
    public final void onInit()
    {
        panel = new WindowFooterRenderer();
        super.setCloseOnMiss(true);
        super.setCloseOnClick(true);
        super.setAnimation(TRANSITION_SLIDE_TO_TOP);
        scrollMode = 2;
        super.setFade(0.85F, 0.85F);
        super.setRenderer(panel);
        super.setHeaderHeight(20);
        super.getContentArea().reset();
        LoadingOverlay oval = new LoadingOverlay();
        oval.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
        super.getContentArea().addChild(oval);
        // The request carries the item id as an int, then a long that is 0 for the state-0 item
        // and the item id otherwise.
        Packet packet = Packet.create(12355);
        packet.getTrailer().writeInt((int)item.getItemId());
        if(item.getState() == 0)
        {
            packet.getTrailer().writeLong(0L);
        } else
        {
            packet.getTrailer().writeLong(item.getItemId());
        }
        packet.send();
    }

    /**
     * Clearing the instance makes isOpen false and lets the next getInstance build a fresh window.
     */
    @Override
    public final void cancel()
    {
        instance = null;
        if(panel != null)
        {
            panel.dispose();
            panel = null;
        }
    }

    /**
     * Blocks the calling thread, polling every 100 ms, until the base class reports it is
     * initialized. This ensures the content area exists before it is reset, and an interrupt is
     * printed while polling continues.
     */
    public final void showWhenReady()
    {
        while(!super.isInitialized()) 
            try
            {
                Thread.sleep(100L);
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
        super.getContentArea().reset();
        super.getContentArea().setBackground(new EntryListPainter(this));
    }
}
