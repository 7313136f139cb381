/*
 * Handler for the guide dialog's main-quest button. It registers a guide script under trigger id
 * 301120 and resumes the trigger manager that the dialog suspended in onInit. Then it dismisses
 * the dialog.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.scripting.TriggerManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class MainQuestGuideHandler implements ActionButtonHandler {

    final EliteTaskGuideDialog owner;

    MainQuestGuideHandler(EliteTaskGuideDialog owner) {
        this.owner = owner;
        return;
    }

    @Override
    public final void onAction(ActionButton button) {
        // The script is one string of semicolon-terminated statements: a comment line, showguide
        // steps for components 8002029 and 8002030, and a priority.
        TriggerManager.getInstance().register(301120, new StringBuilder().append(new StringBuilder().append(new StringBuilder().append(new StringBuilder().append("//引导用户从精英切换到主线任务;").toString()).append("teaching:component[8002029].showguide(\'/images/ui/guide/teacher01.png\',SIDE_LEFT);").toString()).append("teaching:component[8002030].showguide(\'/images/ui/guide/teacher03.png\',SIDE_RIGHT);").toString()).append("priority:(1);").toString());
        TriggerManager.getInstance().setSuspended(false);
        this.owner.dismiss();
        return;
    }
}
