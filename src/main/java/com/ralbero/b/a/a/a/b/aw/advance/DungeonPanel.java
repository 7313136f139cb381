/*
 * Draws the dungeon's top strip: ItemListRenderer calls paintItemSlot for each wave event and then
 * paintTimer, left to right. While painting a slot, the panel registers a PositionMarker for the
 * event's delay in the static textureCache. MoveStep uses that marker as the flight target and
 * ArriveStep increments it when an item lands, so the drawn count comes from the marker.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.image.cache.ImageCache;
import com.ralbero.ui.panel.BgPanel0105Renderer;
import com.ralbero.ui.panel.Panel1Renderer;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.state.WaveEvent;
import com.ralbero.geom.Rect;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.ObjectStack;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;

public final class DungeonPanel extends Container {
    // Position markers of the item slots, keyed by the item's delay value.
    public static ObjectStack textureCache = DefaultPlatform.getDefault().createObjectStack();
    Texture boxIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_box.png");
    Texture timeIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_time.png");
    BgPanel0105Renderer itemSlot = new BgPanel0105Renderer();
    private Panel1Renderer slotState = new Panel1Renderer();
    private int slotIndex = 0;

    public DungeonPanel(int x) {
        super.setBounds(x, 0, 530, 65);
        super.setPainter(new ItemListRenderer(this));
    }

    // Draws the countdown box and returns its width and height.
    int[] paintTimer(Renderer r, int x, int y) {
        this.itemSlot.paintItem(r, x, y, 345, 45, true, (Container) null);
        int iconX = x + 10;
        r.drawTexture(this.timeIcon, iconX, (45 - this.timeIcon.getHeight()) / 2 + y);
        int textX = iconX + (this.timeIcon.getWidth() + 10);
        r.drawString(GameManager.getInstance().getState().getWaveText(), 16776960, 0, textX, FrameRenderer.centerTextY(r, y, 45), Alignment.LEFT);
        return new int[]{345, 45};
    }

    // Draws one item slot with its count and returns its width and height.
    int[] paintItemSlot(Renderer r, WaveEvent info, int x, int y) {
        Rect prevClip = r.getClip();
        // The clip is widened to the whole screen while the slot is drawn, so nothing in the slot
        // is cut off by the clip in force; the old clip is put back before returning.
        r.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        this.itemSlot.paintItem(r, x, y, 100, 45, true, (Container) null);
        Texture border = ImageCache.getInstance().getImage("/images/ui/icons/items", info.amount, 888888);
        this.boxIcon.getWidth();
        border.getWidth();
        int iconX = x + 10;
        // The item icon is drawn at half its size.
        int ew = border.getWidth() * 50 / 100;
        int eh = border.getHeight() * 50 / 100;
        r.drawTexture(border, iconX, y + (45 - ew) / 2, ew, eh, 0, 0, border.getWidth(), border.getHeight());
        PositionMarker indic = (PositionMarker) DungeonPanel.textureCache.get(info.delay);
        Cursor display;
        // On the first paint of an event the count shows 0 and a marker is stored at the center of
        // the half-size icon; later paints show the marker's count. Markers stay until release, so
        // repaints keep the counts already gathered.
        if (indic == null) {
            display = ResourceCache.getInstance().loadPage("0");
            int markerX = ew / 2 + iconX;
            int markerY = (45 - ew) / 2 + y;
            DungeonPanel.textureCache.put(info.delay, new PositionMarker(this, markerX, eh / 2 + markerY));
        } else {
            display = ResourceCache.getInstance().loadPage("" + indic.count);
        }

        r.drawString(display, 16777215, 0, iconX + (ew + 10), FrameRenderer.centerTextY(r, y, 45), Alignment.LEFT);
        r.setClip(prevClip);
        return new int[]{100, 45};
    }

    @Override
    public final void release() {
        this.boxIcon.dispose();
        this.timeIcon.dispose();
        // Clearing the shared static cache drops every marker and its count for all panels, so the
        // next paint starts again from 0.
        textureCache.clear();
    }
}
