/*
 * Runs the menu animation on each scheduled update, reading and writing the shared screen state.
 * In state 1 it steps the chat strip and both drawers; once all three report no progress it moves
 * to state 2, blocks input, and starts the queued and pending icon inserts. In state 2 it runs
 * only the drawer inserts. In state 3 it steps all three back and returns to state 0.
 */
package com.ralbero.battle.control;

import com.ralbero.client.core.framework.task.ScheduledTask;
import com.ralbero.platform.DefaultPlatform;

final class ChatScreenTicker extends ScheduledTask
{
    final ChatScreen screen;

    ChatScreenTicker(ChatScreen s)
    {
        this.screen = s;
    }

    @Override
    public final void update()
    {
        // counts the parts that have finished their animation
        byte s = 0;
        if (this.screen.state == 1)
        {
            if (!this.screen.chatPanel.scroll(this.screen.state)) s++;
            if (!this.screen.leftDrawer.animate(this.screen.state)) s++;
            if (!this.screen.bottomDrawer.animate(this.screen.state)) s++;
            // All three parts must be done on the same update; a part still moving keeps the state
            // at 1 for another update.
            if (s == 3)
            {
                this.screen.state = 2;
                DefaultPlatform.getDefault().setInputBlocked(true);
                // Queued inserts and pending appends start only here, after the drawers have
                // finished sliding.
                if (this.screen.leftQueued != null)
                {
                    this.screen.leftDrawer.insertItemAt(this.screen.leftQueued, this.screen.leftQueuedIndex, true);
                    this.screen.leftQueued = null;
                    this.screen.leftQueuedIndex = -1;
                }
                if (this.screen.leftPending != null)
                {
                    this.screen.leftDrawer.addItem(this.screen.leftPending, true);
                    this.screen.leftPending = null;
                }
                if (this.screen.bottomQueued != null)
                {
                    this.screen.bottomDrawer.insertItemAt(this.screen.bottomQueued, this.screen.bottomQueuedIndex, true);
                    this.screen.bottomQueued = null;
                    this.screen.bottomQueuedIndex = -1;
                }
                if (this.screen.bottomPending != null)
                {
                    this.screen.bottomDrawer.addItem(this.screen.bottomPending, true);
                    this.screen.bottomPending = null;
                }
            }

        }
        else if (this.screen.state == 2)
        {
            // The return values are ignored here; in state 2 animate does work only while an
            // insert is running.
            this.screen.leftDrawer.animate(this.screen.state);
            this.screen.bottomDrawer.animate(this.screen.state);
        }
        else if (this.screen.state == 3)
        {
            // In this state scroll returns true while the strip still moves, so s starts at 1 and
            // drops to 0 in that case; s reaches 3 only when the strip and both drawers are done.
            s = 1;
            if (this.screen.chatPanel.scroll(this.screen.state)) s = 0;
            if (!this.screen.leftDrawer.animate(this.screen.state)) s++;
            if (!this.screen.bottomDrawer.animate(this.screen.state)) s++;
            if (s == 3)
            {
                this.screen.state = 0;
                // Unblocking here ends the input block set when state 2 began.
                DefaultPlatform.getDefault().setInputBlocked(false);
            }
        }
    }
}
