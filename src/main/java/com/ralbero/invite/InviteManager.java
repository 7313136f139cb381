/*
 * Lazily created holder of the invite list state: the TitleInfo items filled by
 * InvitePacketHandler, the invited count and its maximum, and a text object showing them. reset
 * drops the shared instance and disposes every item and the label, so the next getInstance call
 * starts empty.
 */
package com.ralbero.invite;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

public final class InviteManager {
	private static InviteManager instance;
	private int count;
	private int maxCount;
	private Vector items;
	private Cursor countLabel;
	
	private InviteManager() {
		this.count = 0;
		this.items = new Vector();
		
		this.countLabel = DefaultPlatform.getDefault().createText("队伍神将数目：" + this.count + "/" + this.maxCount);
		this.maxCount = 0;
	}
	
	
	public static InviteManager getInstance() {
		if (instance == null)
			instance = new InviteManager();
		
		return instance;
	}
	
	public final void setCounts(int count, int maxCount) {
		this.count = count;
		this.maxCount = maxCount;
		
		this.countLabel.setText("已邀请神将：" + this.count + "/" + this.maxCount);
	}
	
	public final Vector getItems() {
		return this.items;
	}
	public final int[] getCounts() {
		// Returns a new array on each call, with the count at index 0 and the maximum at index 1.
		// Changing the array does not change the stored counts.
		return new int[] {this.count, this.maxCount};
	}
	public final Cursor getCountLabel() {
		return this.countLabel;
	}
	
	public final void reset() {
		instance = null;
		
		while (items.size() > 0)
			((TitleInfo) this.items.remove(0)).dispose();
		
		this.countLabel.dispose();
		this.countLabel = null;
	}
}
