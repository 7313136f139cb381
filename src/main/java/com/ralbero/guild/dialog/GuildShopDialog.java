/*
 * The cost branch wires a checkbox to GuildData's dirty flag. Its first button clears that flag
 * and dismisses, and its second asks an open RefreshGoodsWindow to refresh and then dismisses. The
 * other branch shows the list's type and rank in a requirement message above one button handled by
 * VipButtonListener.
 */
package com.ralbero.guild.dialog;

import com.ralbero.battle.state.GameManager;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.guild.GoodsList;
import com.ralbero.guild.GuildData;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.CheckBox;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.TextField;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.ui.widget.AnimatedScreen;

/**
 * Single-instance dialog built from my guild's goods list. Which layout it builds depends on
 * the list type compared with the player's VIP level.
 */
public final class GuildShopDialog extends AnimatedScreen
{

    /**
     * The constructor is private, so this is the only way to get a dialog; repeated calls return
     * the same one until cancel.
     */
    public static GuildShopDialog getInstance()
    {
        if (instance == null)
            instance = new GuildShopDialog();
        return instance;
    }

    /**
     * True between the first getInstance() and cancel(); lets callers check without creating
     * one.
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
        // The panel covers the content area, so the coordinates below are relative to it.
        panel.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
        super.getContentArea().addChild(panel);
        GoodsList RefreshGoodsList = GuildData.getInstance().getMyGuild().getGoodsList();
        // Equal values take the cost branch: type 3 with VIP level 3 shows the cost, while VIP
        // level 2 shows the requirement.
        if (RefreshGoodsList.getType() <= GameManager.getInstance().getPlayerStats().getVipLevel())
        {
            TextField label = new TextField();
            label.setBounds(0, 30, panel.getWidth(), 90);
            // The rank is the cost; it is also passed to ShopCostRenderer so the painter can
            // centre the same message.
            int RefreshGoodsPoints = GuildData.getInstance().getMyGuild().getGoodsList().getRank();
            label.setTextSilently((new StringBuilder()).append("\u6D88\u8017<c=0xFFFF00>").append(RefreshGoodsPoints).append("\u5143\u5B9D</c>\u7ACB\u5373\u5237\u65B0\u516C\u4F1A\u5546\u54C1").toString());
            label.disableInput();
            label.setPainter(new ShopCostRenderer(this, RefreshGoodsPoints));
            panel.addChild(label);
            // With the 90-high label this is 90 - 10 + 30 = 110, which is 10 above the label's
            // bottom edge at 120.
            int i = label.getHeight() - 10 + 30;
            // Centres a 160-wide group of checkbox, gap and label; a 560-wide panel gives k = 200.
            int k = (panel.getWidth() - 50 - 10 - 100) / 2;
            CheckBox checkbox = new CheckBox();
            checkbox.setBounds(k, i, 50, 40);
            checkbox.setListener(new ShopCheckboxListener(this));
            panel.addChild(checkbox);
            k += checkbox.getWidth();
            LabelItem label2 = new LabelItem();
            label2.setBounds(k, i + 8, 100, 40);
            label2.setFont(GameResources.fontSize24);
            label2.setTextColor(0x7c7b79);
            label2.setText("\u4E0D\u518D\u663E\u793A");
            panel.addChild(label2);
            // The buttons start at 110 + 40 + 28 = 178.
            i += label2.getHeight() + 28;
            // Two 100-wide buttons with a 20 gap are centred as a 220-wide pair; a 560 panel puts
            // them at 170 and 290.
            k = (panel.getWidth() - 200 - 20) / 2;
            ActionButton button = new ActionButton();
            button.setBounds(k, i, 100, 65);
            button.setText("\u53D6\u6D88");
            button.setHandler(new ShopCancelListener(this));
            panel.addChild(button);
            k += button.getWidth() + 20;
            button = new ActionButton();
            button.setBounds(k, i, 100, 65);
            button.setText("\u786E\u8BA4");
            button.setHandler(new ShopConfirmListener(this));
            panel.addChild(button);
        } else
        {
            // The list is read again, supplying its type as the VIP level named in the text and
            // its rank as the cost.
            GoodsList RefreshGoodsList2 = GuildData.getInstance().getMyGuild().getGoodsList();
            TextField label = new TextField();
            label.setBounds(0, 30, panel.getWidth(), 80);
            label.setTextSilently((new StringBuilder()).append("\u8FBE\u5230VIP").append(RefreshGoodsList2.getType()).append("\u6D88\u8017").append(RefreshGoodsList2.getRank()).append("\u5143\u5B9D\u53EF\u5237\u65B0\u516C\u4F1A\u5546\u54C1").toString());
            label.disableInput();
            label.setPainter(new VipButtonRenderer(this));
            panel.addChild(label);
            // With the 80-high label starting at 30, this puts the 305-wide button at y = 140, 30
            // below the label.
            int j = label.getHeight() + 30 + 30;
            ActionButton panelvipbuy = new ActionButton();
            panelvipbuy.setBounds((panel.getWidth() - 305) / 2, j, 305, 60);
            panelvipbuy.setText("\u7ACB\u5373\u6210\u4E3AVIP");
            panelvipbuy.setHandler(new VipButtonListener(this));
            panel.addChild(panelvipbuy);
        }
    }

    @Override
    public final void cancel()
    {
        // Clearing instance lets getInstance() build a fresh dialog from current data.
        instance = null;
    }

    private GuildShopDialog()
    {
        shopList = new TitledWindowFrameRenderer();
    }

    /**
     * Set by getInstance, cleared by cancel and tested by isOpen.
     */
    private static GuildShopDialog instance;
    private TitledWindowFrameRenderer shopList;
}
