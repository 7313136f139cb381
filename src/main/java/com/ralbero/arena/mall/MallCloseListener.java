/*
 * Handles the mall close button by dismissing the shared MallWindow got through getInstance, not
 * through the stored owner.
 */
package com.ralbero.arena.mall;

import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

final class MallCloseListener implements ActionButtonHandler{
	final MallWindow owner;

	MallCloseListener(MallWindow spinner){
		owner = spinner;
	}

	//点击关闭商店界面
	public final void onAction(ActionButton actionbutton){
		MallWindow.getInstance().dismiss();
	}
}
