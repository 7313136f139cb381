/*
 * Handles a kind-0 row's train button by opening a two-choice dialog. The cancel choice closes the
 * dialog. The confirm choice sends the single-row request through ConfirmTrainAction, which
 * receives the pressed button and the row index.
 */
package com.ralbero.art.exchange;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class TrainSlotClick implements ActionButtonHandler {
    final TrainPanel owner;
    private final byte slotIndex;

    TrainSlotClick(TrainPanel owner, byte slotIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void onAction(ActionButton trainButton) {
        ActionButtonHandler[] actions = new ActionButtonHandler[]{
                new CancelAction(this),
                new ConfirmTrainAction(this, trainButton, slotIndex)
        };
        // Labels pair with the actions array by position: the first is cancel and the second is
        // confirm. The message embeds equipTarget.getCount().
        String[] buttonLabels = new String[]{"取消", "确定"};
        String message = "是否使用" + owner.equipTarget.getCount() + "元宝进行参悟";
        OverlayManager.showChoiceDialog("参悟",
                message,
                buttonLabels,
                actions);
    }
}
