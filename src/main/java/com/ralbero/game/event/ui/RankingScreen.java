/*
 * Shows the score ranking as a four-column table filling the window, with rows taken from
 * ActivityData's rewards vector. onInit sizes the window and table and then loads the rows, and
 * loadRanking can be called again to refresh them. isOpen reports whether the single instance
 * exists, which cancel clears.
 */
package com.ralbero.game.event.ui;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ColumnTable;

import java.util.Vector;

public final class RankingScreen extends AnimatedScreen
{
	private static RankingScreen instance;
	
	private ColumnTable rankPanel = new ColumnTable();
	
	private ActivityData rankStore =
		ActivityData.getInstance();
	
	
	private RankingScreen() {
		super();
	}
	
	public static RankingScreen getInstance() {
		if (instance == null) {
			instance = new RankingScreen();
		}
		return instance;
	}
	
	public static boolean isOpen() {
		return instance != null;
	}
	
	@Override
	public final void onInit() {
		super.setTitle("积分榜");
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 900) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 550) / 2, 900, 550);
		
		// Four equal columns of a quarter of the content width each, so up to three remainder
		// pixels from integer division go unused.
		int[] columns = { super.getContentArea().getWidth() / 4,
				super.getContentArea().getWidth() / 4,
				super.getContentArea().getWidth() / 4,
				super.getContentArea().getWidth() / 4 };
		String[] headers = { "排名", "玩家名称", "职业", "积分" };
		
		rankPanel.setBounds(0, 0, super.getContentArea().getWidth(),
				super.getContentArea().getHeight());
		rankPanel.setHeaders(headers);
		rankPanel.setColumnWidths(columns);
		rankPanel.setRowHeight(60);
		super.getContentArea().addChild(rankPanel);
		
		loadRanking();
	}

	@Override
	public final void cancel() {
		instance = null;
	}
	
	public final void loadRanking() {
		Vector rewards = ActivityData.getInstance().
			getRewards();
		rankPanel.setRows(rewards);
		// Each call installs a new cell renderer for every one of the four columns.
		for (int i = 0; i < 4; i++) {
			rankPanel.setCellRenderer(i, new RankingCellRenderer(this));
		}
	}		
}
