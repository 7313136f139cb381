/*
 * Single-instance dialog for editing my guild's notice, built in onInit as a 440x330 centred
 * window with one text field and one submit button. The field starts with the guild's edited
 * notice, which is also kept in notice so NoticeSubmitListener can spot an unchanged text.
 * NoticeTextLimiter rewrites each edit, and NoticeTextRenderer paints the field.
 */
package com.ralbero.guild.dialog;

import com.ralbero.guild.GuildData;
import com.ralbero.guild.TongPage;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.TextField;
import com.ralbero.ui.widget.AnimatedScreen;

public final class AnnouncementDialog extends AnimatedScreen
{
	
    public static AnnouncementDialog getInstance()
    {
        if (instance == null)
            instance = new AnnouncementDialog();
        return instance;
    }

    /**
     * Tests whether an instance exists without creating one.
     */
    public static boolean isOpen()
    {
        return instance != null;
    }

    @Override
    public final void onInit()
    {
        // Loaded before the label is sized, because the label takes its size from this texture;
        // cancel disposes it.
        background6 = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/tong_notice_bg_02.png");
        super.setTitle("公告修改");
        super.setCloseOnMiss(true);
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 440) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 330) / 2, 440, 330);
        TongPage gsupdateplaceholder = GuildData.getInstance().getMyGuild();
        TextField label = new TextField();
        label.setBounds((super.getContentArea().getWidth() - background6.getWidth()) / 2, 10, background6.getWidth(), background6.getHeight());
        label.setTextSilently(gsupdateplaceholder.getEditedNotice());
        notice = gsupdateplaceholder.getEditedNotice();
        label.setChangeListener(new NoticeTextLimiter(this,label));
        label.setPainter(new NoticeTextRenderer(this));
        super.getContentArea().addChild(label);
        // The label starts at y=10, so the button sits 10 below its bottom edge.
        int i = label.getHeight() + 20;
        ActionButton button = new ActionButton();
        button.setBounds((super.getContentArea().getWidth() - 179) / 2, i, 179, 65);
        button.setText("修改公告");
        button.setHandler(new NoticeSubmitListener(this,label));
        super.getContentArea().addChild(button);
    }

    @Override
    public final void cancel()
    {
        background6.dispose();
        background6 = null;
        // Clearing instance makes the next getInstance() build a fresh dialog.
        instance = null;
    }

    private AnnouncementDialog()
    {
    }

    private static AnnouncementDialog instance;
    Texture background6;
    /**
     * The text at open time, compared exactly against the submitted text.
     */
    String notice;
}
