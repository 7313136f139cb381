/*
 * Per-round callback created by SweepController.startNextRound. selectIndex records the round
 * number and arms the countdown; with the dialog open, it also marks the round running and appends
 * heading and hint rows. dismiss, called by the tick when the countdown ends, clears running and
 * sends packet type 12608 with the stage id.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

import com.ralbero.app.net.Packet;

final class SweepRoundCallback
    implements StageInfoCallback
{

    SweepRoundCallback(SweepController controller)
    {
        owner = controller;
    }

    @Override
    public final void dismiss()
    {
        owner.running = false;
        Packet packet = Packet.create(12608);
        packet.getTrailer().write(owner.stage.getStageId());
        packet.send();
    }

    @Override
    public final void selectIndex(int round)
    {
        owner.setCompletedRounds(round);
        // The countdown is at least 1000 ms, so a player with no wait still gets one tick step: 0
        // becomes 1000, while 10000 stays as it is.
        owner.setRemainingMillis(Math.max(owner.getIntervalMillis(), 1000L));
        // With the dialog closed, running and stopped keep their previous values and no rows are
        // appended.
        if(SweepDialog.isOpen())
        {
            owner.running = true;
            owner.stopped = false;
            SweepController.appendMessage((new StringBuilder()).append("\u7b2c").append(round).append("\u8f6e\u626b\u8361").toString(), 30, new RoundTitleRenderer(this));
            SweepController.appendMessage("\u6218\u6597\u4e2d...", 80, new SweepHintRenderer(this));
        }
    }

    private final SweepController owner;
}
