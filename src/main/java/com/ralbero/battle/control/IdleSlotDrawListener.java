/*
 * Paints a hotkey slot button whose user data is its slot index as a Byte, and draws nothing when
 * that slot's hotkey is 0 or less. In button state 0 the back and front images are drawn at 40%
 * alpha; in any other state they are drawn enlarged. Cooldown and flash effects come from the
 * owning SkillHotkeyPanel. Unlike SlotDrawListener, it does not check whether the slot is ready.
 */
package com.ralbero.battle.control;

import com.ralbero.game.client.ui.screen.main.hud.hotkey.HotkeyBar;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.ActionButton;
import com.ralbero.e.render.ButtonPainter;

final class IdleSlotDrawListener implements ButtonPainter {

    final SkillHotkeyPanel panel;

    IdleSlotDrawListener(SkillHotkeyPanel panel0) {
        panel = panel0;
    }

    @Override
    public void paintButton(Renderer g, Cursor cursor, int x, int y, int width, int height, boolean focused, Object data, ActionButton button) {

        // Data must be a Byte holding a valid slot index, or the cast or the array lookup throws.
        byte index = ((Byte)data).byteValue();

        if (HotkeyBar.getInstance().getSlots()[index].hotkey() > 0) {
            if (button.getState() == 0) {
                g.setAlpha(0.4f);
                // Centres the back image inside the front image. A front 80 wide and a back 60
                // wide put it 10 pixels in.
                g.drawImage(panel.hotkeyPanelBack, (panel.hotkeyPanelFront.getWidth() - panel.hotkeyPanelBack.getWidth()) / 2 + x, (panel.hotkeyPanelFront.getHeight() - panel.hotkeyPanelBack.getHeight()) / 2 + y);
                panel.drawSkillCooldown(g, x, y, width, height, index, panel.hotkeyPanelBack);
                g.drawImage(panel.hotkeyPanelFront, x, y);
                g.restoreAlpha();

            } else {
                int newX = (panel.hotkeyPanelFront.getWidth() - panel.hotkeyPanelBack.getWidth()) / 2 + x;
                int newY = (panel.hotkeyPanelFront.getHeight() - panel.hotkeyPanelBack.getHeight()) / 2 + y;
                // The destination rectangle starts 10 pixels up and left and is 20 pixels larger
                // each way, while the source is the whole image. The pressed slot therefore
                // appears enlarged about the same centre.
                g.drawRegion(panel.hotkeyPanelBack, newX - 10, newY - 10, panel.hotkeyPanelBack.getWidth() + 20, panel.hotkeyPanelBack.getHeight() + 20, 0, 0, panel.hotkeyPanelBack.getWidth(), panel.hotkeyPanelBack.getHeight());
                panel.drawSkillCooldown(g, x, y, width, height, index, panel.hotkeyPanelBack);
                g.drawRegion(panel.hotkeyPanelFront, x - 10, y - 10, panel.hotkeyPanelFront.getWidth() + 20, panel.hotkeyPanelFront.getHeight() + 20, 0, 0, panel.hotkeyPanelFront.getWidth(), panel.hotkeyPanelFront.getHeight());
            }
            panel.drawFlashEffect(g, index, x, y, width, height);
        }
    }
}
