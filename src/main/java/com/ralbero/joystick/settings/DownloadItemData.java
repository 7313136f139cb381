/*
 * One row of the update table. Column 0 holds the task's file name, column 1 the task itself for
 * the progress painter, and column 2 a fixed dash.
 */
package com.ralbero.joystick.settings;

import com.ralbero.ui.RowData;
import com.ralbero.update.UpdateTask;

final class DownloadItemData implements RowData {
	final GameSettingsScreen screen;
	private Object[] values;

	public DownloadItemData (GameSettingsScreen screen, UpdateTask task){
		this.screen = screen;
		values=new Object[3];
		values[0]=task.fileName;
		values[1] =task;

		values[2]="-";
	}

	@Override
	public final Object[] getValues() {
		return values;
	}
}
