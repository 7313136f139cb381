/*
 * Singleton popup that offers delete and cancel for one role. Callers use getInstance, then call
 * open with the role and an anchor point before the dialog initialises, because onInit reads both.
 * The box is 450 by 150, centered on the anchor, with no header, tinted, and with close-on-miss
 * enabled. Its delete button leads through DeleteConfirmListener to sendDeleteRequest, and cancel
 * clears the singleton.
 */
package com.ralbero.b.a.character.ui;

import com.ralbero.game.ui.OverlayManager;
import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.ActionButton;

public final class DeleteRoleDialog extends AnimatedScreen {
    private static DeleteRoleDialog instance;
    private int anchorX;
    private int anchorY;
    RoleData target;

    public static DeleteRoleDialog getInstance() {
        if (instance == null) {
            instance = new DeleteRoleDialog();
        }
        return instance;
    }

    // Sends the delete request for the target role
    final void sendDeleteRequest() {
        // The target must have been set by open before this runs, since its level is read for both
        // packet sections.
        OverlayManager.showLoadingDialog();
        Packet create = Packet.create(8197);
        create.getTrailer().writeInt(this.target.getLevel());
        create.getBody().writeInt(this.target.getLevel());
        create.send();
    }

    public final void open(RoleData role, int i, int i2) {
        this.anchorX = i;
        this.anchorY = i2;
        this.target = role;
    }

    @Override
    public final void onInit() {
        // For example, an anchor of (640, 360) gives bounds of (415, 285, 450, 150).
        super.setBounds(this.anchorX - 225, this.anchorY - 75, 450, 150);
        super.setHeaderHeight(0);
        super.setTitle("");
        super.setCloseOnMiss(true);
        super.setTint(0.5f);
        super.setRenderer(new DeleteDialogEmptyRenderer(this));
        ActionButton actionButton = new ActionButton();
        actionButton.setBounds(0, 0, 150, 50);
        actionButton.setText("删除");
        actionButton.setHandler(new DeleteConfirmListener(this));
        super.getContentArea().add(actionButton);
        ActionButton actionButton2 = new ActionButton();
        // The second button starts 50 pixels past the first button's width, so the two 150-wide
        // buttons sit at x 0 and x 200.
        actionButton2.setBounds(actionButton.getWidth() + 50, 0, 150, 50);
        actionButton2.setText("取消");
        actionButton2.setHandler(new DeleteCancelListener(this));
        super.getContentArea().add(actionButton2);
    }

    @Override
    public final void cancel() {
        instance = null;
    }
}
