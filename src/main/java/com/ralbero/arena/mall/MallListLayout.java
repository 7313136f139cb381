package com.ralbero.arena.mall;

import com.ralbero.e.render.ScrollBarPainter;
import com.ralbero.platform.Renderer;

/**
 * Returns fixed values only. The paint method is empty, so nothing is drawn.
 */
final class MallListLayout implements ScrollBarPainter{
	final MallWindow owner;

	MallListLayout(MallWindow spinner){
		owner = spinner;
	}

	public final void paintScrollBar(Renderer renderer, int i, int j, boolean flag){
	}
	
	public final int getValue(){
		return 240;
	}
	
	public final int getMin(){
		return 20;
	}
	
	public final int getMax(){
		return 170;
	}
	
	public final int getTrackLength(){
		return 25;
	}
}
