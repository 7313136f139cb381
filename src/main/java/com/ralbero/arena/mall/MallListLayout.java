/*
 * Supplies the mall grid's cell metrics: cells 240 wide and 170 high with a 25-pixel column gap
 * and a 20-pixel row gap; paintCell draws nothing.
 */
package com.ralbero.arena.mall;

import com.ralbero.e.render.GridCellPainter;
import com.ralbero.platform.Renderer;

final class MallListLayout implements GridCellPainter{
	final MallWindow owner;

	MallListLayout(MallWindow spinner){
		owner = spinner;
	}

	public final void paintCell(Renderer renderer, int i, int j, boolean flag){
	}
	
	public final int getCellWidth(){
		return 240;
	}
	
	public final int getRowGap(){
		return 20;
	}
	
	public final int getCellHeight(){
		return 170;
	}
	
	public final int getColumnGap(){
		return 25;
	}
}
