package com.ralbero.battle.control;

import com.ralbero.util.misc.IntPoint;
import com.ralbero.geom.Rect;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import java.util.Vector;

/**
This container holds a set of RemindIcon.  This items should slide over for each insert. This only grows towards left.
**/
public final class SlidingRow extends Container {
	/** the single Guide for all of Remind Icon **/
	private RemindListener guide;
	private Vector items = new Vector();
	
	/** for internal use to store the reference of the item placed when the shift ends **/
	private RemindIcon pendingItem = null;
	/** how wide between each item **/
	private int spacing  = -10;
	
	/** playing ? **/
	private byte phase   = 0;
		private final byte BEG_SHIFT = 1;
	/** pixel left to shift, counted down **/
	private int remaining = 0;
	
	/** the index to add to, -1 for not activated **/
	private int insertIndex = -1;
	
	/** places the item at the index, right after the items before it **/
	private void insertAt(RemindIcon ref, int index) {
		if (ref == null) return;
		// find out the right pos
		int posX = 0;
		for (int i = 0; i < items.size(); ++ i) {
			final ActionButton the = itemAt(i);
			// Each earlier item adds its width plus spacing; with spacing -10, two 50-pixel items
			// before the index give x = 80.
			if (i < index) posX += the.getWidth() + spacing;
		}

		if (ref != null) {
			ref.setBounds(posX, ref.getPosY(), ref.getWidth(), ref.getHeight());
			if (guide != null) ref.setListener(guide, (byte) 1);
			addItem(ref, index);
		}
	}
	
	private void addItem(ActionButton ab, int index) {
		super.addChild(ab);
		// Any index at or past the end appends, so insertElementAt only sees indexes inside the
		// list.
		if (index > items.size() - 1) items.addElement(ab);
		else items.insertElementAt(ab, index);
	}
	
	private ActionButton itemAt(int index) { return (ActionButton) items.elementAt(index);}
	
	private IntPoint cursor;
	
	// ---------------------------------- CONSTRUCTOR ------------------------------------------
	
	public SlidingRow() {
		super();
		cursor = new IntPoint();
	}
	
	// --------------------------------- ACCESSORS --------------------------------------------
	/** find the bounds of the icon of the given unit, or else of the space of the given width left of this row **/
	public final Rect findBounds(byte unit, int width) {
		Rect rect = Rect.obtain();
		for (byte i = 0; i < items.size(); ++ i) {
			RemindIcon icon = (RemindIcon) items.elementAt(i);
			if (icon.getType() == unit) {
				rect.set(icon.getScreenX(), icon.getScreenY(), icon.getWidth(), icon.getHeight());
				return rect;
			}
		}
		// With no matching icon, the result is a strip of the given width just left of the row, as
		// tall as the row.
		rect.set(super.getScreenX() - width, super.getScreenY(), width, super.getHeight());
		return rect;
	}
	// ------------------------------------- MUTATORS -----------------------------------------
	/** starting to shift the items from the given index to open space for an insert **/
	public final void beginShift(int index) {
		// With spacing at -10 this is 105 pixels, which the 15-pixel steps of stepShift() cover in
		// exactly 7 calls.
		remaining = spacing + 115;
		phase   = BEG_SHIFT;
		insertIndex = index;
		pendingItem = null;
	}

	public final void insertSegment(RemindIcon req, int index, boolean fullDisplay) {
		insertAt(req, index);
	}

	public final void append(RemindIcon appd, boolean fullDisplay) {
		final int increased = appd.getWidth() + spacing;
		// Like a shift step, this keeps the right edge fixed and widens the row leftward by the
		// item width plus spacing.
		super.setBounds(super.getPosX() - increased, super.getPosY(), increased + super.getWidth(), super.getHeight());
		appd.setBounds(super.getWidth() - appd.getWidth() - spacing, appd.getPosY(), appd.getWidth(), appd.getHeight());
		addItem(appd, items.size());
	}
	// ---------------------------------------------------------------------------------------
	public final void setGuide(RemindListener aGuide) {this.guide = aGuide;}
	// ----------- advances the running shift by one step -----------
	final boolean stepShift() {
		int increased = 15;
		
		if (phase == BEG_SHIFT) {
			// increase init space
			if ((remaining - increased) < 0) {increased = remaining; remaining = 0;}
			else remaining -= increased;
			
			// The row grows leftward with its right edge fixed: x drops and width rises by the
			// same step.
			super.setBounds(super.getPosX() - increased, super.getPosY(), super.getWidth() + increased, super.getHeight());
			if (insertIndex != -1) {
				// process for all manual insert phase
				final int the = insertIndex;
				// Moving items at or after the insert index right by the step keeps them still
				// on screen while the left edge moves, opening the gap; earlier items travel
				// left with the row.
				for (int i = 0; i < items.size(); ++ i) {
					if (i >= the || the == 0) {
						ActionButton ai = itemAt(i);
						ai.setBounds(ai.getPosX() + increased, ai.getPosY(), ai.getWidth(), ai.getHeight());
					}
				}
				if (remaining == 0) {
					// just done, do once last reset to be 0
					insertAt(pendingItem, insertIndex);
					insertIndex = -1;
					phase = 0;
					pendingItem = null;
				}
			} else {
				if (remaining == 0) {
					if (pendingItem != null) {
						pendingItem.setBounds(super.getWidth() - pendingItem.getWidth() - spacing, pendingItem.getPosY(), pendingItem.getWidth(), pendingItem.getHeight());
						addItem(pendingItem, insertIndex);
					}
					insertIndex = -1;
					phase     = 0;
					pendingItem = null;		
				}
			}
		}
		return true;
	}
}
