/*
 * Paints a hotkey slot button, given its slot index as Byte data, only when the slot has a hotkey
 * above 0 and is ready. A pressed button draws the top and background images enlarged by 10 pixels
 * on each side, with the clip widened to the whole screen. An idle button draws them at 70% alpha.
 * The skill arrow and flash effect follow in both cases, and an active slot also gets a looping
 * overlay animation stored on the panel.
 */
package com.ralbero.battle.control;

import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.game.client.ui.screen.main.hud.hotkey.HotkeyBar;
import com.ralbero.game.client.ui.screen.main.hud.hotkey.HotkeySlot;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class SlotDrawListener implements ButtonPainter {

    final SkillHotkeyPanel panel;

    SlotDrawListener(SkillHotkeyPanel panel0) {
        panel = panel0;
    }

    @Override
    public void paintButton(Renderer g, Cursor cursor, int x, int y, int width, int height, boolean focused, Object data, ActionButton button) {

        byte index = ((Byte)data).byteValue();
        HotkeySlot slot = HotkeyBar.getInstance().getSlots()[index];

        if (slot.hotkey() > 0 && slot.isReady()) {
            if (button.getState() != 0) {
                // The clip is widened so the 10-pixel overflow of the enlarged images is not cut
                // off, and restoreClip puts it back after both images.
                g.saveClip();
                g.setClip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
                // Centres the top image inside the background. A background 80 wide and a top
                // image 60 wide place it 10 pixels in.
                int newX = (panel.hotkeySlotBg.getWidth() - panel.hotkeyPanelTop.getWidth()) / 2 + x;
                int newY = (panel.hotkeySlotBg.getHeight() - panel.hotkeyPanelTop.getHeight()) / 2 + y;
                g.drawRegion(panel.hotkeyPanelTop, newX - 10, newY - 10, panel.hotkeyPanelTop.getWidth() + 20, panel.hotkeyPanelTop.getHeight() + 20, 0, 0, panel.hotkeyPanelTop.getWidth(), panel.hotkeyPanelTop.getHeight());
                panel.drawSkillCooldown(g, x, y, width, height, index, panel.hotkeyPanelTop);
                g.drawRegion(panel.hotkeySlotBg, x - 10, y - 10, panel.hotkeySlotBg.getWidth() + 20, panel.hotkeySlotBg.getHeight() + 20, 0, 0, panel.hotkeySlotBg.getWidth(), panel.hotkeySlotBg.getHeight());
                g.restoreClip();

            } else {
                g.setAlpha(0.7f);
                g.drawImage(panel.hotkeyPanelTop, (panel.hotkeySlotBg.getWidth() - panel.hotkeyPanelTop.getWidth()) / 2 + x, (panel.hotkeySlotBg.getHeight() - panel.hotkeyPanelTop.getHeight()) / 2 + y);
                panel.drawSkillCooldown(g, x, y, width, height, index, panel.hotkeyPanelTop);
                g.drawImage(panel.hotkeySlotBg, x, y);
                g.restoreAlpha();
            }
            panel.drawSkillArrow(g, x, y, width, height, index);

            if (slot.isActive()) {
                // Created for the first active slot painted and then reused by every slot painted
                // through this panel.
                if (panel.overlayAnim == null) {
                    panel.overlayAnim = new LoopAnimation("/ani/ui/12011.ani");
                }
                // When draw returns false the frame is reset, so the animation keeps looping
                // centred on the button.
                if (!panel.overlayAnim.draw(width / 2 + x, height / 2 + y)) {
                    panel.overlayAnim.resetFrame();
                }
            }
            panel.drawFlashEffect(g, index, x, y, width, height);
        }
    }
}
