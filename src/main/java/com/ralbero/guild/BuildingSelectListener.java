package com.ralbero.guild;

import com.ralbero.ui.ChildVisitor;
import com.ralbero.ui.Widget;

final class BuildingSelectListener implements ChildVisitor {
	final GuildBuildingScreen panel;

	BuildingSelectListener(GuildBuildingScreen panel) {
		this.panel = panel;
	}

	@Override
	public final void visit(int id, Widget w) {
		// Stores the chosen tab id before showSelectedDetail, which reads it.
		panel.currentTab = id;

		GuildBuildingScreen.showSelectedDetail(panel);
	}
}
