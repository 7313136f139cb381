/*
 * Handles the refresh button. After a click sound, it opens the RechargeDialog with the reset
 * price and RefreshConfirmListener as confirm action.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.battle.hud.RechargeDialog;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;

/*刷新挑战次数*/
final class RefreshListener implements ActionButtonHandler 
{
	final ChallengeWindow window;
	
	RefreshListener(ChallengeWindow window)
	{
		this.window = window;
	}
	
	@Override
	public final void onAction(ActionButton src) 
	{
		SoundBank.getInstance().play(1007);
        // The dialog opens only while resets used are below the reset limit. With limit 3 and
        // count 3 the click only plays the sound, and TodayLimitRenderer shows the limit notice
        // instead.
        if(CountdownState.getInstance().getResetCount()<CountdownState.getInstance().getResetLimit())
        {		
        	RechargeDialog dialog=RechargeDialog.getInstance();
        	int price=CountdownState.getInstance().getResetPrice();
        	CountdownState.getInstance().getExtra();
        	dialog.setPayment("立即刷新挑战次数?",price,(byte)2);
        	RechargeDialog.getInstance().setConfirmAction(new RefreshConfirmListener(this));
        	RechargeDialog.getInstance().setCenter(src.getScreenX()+ src.getWidth()/2, src.getScreenY()+ src.getHeight()/2);
        	RechargeDialog.getInstance().start();
        }	
	}
}
