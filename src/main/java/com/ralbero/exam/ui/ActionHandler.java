/*
 * Action button callback tied to a QuestionScreen; pressing the button closes the question screen.
 */
package com.ralbero.exam.ui;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Dismisses screen.
 * 
 */

final class ActionHandler implements ActionButtonHandler {
    
    final QuestionScreen owner;
    
    ActionHandler(QuestionScreen screen) {
        owner = screen;
    }

    @Override
    public final void onAction(ActionButton e) {
        // Dismisses through the static screen instance, not through the stored owner field.
        QuestionScreen.getInstance().dismiss();
    }

}
