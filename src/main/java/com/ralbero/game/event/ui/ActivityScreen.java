/*
 * A scrollable 800 by 600 screen, centred on the display, that shows either the activity
 * description or the title as one text block. getInstance creates it lazily and cancel drops the
 * instance, so the next getInstance builds a fresh screen with mode back at 0. setMode applies
 * only to the current instance.
 */
package com.ralbero.game.event.ui;

import com.ralbero.platform.Alignment;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.ui.widget.AnimatedScreen;

public final class ActivityScreen extends AnimatedScreen {

    private static ActivityScreen instance;

    private ActivityScreen() { } // require access method

    public final static ActivityScreen getInstance() { if (instance == null) instance = new ActivityScreen(); return instance; }

    byte mode = 0; // 0 shows the description, otherwise the title

    public final void setMode(byte value) { mode = value; }

    @Override
    public final void onInit() {

        if (mode == 0)
            super.setTitle("");
        else
            super.setTitle("");

        // Example: on a 1280 by 720 display the window sits at (240, 60).
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 800) / 2,
                (DefaultPlatform.getDefault().getScreenHeight() - 600) / 2, 800, 600);

        super.getContentArea().setForceRedraw(true);

        ScrollPanel scrollPane = new ScrollPanel();

        scrollPane.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
        scrollPane.setDirection((byte) 1);

        super.getContentArea().addChild(scrollPane);

        Container container = new Container();

        // The container is 10 px inside the scroll panel on each side and 800 px tall, taller than
        // the window, so the panel scrolls in one direction.
        container.setBounds(10, 10, scrollPane.getWidth() - 20, 800);
        container.setPainter(new ItemPainter() {

            @Override
            public void paintItem(Renderer renderer,
					int posX, int posY, int width, int height, boolean selected, Container owner) {

                // mode is read at paint time, so the text follows the current ActivityData values
                // on every paint.
                renderer.drawText(0xffffff, ResourceCache.getInstance().loadPage(mode == 0 ? ActivityData.getInstance().getDescription() : ActivityData.getInstance().getTitle()), posX, posY + 15, width, Alignment.LEFT);

            }

        });
        scrollPane.addChild(container);

    }

    @Override
    public final void cancel() {
        instance = null;
    }

}
