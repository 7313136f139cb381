/*
 * Handles a key event on a mapping slot. It assigns the key to that slot, frees any other slot
 * holding the same key, and moves focus to the lowest unmapped slot. When no slot is left at -1,
 * it applies every remap to the platform, starts the countdown and opens a two-button confirm
 * dialog. Both buttons share one MappingDialogButtonListener, which tells them apart by their
 * text.
 */
package com.ralbero.joystick.settings;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Widget;
import com.ralbero.ui.WidgetEventListener;

final class KeySlotClickListener implements WidgetEventListener {
	final JoystickMapScreen screen;
	KeySlotClickListener( JoystickMapScreen screen ){
		this.screen = screen;
	}
	@Override
	public void onEvent(Widget widget, int key) {
		// The slot index stored as user data when the button was created.
		int index=(Integer)widget.getUserData();

		//设置键值，确保不与其他键冲突
		for(int i=0;i<screen.keyLayout.length;i++){
			if(screen.keyLayout[i][5]==key){
				screen.keyLayout[i][5]=-1;
			}
		}
		screen.keyLayout[index][5]=key;

		//清除原先选择
		for(int i = 0; i< screen.keyButtons.length; i++){
			screen.keyButtons[i].setFocused(false);
		}

		//选择下一个可用键
		screen.selectedIndex++;
		int empty =-1;
		int k=0;
		// Scans from 0, so focus goes to the lowest empty slot. For example, if slots 0 to 2 are
		// set and this key freed slot 1, slot 1 gets focus next.
		while(k< screen.keyLayout.length){
			if(screen.keyLayout[k][5]==-1){
				empty=k;
				break;
			}
			k++;
		}

		//若已经全部设置，弹出保存窗口
		if(empty==-1){
			//设置所有按键映射
			for(int ii=0;ii< screen.keyLayout.length;ii++){
				DefaultPlatform.getDefault().remapKey(screen.keyLayout[ii][4], screen.keyLayout[ii][5]);
			}

			// Starts the countdown that MappingDialogUpdater checks on every paint.
			screen.lastActionTime=System.currentTimeMillis();
			DefaultPlatform.getDefault().setInputMode((byte) 1);
			ActionButtonHandler listener=new MappingDialogButtonListener(screen);
			ConfirmDialog dialog=new ConfirmDialog("手柄设置");
			dialog.setContentPainter(new MappingDialogUpdater(screen,dialog));
			ActionButton btns[]=new ActionButton[2];
			btns[0]=new ActionButton();
			// These labels must match the strings MappingDialogButtonListener compares against.
			btns[0].setText("重设");
			btns[0].setBounds(0, 0, 150, 65);
			btns[0].setHandler(listener);
			btns[1]=new ActionButton();
			btns[1].setText("使用");
			btns[1].setBounds(0, 0, 150, 65);
			btns[1].setHandler(listener);
			dialog.setButtons(btns);
			dialog.start();
		}else{
			screen.keyButtons[empty].setFocused(true);
		}
	}
}
