/*
 * onInit reads the guild resources' count once and shows it as the cost, so the value stays fixed
 * until cancel and a fresh getInstance. The checkbox writes GuildData's loaded flag, the first
 * button clears that flag and dismisses, and the second is handled by ApplyCloseListener.
 */
package com.ralbero.guild.dialog;

import com.ralbero.game.ui.GameResources;
import com.ralbero.guild.GuildData;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.CheckBox;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.TextField;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.ui.widget.AnimatedScreen;

/**
 * Single-instance confirm dialog for the recruit cost read from my guild's resources; it uses
 * the same layout as GuildShopDialog's cost branch.
 */
public final class RecruitDialog extends AnimatedScreen
{

    /**
     * The constructor is private; repeated calls return the same dialog until cancel clears it.
     */
    public static RecruitDialog getInstance()
    {
        if (instance == null)
            instance = new RecruitDialog();
        return instance;
    }

    /**
     * Checks for an instance without creating one.
     */
    public static boolean isOpen()
    {
        return instance != null;
    }

    @Override
    public final void onInit()
    {
        // Centring uses the 600x350 size; on a 1280x720 screen this gives x=340,
        // y=185.
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 600) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 350) / 2, 600, 350);
        super.setRenderer(shopList);
        super.setCloseOnMiss(true);
        Container panel = new Container();
        panel.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
        super.getContentArea().addChild(panel);
        TextField label = new TextField();
        label.setBounds(0, 30, panel.getWidth(), 80);
        // The count is also passed to RecruitCostRenderer, which rebuilds the message to centre
        // it.
        int RefreshGoodsPoints = GuildData.getInstance().getMyGuild().getResources().getCount();
        label.setTextSilently((new StringBuilder()).append("\u6D88\u8017<c=0xFFFF00>").append(RefreshGoodsPoints).append("\u5143\u5B9D</c>\u53EF\u968F\u673A\u53EC\u5524\u4E00\u540D\u5728\u7EBF\u516C\u4F1A\u4EBA\u5458").toString());
        label.disableInput();
        label.setPainter(new RecruitCostRenderer(this, RefreshGoodsPoints));
        panel.addChild(label);
        // The checkbox row starts at 80 - 10 + 30 = 100, which is 10 above the label's bottom edge
        // at 110.
        int i = label.getHeight() - 10 + 30;
        // Centres a 160-wide group of checkbox, gap and label; a 560-wide panel gives k = 200.
        int k = (panel.getWidth() - 50 - 10 - 100) / 2;
        CheckBox checkbox = new CheckBox();
        checkbox.setBounds(k, i, 50, 40);
        checkbox.setListener(new RecruitCheckboxListener(this));
        panel.addChild(checkbox);
        k += checkbox.getWidth();
        LabelItem label2 = new LabelItem();
        label2.setBounds(k, i + 8, 100, 40);
        label2.setFont(GameResources.fontSize24);
        label2.setTextColor(0x7c7b79);
        label2.setText("\u4E0D\u518D\u663E\u793A");
        panel.addChild(label2);
        // The buttons start at 100 + 40 + 28 = 168.
        i += label2.getHeight() + 28;
        // Two 100-wide buttons with a 20 gap are centred as a 220-wide pair; a 560 panel puts them
        // at 170 and 290.
        k = (panel.getWidth() - 200 - 20) / 2;
        ActionButton button = new ActionButton();
        button.setBounds(k, i, 100, 65);
        button.setText("\u53D6\u6D88");
        button.setHandler(new RecruitCancelListener(this));
        panel.addChild(button);
        k += button.getWidth() + 20;
        button = new ActionButton();
        button.setBounds(k, i, 100, 65);
        button.setText("\u786E\u8BA4");
        button.setHandler(new ApplyCloseListener(this));
        panel.addChild(button);

    }

    @Override
    public final void cancel()
    {
        // Clearing instance lets getInstance() build a fresh dialog with the current cost.
        instance = null;
    }

    private RecruitDialog()
    {
        shopList = new TitledWindowFrameRenderer();
    }

    /**
     * Set by getInstance, cleared by cancel and tested by isOpen.
     */
    private static RecruitDialog instance;
    private TitledWindowFrameRenderer shopList;
}
