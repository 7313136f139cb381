package com.ralbero.arena.ui;

import com.ralbero.game.ui.GameResources;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.cache.ResourceCache;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;

final class EnemyEntryPainter implements ItemPainter {
    final ArenaWindow owner;
	private final int index;
	/**
	 * Set once the reward slot is built, so each entry adds its slot button only once.
	 */
	private boolean detailsShown;

	EnemyEntryPainter(ArenaWindow window, int entryIndex) {
		this.owner = window;
		this.index = entryIndex;
		this.detailsShown = false;
	}

	/**
	 * The background and name strip are drawn even for empty slots. Entry text appears only when
	 * opponents has an entry at this index, and the font is changed and restored only in that branch.
	 */
	@Override
	public final void paintItem(Renderer renderer, int x, int y, int w, int h, boolean mid, Container mycontainer) {
		renderer.drawImage( owner.playerPanel, x, y);
		int playerNameX=(w-owner.playerNameBg.getWidth())/2+x;
		int playerNameY=y + 25;
		renderer.drawImage( owner.playerNameBg, playerNameX, playerNameY);
		
		if (index <= BattleData.getInstance().getOpponents().size() - 1) {
			ArenaOpponent opponent = (ArenaOpponent) BattleData.getInstance().getOpponents().elementAt(index);
			Font originalFont = renderer.getFont();
			//名称
			renderer.setFont(GameResources.fontSize24);
			Cursor lineCursor = ResourceCache.getInstance().loadPage(opponent.getName());
			renderer.drawText(0xffd700, lineCursor, FrameRenderer.centerTextX(renderer, lineCursor, x, w), FrameRenderer.centerTextY(renderer, playerNameY, owner.playerNameBg.getHeight()));
			int headBgY=playerNameY+owner.playerNameBg.getHeight()+5;
			// Built on the first paint that finds an entry, keeping that ArenaOpponent; later list
			// changes do not rebuild it. The position is made relative to the window content,
			// where the slot is added.
			if(detailsShown==false){
				owner.buildOpponentSlot(opponent, (w-owner.playerHeadBg.getWidth())/2+x-owner.getX(), headBgY-owner.getY());
				detailsShown=true;
			}
			
			//排名
			renderer.setFont(GameResources.fontSize22);
			int scoreBoardY=y+175;
			// The rank line shows getRank(); the power line shows getPower().
			Cursor RLineCursor = ResourceCache.getInstance().loadPage("排名:"+opponent.getRank());
			renderer.drawOutlinedText(RLineCursor, 0xffd700, 0x0000, FrameRenderer.centerTextX(renderer, RLineCursor, x, w),scoreBoardY, Alignment.LEFT);

			scoreBoardY += renderer.getFont().getLineHeight();
			//战力
			Cursor SLineCursor = ResourceCache.getInstance().loadPage("战力:"+opponent.getPower());
			renderer.drawOutlinedText(SLineCursor, 0xffd700, 0x0000, FrameRenderer.centerTextX(renderer, SLineCursor, x, w),scoreBoardY, Alignment.LEFT);
		
			renderer.setFont(originalFont); 
		}
	}
}
