/*
 * Runs once per scheduled tick. It advances the bar panel's shift, then drives the list and both
 * drawers through opening or closing. Each of the three reports completion by returning false.
 * When all three are done, opening switches the panel to state 2, locks input and inserts any
 * parked items, while closing switches to state 0 and unlocks input.
 */
package com.ralbero.battle.control;

import com.ralbero.client.core.framework.task.ScheduledTask;
import com.ralbero.platform.DefaultPlatform;

final class TickTask extends ScheduledTask {

    final ActionPanel panel;

    TickTask(ActionPanel panel0) {
        panel = panel0;
    }

    @Override
    public final void update() {
        panel.barPanel.stepShift();
        byte check = 0;
        byte check2 = 1;
        // state 1 opens the panels and 3 closes them; queued items are inserted once all panels are open
        if (panel.state == 1) {
            if (!panel.listPanel.scroll(panel.state)) {
                check++;
            }
            if (!panel.slotPanel.animate(panel.state)) {
                check++;
            }
            if (!panel.bottomPanel.animate(panel.state)) {
                check++;
            }
            // All three must finish in the same tick; until then the methods keep being called on
            // each tick.
            if (check == 3) {
                panel.state = 2;
                DefaultPlatform.getDefault().setInputBlocked(true);
                // Parked items go into slotPanel as queuedQ then queuedA, and into bottomPanel as
                // queuedS then queuedB. Each is cleared, and its index reset to -1, so it is
                // inserted only once.
                if (panel.queuedQ != null) {
                    panel.slotPanel.insertItemAt(panel.queuedQ, panel.queuedQIndex, true);
                    panel.queuedQ = null;
                    panel.queuedQIndex = -1;
                }
                if (panel.queuedA != null) {
                    panel.slotPanel.addItem(panel.queuedA, true);
                    panel.queuedA = null;
                }
                if (panel.queuedS != null) {
                    panel.bottomPanel.insertItemAt(panel.queuedS, panel.queuedSIndex, true);
                    panel.queuedS = null;
                    panel.queuedSIndex = -1;
                }
                if (panel.queuedB != null) {
                    panel.bottomPanel.addItem(panel.queuedB, true);
                    panel.queuedB = null;
                }
            }

        } else if (panel.state == 2) {
            // Open drawers keep animating on every tick, and their results are ignored.
            panel.slotPanel.animate(panel.state);
            panel.bottomPanel.animate(panel.state);

        } else if (panel.state == 3) {
            // check2 starts at 1 and drops to 0 while the list still scrolls. It reaches 3 only
            // when the list and both drawers return false in the same tick.
            if (panel.listPanel.scroll(panel.state)) {
                check2--;
            }
            if (!panel.slotPanel.animate(panel.state)) {
                check2++;
            }
            if (!panel.bottomPanel.animate(panel.state)) {
                check2++;
            }
            if (check2 == 3) {
                panel.state = 0;
                DefaultPlatform.getDefault().setInputBlocked(false);
            }
        }
    }
}
