/*
 * Paints the confirm dialog's body text and enforces its timeout. Each paint checks the countdown;
 * once it reaches zero it dismisses the dialog and restores the slots to their unmapped state. It
 * then rebuilds the prompt with the current remaining seconds and draws it through the skin's text
 * box painter.
 */
package com.ralbero.joystick.settings;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.e.render.SkinRegistry;
import com.ralbero.e.render.TextBoxPainter;

final class MappingDialogUpdater implements ItemPainter {
	final JoystickMapScreen screen;
	private final ConfirmDialog dialog;
	MappingDialogUpdater( JoystickMapScreen screen, ConfirmDialog dialog){
		this.screen = screen;
	    this.dialog = dialog;
	}
	@Override
	public void paintItem(Renderer renderer, int i, int j, int k, int l, boolean flag, Container container) {
        // 倒计时结束后关闭确认窗口并重新开始设置
        if (screen.getRemainingSeconds() <= 0) {
            // Mirrors the redo branch of MappingDialogButtonListener: dismiss, input mode 0, all
            // slots cleared and slot 0 focused.
            dialog.dismiss();
            DefaultPlatform.getDefault().setInputMode((byte) 0);
            
            screen.selectedIndex =0;
            screen.keyButtons[ screen.selectedIndex].setFocused(true);
            for(int m=0;m< screen.keyLayout.length;m++){
			    screen.keyLayout[m][5]=-1;
		    }
        }
        
    	SkinRegistry.getInstance();
		TextBoxPainter textBoxPainter = SkinRegistry.getTextBoxPainter();

		// The countdown is rebuilt into the text on every paint so it ticks down. The br and c
		// tags are markup for the text box painter.
		screen. promptText.setText( "是否使用当前按键设置？" + "<br><br>" +
				"1.您可以尝试使用手柄操作本界面<br>" +
				"2.如果窗体无响应，<c=0xFFFF00>"+ screen.getRemainingSeconds() +"秒</c>后将自动回到设置界面<br><br>"
				);
		
		// Draws the prompt into the container bounds the dialog passes in.
		textBoxPainter.paintTextBox(renderer, -1,  screen. promptText,  i, j, k, l, true);	
    }
}
