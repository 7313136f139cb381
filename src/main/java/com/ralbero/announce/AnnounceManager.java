/*
 * Keeps the single, eagerly created queue of announcements that AnnounceRenderer scrolls and
 * removes. addEntry places each new entry at a fixed start x, or further right when the previous
 * entry still reaches past that point, so that a gap of at least 50 px always separates
 * consecutive entries. removeEntry disposes the entry it takes out.
 */
package com.ralbero.announce;

import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

public final class AnnounceManager {
	private static AnnounceManager instance;
	
	static {
		instance = new AnnounceManager();
	}
	
	
	public final void removeEntry(int index) {
		((AnnounceEntry) this.entries.remove(index)).dispose();
	}
	
	public final void addEntry(String text) {
		// The start x is 1077 (1280 - 63 - 140). Example: a last entry at 1000 with width 200 ends
		// at 1200, and adding the 50 px gap gives 1250, which is more than 1077, so the new entry
		// starts at 1250.
		int offset = 1280 - 63 - 140;
		
		// queue the new entry behind the last one while that one still reaches past the start position
		if (this.entries.size() > 0) {
			AnnounceEntry lastEntry = ((AnnounceEntry) this.entries.lastElement());
			if (lastEntry.getOffsetX() + lastEntry.getWidth() + 50 > offset)
				offset = lastEntry.getOffsetX() + lastEntry.getWidth() + 50;
		} 

		
		AnnounceEntry entry = new AnnounceEntry();
		entry.setText(text);
		entry.setOffsetX(offset);
		entry.resetTimer();
		
		// The width is measured with the renderer's current font. It sets the spacing for the next
		// entry and decides when this entry has left the screen.
		entry.setWidth(DefaultPlatform.getDefault().getRenderer().getFont().stringWidth(text));
		
		this.entries.add(entry);
	}
	
	public final Vector getEntries() {
		return this.entries;
	}

	private Vector entries;

	
	private AnnounceManager() {
		this.entries = new Vector();
	}
	
	
	public static AnnounceManager getInstance() {
		return instance;
	}	
}
