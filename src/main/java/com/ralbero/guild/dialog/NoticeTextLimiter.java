/*
 * Runs after each edit of the notice field. It strips a fixed set of symbol characters, trims the
 * result and cuts it where it reaches 50 units, with wide characters counting one and one-byte
 * characters half.
 */
package com.ralbero.guild.dialog;

import com.ralbero.ui.StringCallback;
import com.ralbero.ui.TextField;

import java.util.regex.Pattern;

final class NoticeTextLimiter implements StringCallback
{
	final AnnouncementDialog owner;

    private final TextField input;
	
	NoticeTextLimiter(AnnouncementDialog dialog,TextField label)
	{
		owner = dialog;
        input = label;
	}
	
	
    @Override
    public final void onTextChanged(TextField label, String s)
    {

		String s2= input.getText();
		String evil=Pattern.compile("[`~@#$%^&*+=|{}\\[\\]<>/~@#￥%……&*——+|{}【】”“]").matcher(s2).replaceAll("").trim();
		
		//汉字算一个字，两个单字节字符算一个字，满50字后截断
		int shu=0;
		int jusu = 0;
		int iLen = evil.length();
		int index=0;
		int pp=0;
		// Every character is examined, up to the last one.
		while (jusu < iLen)
		{			 
		 if(evil.substring(jusu, jusu + 1).getBytes().length == evil.substring(jusu, jusu + 1).length()){//单字节字符
        	 shu++;
         }else{
         	pp++;
        }
		 
		 if(shu%2>0)
		 {
			 		// With an odd letter count the half letter rounds up, so at the limit a
			 		// following one-byte character is kept to pair with it.
			 		if((shu/2)+1+pp>=50)
			 		{
			 			if(jusu+1<iLen && evil.substring(jusu+1, jusu + 2).getBytes().length==1)
			 				index=jusu+2;
			 			else
			 				index= jusu+1;
			 			break;
			 		 }
				
		 }
		 else
		 {
			 		if((shu/2+pp)>=50)
			 		{
			 			index= jusu+1;
			 			break;
			 		}
		 }
		 jusu++;
		}
		
		// index stays 0 when the limit is never reached, which keeps the whole stripped text.
		if(index>0)
		{
			evil=evil.substring(0, index);
		}

         input.setTextSilently(evil);
    
    }
}
