/*
 * Singleton reward list window. ClaimRewardAction queues entries and calls start, and the return
 * button leaves through RewardReturnAction. Entries should be queued before onInit, since the list
 * height is fixed there from the item count. cancel clears every entry and resets the singleton,
 * so the next claim starts with an empty list.
 */
package com.ralbero.battle.pass;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.game.client.screens.modules.features.reward.RewardItem;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.ScrollPanel;

import java.util.Vector;

public final class RewardDialog extends AnimatedScreen {
    private static RewardDialog instance = null;
    Texture slotBackground;
    private TitledWindowFrameRenderer layout;
    private Vector items;

    /**
     * Private, so getInstance is the only way to get a dialog.
     */
    private RewardDialog() {
        this.layout = new TitledWindowFrameRenderer();
        this.items = new Vector();
    }

    public static RewardDialog getInstance() {
        if (instance == null) instance = new RewardDialog();
        return instance;
    }

    /**
     * Wraps an amount in a RewardItem whose card uses a fixed icon id and name, with the amount as
     * its count.
     */
    public final void addGoldReward(int amount) {
        RewardItem reward = new RewardItem();
        ItemCard card = new ItemCard();
        card.setIconId(888888001);
        card.setName("金币");
        reward.setDetail(card);
        reward.setCount(amount);
        this.items.add(reward);
    }

    public final void addItem(RewardItem reward) {
        this.items.add(reward);
    }

    @Override
    public final void onInit() {
        this.slotBackground = DefaultPlatform.getDefault().loadTexture("/images/fw/bag_item_bg.png");
        super.setTitle("通关奖励");
        // A 400x400 window, centred and then moved 150 px right; on a 1280x720 screen it sits at
        // 590, 160.
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 400) / 2 + 150, (DefaultPlatform.getDefault().getScreenHeight() - 400) / 2, 400, 400);
        super.hideCloseButton();
        super.setRenderer(this.layout);
        super.setHeaderHeight(0);
        Container container = new Container();
        container.setBounds(30, 30, super.getWidth() - 60, super.getHeight() - 60);
        super.addChild(container);
        ScrollPanel scrollPanel = new ScrollPanel();
        // The scroll area stops 70 px above the bottom, leaving room for the 65 px return button.
        scrollPanel.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight() - 70);
        scrollPanel.setScrollEnabled(true);
        scrollPanel.setDirection((byte) 1);
        super.getContentArea().addChild(scrollPanel);
        ActionButton returnButton = new ActionButton();
        returnButton.setText("回城");
        returnButton.setId(8002028);
        returnButton.setFocused(true);
        returnButton.setBounds((super.getContentArea().getWidth() - 150) / 2, super.getContentArea().getHeight() - 65, 150, 65);
        returnButton.setHandler(new RewardReturnAction(this));
        super.getContentArea().addChild(returnButton);
        ListWidget list = new ListWidget();
        // The height is 85 px per entry, so three rewards give 255 px; entries added after this
        // are not counted in it.
        list.setBounds(0, 0, scrollPanel.getWidth() - 8, this.items.size() * 85);
        list.setItemsAndPainter(this.items, new RewardItemRenderer(this));
        scrollPanel.addChild(list);
    }

    /**
     * Same as addGoldReward, with the second fixed icon id and name.
     */
    public final void addSpiritReward(int amount) {
        RewardItem reward = new RewardItem();
        ItemCard card = new ItemCard();
        card.setIconId(888888002);
        card.setName("灵元");
        reward.setDetail(card);
        reward.setCount(amount);
        this.items.add(reward);
    }

    @Override
    public final void cancel() {
        // The singleton is cleared first, so a later getInstance builds a new dialog.
        instance = null;
        this.slotBackground.dispose();
        for (int i = 0; i < this.items.size(); i++) {
            RewardItem item = (RewardItem) this.items.get(i);
            item.clear();
        }
        this.items.removeAllElements();
    }
}
