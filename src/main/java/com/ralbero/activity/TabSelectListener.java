/*
 * Responds to a tab selection in ActivityCenter by replacing the contents of its tabPanel. The
 * selected value is cast to Cursor and its text is compared, ignoring case, with the three tab
 * names that ActivityData creates. Each match resets tabPanel, adds a new panel sized to it, and
 * only then calls layout(). Any other text just resets the panel.
 */
package com.ralbero.activity;

import com.ralbero.platform.Cursor;
import com.ralbero.ui.Container;
import com.ralbero.ui.ValueListener;

final class TabSelectListener implements ValueListener {
		final ActivityCenter owner;
	
	TabSelectListener(ActivityCenter center) {
        this.owner = center;
    }

	@Override
	public final void onValue(Object value) {
		final Cursor tabText = (Cursor) value;
		// These literals must match the tab names in ActivityData; renaming a tab there without
		// changing it here leads to the else branch.
		if (tabText.toString().equalsIgnoreCase("活动公告")) {
			Container		 tabPanel = owner.tabPanel;
			tabPanel.reset();

			AnnouncementPanel Panel = new AnnouncementPanel();
			// Bounds are set before layout() because each panel sizes its children from its own
			// width and height.
			Panel.setBounds(0, 0, tabPanel.getWidth() - 0, tabPanel.getHeight() - 0);
			tabPanel.addChild(Panel);
			Panel.layout();
		} else if (tabText.toString().equalsIgnoreCase("游戏公告")) {
			Container		 tabPanel = owner.tabPanel;
			tabPanel.reset();

			GameNoticePanel Panel = new GameNoticePanel();
			Panel.setBounds(0, 0, tabPanel.getWidth() - 0, tabPanel.getHeight() - 0);
			tabPanel.addChild(Panel);
			Panel.layout();
		} else if (tabText.toString().equalsIgnoreCase("串码兑换")) {
			Container		 tabPanel = owner.tabPanel;
			tabPanel.reset();

			RedeemCodePanel Panel = new RedeemCodePanel();
			Panel.setBounds(0, 0, tabPanel.getWidth() - 0, tabPanel.getHeight() - 0);
			tabPanel.addChild(Panel);
			Panel.layout();
		} else {
			// Text that matches no known tab leaves the area with only the reset.
			Container		 tabPanel = owner.tabPanel;
			tabPanel.reset();
		}
	}
	

}
