/*
 * Handles a value from the answer list by locking the list, then either sending a packet with the
 * countdown limit and the selected index or, when the question is active with no time left,
 * showing a floating warning.
 */
package com.ralbero.exam.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.ValueListener;

final class SubmitAction implements ValueListener {
    
    final QuestionScreen owner;
    private final ListWidget timer;
    private final CountdownState question;
    
    SubmitAction(QuestionScreen screen, ListWidget answers, CountdownState state) {
        owner = screen;
        timer = answers;
        question = state;
    }

    @Override
    public final void onValue(Object param) {
        timer.lock();
        if (!question.isActive() || question.getSecondsLeft() > 0) {
            // The selected index is narrowed to a byte, so only indices 0 to 127 are sent
            // unchanged.
            byte idAnswer =(byte) timer.getSelectedIndex();
            Packet packet = Packet.create(16962);
            packet.getTrailer().writeInt(question.getLimit());
            packet.getTrailer().writeByte(idAnswer);
            packet.send();
        } else {
            new FloatingText("\u7b54\u9898\u65f6\u95f4\u5df2\u8fc7" + '!', 0xff0000, 0).start();
        }
        
    }


}
