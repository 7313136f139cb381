/*
 * Paints the arena frame on each call. It fills the stretched background, then lays out the
 * header, challenge column, opponent panel and battle log from 100 px below the top. Last it draws
 * the title art, and the close icon when the byte flag is 1. bannerX serves as the frame width and
 * fw as its height.
 */
package com.ralbero.arena.ui;

import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

/**
 * 竞技场窗口绘制器
 */
final class ArenaWindowPainter implements WindowFramePainter {
    final ArenaWindow owner;

	ArenaWindowPainter(ArenaWindow owner) {
		this.owner = owner;
	}

	//窗口 独立容器 传入窗口坐标绘制背景
	@Override
	public final void paintWindowFrame(Renderer g, Cursor windowTitle, int fx, int fy, int bannerX, int fw
			, byte bannerY ) {
		// 绘制背景
		g.drawRegion(owner.background15, fx, fy, bannerX, fw, 0, 0, owner.background15.getWidth(), owner.background15.getHeight());

		//中部有频繁绘制的元素
		int choseY=fy+100;
		// Centres the 1200-wide layout, e.g. a width of 1230 gives fx+15.
		int choseX=(bannerX-1200)/2+fx;

		//绘制主面板 玩家信息+明细
		owner.drawPlayerHeader(g,choseX,choseY);
		//绘制挑战次数信息
		int tempY=choseY+100;
		owner.drawChallengeInfo(g,choseX,tempY);
		//绘制对手列表与战报
		owner.drawEnemyPanel(g,choseX+210,tempY);
		owner.drawBattleLogPanel(g,choseX+210,tempY+345);
		 
		g.drawImage(owner.titleBg, (bannerX - owner.titleBg.getWidth()) / 2 + fx, fy);
		g.drawImage(owner.title6, (bannerX - owner.title6.getWidth()) / 2 + fx, fy);
		
		// 绘制关闭按钮
		if (bannerY == 1) {
			g.drawImage(owner.closeButton5, fx + bannerX - owner.closeButton5.getWidth() - 25, fy + 5);
		}
	}
}
