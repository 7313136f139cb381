/*
 * Checks the guild name typed into the create dialog, then sends it in packet 12675 and closes the
 * dialog, and also the guild list window if one is open.
 */
package com.ralbero.guild.dialog;

import com.ralbero.guild.GuildListWindow;
import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.TextField;

final class CreateGuildClickListener implements ActionButtonHandler {

	final CreateGuildDialog owner;

    private final TextField input;
	
	CreateGuildClickListener(CreateGuildDialog dialog, TextField textfield)
	{
		owner = dialog;
        input = textfield;
	}
	
	  @Override
	  public final void onAction(ActionButton button) {
	        // An empty name shows an error dialog instead; whitespace alone counts as content.
	        if (input.getText().length() > 0) {
	            int iLetter = 0;
	            int iLen = input.getText().length();
	            int iNumber = 0;
	            int i;
	            for (i = 0 ;i < iLen ; i ++)
	            {
	            	 // A character that encodes to one byte in the default charset counts as a
	            	 // letter, any other as a full unit. Letters are then halved, rounding up, so
	            	 // "abc" plus two wide characters costs 2 + 2 = 4.
	            	 if(input.getText().substring(i,i+1).getBytes().length == input.getText().substring(i,i+1).length()){//单字节字符
	            		 iLetter ++;
	            	 }else{
	            		 	iNumber++;
	            	}
	            }
	            if( iLetter%2 != 0)
	            	iNumber += iLetter/2+1;
	            else
	            	iNumber += iLetter/2;
	            // More than 6 units is refused: 12 letters pass, while 13 cost 7 and fail.
	            if( iNumber >6)
	            {
	            	OverlayManager.showInfoDialog("创建公会", "<c=0xFF0000>公会名称请限制在6汉字或者12字符以内。</c>");
	            	return;
	            }
	            Packet packet = Packet.create(12675);
	            packet.getTrailer().writeString(input.getText());
	            packet.send();
	            // Dismissed only after sending, so a refused name keeps the dialog open for
	            // editing.
	            owner.dismiss();

	            if (GuildListWindow.isOpen())
	                GuildListWindow.getInstance().dismiss();
	        } else {
	            OverlayManager.showInfoDialog("创建公会", "<c=0xFF0000>请填写公会名称。</c>");
	        }
	    }
}
