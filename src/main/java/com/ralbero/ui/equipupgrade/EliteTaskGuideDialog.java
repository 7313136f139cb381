/*
 * Lazily created single-instance modal guide screen that suggests switching from elite tasks to
 * the main quest. onInit loads the portrait and texts, suspends the trigger manager, fills the
 * screen and installs GuideSlideRenderer. That renderer animates the phase, panelHeight and
 * portraitX fields and calls showChoiceButtons on one frame. Both buttons dismiss the dialog, and
 * the main-quest one first queues a guide script and resumes triggers. cancel clears the singleton
 * so the next getInstance builds a fresh dialog, then releases the loaded resources.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.ui.widget.ScheduledItem;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;

public final class EliteTaskGuideDialog extends AnimatedScreen implements ScheduledItem {

    private static EliteTaskGuideDialog INSTANCE;

    /**
     * Animation step read and advanced by GuideSlideRenderer: 1 grows the panel, 2 slides the
     * portrait, 3 adds text and buttons, 4 repaints the final layout.
     */
    byte phase;

    Texture portrait;

    /**
     * Height of the bottom panel; grows by 50 per frame from 0 and stops at 250.
     */
    int panelHeight;

    /**
     * Set in onInit to minus the portrait width so the portrait starts off the left edge, then
     * moves right by 50 per frame until it reaches 0.
     */
    int portraitX;

    Cursor adviceText;

    private Cursor hintText;

    TitledWindowFrameRenderer slidePanel;

    private EliteTaskGuideDialog() {
        this.hintText = DefaultPlatform.getDefault().createLabel("看来你需要提高战斗力了");
        this.phase = 1;
        this.panelHeight = 0;
        this.portraitX = 0;
        this.slidePanel = new TitledWindowFrameRenderer();
        return;
    }

    public static EliteTaskGuideDialog getInstance()
    {
        // Only cancel resets this field, so repeated calls return the same dialog until then.
        if (INSTANCE == null) {
            INSTANCE = new EliteTaskGuideDialog();
        }
        return INSTANCE;
    }

    // Adds the two choice buttons at the bottom of the content area.
    static void showChoiceButtons(EliteTaskGuideDialog dialog) {
        // Right-aligned pair with a 20-pixel gap: a 1280-wide content area gives continueX 760 and
        // the second button at 1030, ending flush at 1280.
        int continueX = dialog.getContentArea().getWidth() - 250 - 20 - 250;
        ActionButton continueButton = new ActionButton();
        // Buttons are 65 high and their bottom sits 5 pixels above the content area's bottom.
        continueButton.setBounds(continueX, (dialog.getContentArea().getHeight() - 65 - 5), 250, 65);
        continueButton.setText("继续做精英任务");
        continueButton.setHandler(new EliteGuideDismissHandler(dialog));
        dialog.getContentArea().addChild(continueButton);
        int mainQuestX = continueX + (continueButton.getWidth() + 20);
        ActionButton mainQuestButton = new ActionButton();
        mainQuestButton.setBounds(mainQuestX, (dialog.getContentArea().getHeight() - 65 - 5), 250, 65);
        mainQuestButton.setText("先做主线任务");
        mainQuestButton.setHandler(new MainQuestGuideHandler(dialog));
        dialog.getContentArea().addChild(mainQuestButton);
    }

    @Override
    public final void onInit() {
        this.portrait = DefaultPlatform.getDefault().loadImage("/images/ui/icons/bodies/dialogs/10006.png");
        this.adviceText = DefaultPlatform.getDefault().createLabel("感觉精英任务难度大吗?别着急,你可以尝试先做主线任务,随着等级升高战斗力提升,可以再继续完成精英任务！");
        // Depends on the portrait loaded just above, so the image must be loaded first.
        this.portraitX = (0 - this.portrait.getWidth());
        // Triggers stay suspended while the guide shows; the main-quest button resumes them, the
        // continue button does not.
        TriggerManager.getInstance().setSuspended(true);
        super.setTitle("玩法指南");
        super.setBounds(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
        super.hideCloseButton();
        super.setModal();
        this.scrollMode = 2;
        super.setWindowType((byte) 2);
        super.setRenderer(new GuideSlideRenderer(this));
        SoundBank.getInstance().play(3009);
    }

    @Override
    public final void cancel() {
        // Cleared first so a later getInstance creates a new dialog instead of returning this
        // disposed one.
        EliteTaskGuideDialog.INSTANCE = null;
        this.hintText.dispose();
        this.adviceText.dispose();
        this.portrait.dispose();
        ScheduleManager.getInstance().remove(this);
        return;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        ScheduleManager.getInstance().remove(EliteTaskGuideDialog.INSTANCE);
        return;
    }

    @Override
    public final byte getPriority() {
        return 3;
    }
}
