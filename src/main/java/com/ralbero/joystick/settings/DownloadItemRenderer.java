/*
 * Paints the update table's progress column. The parameters after the value act as x, y, width and
 * height.
 */
package com.ralbero.joystick.settings;

import com.ralbero.platform.Renderer;
import com.ralbero.e.render.ColumnCellPainter;
import com.ralbero.update.UpdateTask;

final class DownloadItemRenderer implements ColumnCellPainter {
	final GameSettingsScreen screen;
	DownloadItemRenderer( GameSettingsScreen screen ){
		this.screen = screen;
	}
	@Override
	public final void paintCell(Renderer g, Object obj, int i, int j, int k, int l, boolean flag, int i1) {
		UpdateTask task=(UpdateTask)obj;
		g.drawRect(0, i,j+5,k,l-10);
		if(!task.completed){
			g.fillRect(0xcccccc, i+1,j+6,k-2,l-12);
			// The brown fill's width is the downloaded fraction of the inner width. For example,
			// 512 of 1024 bytes with k = 202 gives 0.5 × 200 = 100 pixels.
			g.fillRect(0x733109, i+1,j+6,(int)((float)(task.downloadedBytes) / task.totalBytes
							* (k-2)), l-12);
			g.drawText(0, screen.updatingText,i+150,j+5);
		}else{
			// A completed task is drawn fully filled, with the completed cursor in place of the
			// updating one.
			g.fillRect(0x733109, i+1,j+6,k-2, l-12);
			g.drawText(-1, screen.completeText,i+150,j+5);
		}
	}
}
