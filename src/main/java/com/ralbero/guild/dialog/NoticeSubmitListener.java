/*
 * Handles the notice dialog's submit button. Blank text does nothing. Text over 50 units, or
 * identical to the text at open time, shows a message. Otherwise the text is sent in packet 12805
 * and saved as my guild's edited notice, the dialog is dismissed, and an open GuildScreen is told
 * to refresh its notice.
 */
package com.ralbero.guild.dialog;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.guild.GuildData;
import com.ralbero.guild.GuildScreen;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.TextField;

final class NoticeSubmitListener implements ActionButtonHandler {

	final AnnouncementDialog owner;

    private final TextField input;
	
	NoticeSubmitListener(AnnouncementDialog dialog,TextField label)
	{
		owner = dialog;
        input = label;
	}
	
	  @Override
	  public final void onAction(ActionButton button) {
		  	if(input.getText().trim().length()==0)
		  	{
		  	
		  	}
		  	else
		  	{
		  		 int iLetter = 0;
		            int iLen = input.getText().length();
		            int iNumber = 0;
		            int i;
		            for (i = 0 ;i < iLen ; i ++)
		            {
		            	 // One-byte characters in the default charset count as half a unit,
		            	 // rounded up, and others as one: 99 letters cost 50 and pass, while 101
		            	 // cost 51 and fail.
		            	 if(input.getText().substring(i,i+1).getBytes().length == input.getText().substring(i,i+1).length()){//单字节字符
		            		 iLetter ++;
		            	 }else{
		            		 	iNumber++;
		            	}
		            }
		            if( iLetter%2 >0)
		            	iNumber += iLetter/2+1;
		            else
		            	iNumber += iLetter/2;
		            if( iNumber >50)
		            {
		            	OverlayManager.showInfoDialog("公告修改", "<c=0xFF0000>公告长度请限制在50汉字或者100字符以内。</c>");
		            	return;
		            }
	  		  // Compared without trimming, so only an exact match counts as unchanged; that path
	  		  // also closes the dialog without sending.
	  		  String nn=owner.notice;
	  		  String mm=input.getText();
	  		  if(nn.equals(mm))
	  		  {
	  			OverlayManager. showInfoDialog("修改公告", "<c=0xFFFFFF>您未做任何修改,无需提交。</c>");
	  			 owner.dismiss(); 
	  			return;
	  		  }
	  		  //修改公告
	  		Packet packet = Packet.create(12805);
	            packet.getTrailer().writeString(input.getText());packet.send();
	            GuildData.getInstance().getMyGuild().setEditedNotice(input.getText());
		   owner.dismiss();
	       if (GuildScreen.isOpen())
	                GuildScreen.getInstance().refreshNotice();
		  	}
	    }
	  
}
