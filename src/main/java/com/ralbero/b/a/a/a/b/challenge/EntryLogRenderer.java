/*
 * Paints a text field as a log of level entries, newest first, under an animated title line.
 * Before drawing anything it asks the owner trial screen to run its auto-claim. The dot count on
 * the title is kept in the owner's scrollOffset, which this painter advances and wraps, so owner
 * and painter share that value across frames. Entries are read by index, on every paint, from the
 * Vector given at construction.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.e.render.TextFieldPainter;
import java.util.Vector;

final class EntryLogRenderer implements TextFieldPainter {
	final EmpowermentTrialScreen owner;
	private final Vector entries;
	
	EntryLogRenderer(EmpowermentTrialScreen paramEmpowermentTrialScreen, Vector paramVector) {
		this.owner = paramEmpowermentTrialScreen;
		this.entries = paramVector;
	}

	@Override
	public final void paintTextField(Renderer paramRenderer, Texture paramTexture, Cursor paramCursor1, int paramInt1,Cursor paramCursor2, int paramInt2, Cursor paramCursor3,int paramInt3, int paramInt4, int paramInt5, int paramInt6,int paramInt7, Alignment paramAlignment, boolean paramBoolean) {
		// The index passed is size() - 1 of the manager's screen list, so an empty list passes -1.
		// This call comes before the empty check, so it runs on every paint even when there are no
		// entries.
		EmpowermentTrialScreen.runAutoClaim(this.owner,EmpowermentManager.getInstance().getScreens().size() - 1);

		// With no entries nothing is drawn, not even the title, and the renderer's font is left as
		// it was.
		if (this.entries.size() == 0) {
			return;
		}
		

		paramRenderer.setFont(GameResources.fontSize26);

		// Pad paramInt4 and paramInt5
		paramInt4 += 10;
		paramInt5 += 10;

		// Cycle the trailing dots of the title
		if (EmpowermentTrialScreen.clickIntervalElapsed(owner)) {
			// scrollOffset moves only when the owner reports that the click interval has elapsed.
			// It steps 0, 1, 2 and then back to 0, giving one, two and three dots.
			owner.scrollOffset = owner.scrollOffset + 1;
			if (owner.scrollOffset >= 3) owner.scrollOffset = 0;
		}

		if (owner.scrollOffset == 0){
			// The title is rebuilt on each paint from paramCursor2's string form plus the dots.
			owner.titleText.setText(paramCursor2 + ".");
		}
		if (owner.scrollOffset == 1){
			owner.titleText.setText(paramCursor2 + "..");
		}
		if (owner.scrollOffset == 2){
			owner.titleText.setText(paramCursor2 + "...");
		}
		
		// The title is drawn, and y moved down one line, only while canReset or reset is set.
		// Otherwise the first entry starts at the padded y.
		if (owner.canReset || owner.reset) {
			paramRenderer.drawText(0x04873E, owner.titleText, paramInt4,
					paramInt5);
			paramInt5 += paramRenderer.getFont().getLineHeight();
		}
		
		// Walks from the last index to 0, so the most recently added entry comes first. Each entry
		// moves y down four line heights. The count label sits 5 px right of the padded x; the other
		// three labels sit at 45 px.
		for (int i = -1 + this.entries.size(); i >= 0; --i) {
			paramRenderer.drawText(0x04873E, ((LevelPanel) this.entries.get(i)).getCountLabel(), 5 + paramInt4, paramInt5);
			paramInt5 += paramRenderer.getFont().getLineHeight();
			paramRenderer.drawText(0xCDCDCD, ((LevelPanel) this.entries.get(i)).getBonusLabel(), paramInt4 + 45, paramInt5);
			paramInt5 += paramRenderer.getFont().getLineHeight();
			paramRenderer.drawText(0xCDCDCD, ((LevelPanel) this.entries.get(i)).getTitleLabel(), paramInt4 + 45, paramInt5);
			paramInt5 += paramRenderer.getFont().getLineHeight();
			paramRenderer.drawText(0xCDCDCD, ((LevelPanel) this.entries.get(i)).getPageLabel(), paramInt4 + 45, paramInt5);
			paramInt5 += paramRenderer.getFont().getLineHeight();
		}
	}
}
