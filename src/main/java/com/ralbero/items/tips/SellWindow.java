/*
 * Dialog for selling part or all of one bag slot's stack. onInit loads images, creates the text
 * labels and lays out a summary panel above a row of minus button, quantity field and plus button,
 * with the sell button under the row. The helper classes share this window's package-private
 * fields: the hold listeners set plusHeld and reduceHeld, SellPanelRenderer reads them on paint,
 * and QuantityValidator and RemainingLabelRenderer keep the field within the stack. Only one
 * window exists at a time; cancel releases the labels and images and clears the instance, and sell
 * sends the sale and dismisses the window.
 */
package com.ralbero.items.tips;

import com.ralbero.app.net.Packet;
import com.ralbero.equip.slot.EquipSlot;
import com.ralbero.equip.slot.SlotRegistry;
import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.TextField;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.ui.widget.AnimatedScreen;

public final class SellWindow extends AnimatedScreen {
    /**
     * The open window, or null once cancel has run; isOpen tests this field.
     */
    private static SellWindow instance;
    TextField quantityField;
    Cursor rewardLabel;
    Cursor remainLabel;
    Cursor unitLabel;
    Cursor countLabel;
    Cursor numberLabel;
    /**
     * The slot being sold from; its count bounds the quantity, and its item gives the name, price
     * and counting word.
     */
    EquipSlot item;
    /**
     * Set by the hold listeners while plus or minus is pressed; SellPanelRenderer steps the
     * quantity while either is true.
     */
    boolean plusHeld = false;
    Texture upImage = null;
    Texture leftImage = null;
    Texture rightImage = null;
    Texture plusImage = null;
    Texture reduceImage = null;
    private Container mainPanel = new Container();
    private Container infoPanel = new Container();
    private TitledWindowFrameRenderer layoutConfig = new TitledWindowFrameRenderer();
    /**
     * Zero until the first repeat check; the plus and minus steps share it, so when both are held
     * only one of them fires in each 200 ms window.
     */
    long lastTickTime = 0;
    boolean reduceHeld = false;

    private SellWindow(EquipSlot slot) {
        this.item = slot;
    }
    
    /**
     * Returns the open window if there is one, in which case the slot argument is not used;
     * otherwise builds a new window for the slot.
     */
    public static SellWindow create(EquipSlot slot) {
        if (instance == null) {
            instance = new SellWindow(slot);
        }
        return instance;
    }
    
    public static boolean isOpen() {
        return instance != null;
    }
    
    public static SellWindow getInstance() {
        return instance;
    }

    // Returns true at most once every 200 ms, so a held button repeats its step
    static boolean consumeRepeatTick(SellWindow window) {
        // The first call only starts the clock and returns false, so a step fires 200 ms after the
        // press; with the clock started at 1000, calls at 1150 and 1210 return false and true.
        if (window.lastTickTime == 0L) {
            window.lastTickTime = System.currentTimeMillis();
        }
        boolean elapsed;
        if (System.currentTimeMillis() - window.lastTickTime >= 200L) {
            window.lastTickTime = System.currentTimeMillis();
            elapsed = true;
        } else {
            elapsed = false;
        }
        return elapsed;
    }
    
    @Override
    public final void onInit() {
        this.plusImage = DefaultPlatform.getDefault().loadImage("/images/ui/bag/plus.png");
        this.reduceImage = DefaultPlatform.getDefault().loadImage("/images/ui/bag/reduce.png");
        this.leftImage = DefaultPlatform.getDefault().loadImage("/images/ui/bag/zuo.png");
        this.upImage = DefaultPlatform.getDefault().loadImage("/images/ui/bag/shang.png");
        this.rightImage = DefaultPlatform.getDefault().loadImage("/images/ui/bag/youzhong.png");
        this.countLabel = DefaultPlatform.getDefault().createText("");
        this.unitLabel = DefaultPlatform.getDefault().createText("");
        this.remainLabel = DefaultPlatform.getDefault().createText("");
        this.numberLabel = DefaultPlatform.getDefault().createText("");
        this.rewardLabel = DefaultPlatform.getDefault().createText("");
        super.setTitle("");
        super.setHeaderHeight(0);
        super.setRenderer(this.layoutConfig);
        super.setCloseOnMiss(true);
        this.numberLabel.setText(new StringBuilder(String.valueOf(this.item.getCount())).toString());
        // The summary panel spans the content width at y 20 with height 60; the main panel starts
        // 30 px below it, at y 90, and is 140 px high.
        this.infoPanel.setBounds(0, 20, super.getContentArea().getWidth(), 60);
        super.getContentArea().addChild(this.infoPanel);
        int mainTop = this.infoPanel.getHeight() + 10 + 20;
        this.mainPanel.setBounds(0, mainTop, super.getContentArea().getWidth(), 140);
        super.getContentArea().addChild(this.mainPanel);
        this.mainPanel.reset();
        this.quantityField = new TextField();
        // 255 is the row width: 65 for minus, a 10 px gap, 100 for the field, a 15 px gap and 65
        // for plus; on a 400 px panel the row starts at 72, the field at 147 and plus at 262.
        int left = (this.mainPanel.getWidth() - 255) / 2;
        ActionButton reduceButton;
        (reduceButton = new ActionButton()).setBounds(left, 0, 65, 65);
        reduceButton.setText("减");
        reduceButton.setButtonPainter(new ReduceButtonPainter(this));
        reduceButton.setWidgetListener(new ReduceHoldListener(this));
        this.mainPanel.addChild(reduceButton);
        this.quantityField.setBounds(left = left + (reduceButton.getWidth() + 10), -2, 100, 65);
        // The field starts at the full count, so by default the whole stack is offered for sale.
        this.quantityField.setTextSilently(new StringBuilder(String.valueOf(this.item.getCount())).toString());
        this.quantityField.setPainter(new RemainingLabelRenderer(this));
        this.quantityField.setChangeListener(new QuantityValidator(this));
        this.mainPanel.addChild(this.quantityField);
        ActionButton plusButton;
        (plusButton = new ActionButton()).setBounds(left = left + (this.quantityField.getWidth() + 15), 0, 65, 65);
        plusButton.setText("加");
        plusButton.setButtonPainter(new PlusButtonPainter(this));
        plusButton.setWidgetListener(new PlusHoldListener(this));
        this.mainPanel.addChild(plusButton);
        int sellX = (this.mainPanel.getWidth() - 150) / 2;
        // The sell button is centred horizontally and placed at y 70 in the 140 px panel, below
        // the button row.
        int sellY = this.mainPanel.getHeight() / 2 + 10;
        ActionButton sellButton;
        (sellButton = new ActionButton()).setBounds(sellX, sellY - 10, 150, 65);
        sellButton.setText("卖出");
        sellButton.setHandler(new SellClickListener(this));
        this.mainPanel.addChild(sellButton);
        this.infoPanel.reset();
        if (this.item != null) {
            Container summary;
            (summary = new Container()).setBounds(0, 0, this.infoPanel.getWidth(), this.infoPanel.getHeight());
            this.countLabel.setText("你还剩余" + this.item.getItem().getName());
            this.unitLabel.setText("个");
            // Remaining shows 0 because the default quantity is the whole stack; this overwrites
            // the count set on numberLabel earlier.
            this.numberLabel.setText("0");
            // Picks the counting word from category, subtype and item type. The first match
            // wins, and anything unmatched keeps the default set above.
            if (!(this.item.getItem().getCategory() == 3 || this.item.getItem().getSubType() == 2 || this.item.getItem().getSubType() == 4)) {
                if (!(this.item.getItem().getItemType() == 1 || this.item.getItem().getItemType() == 6)) {
                    if (!(this.item.getItem().getItemType() == 3 || this.item.getItem().getSubType() == 1)) {
                        if (this.item.getItem().getItemType() == 7) {
                            this.unitLabel.setText("本");
                        }
                    } else {
                        this.unitLabel.setText("颗");
                    }
                } else {
                    this.unitLabel.setText("件");
                }
            } else {
                this.unitLabel.setText("张");
            }
            this.remainLabel.setText("你还剩余" + this.item.getItem().getName() + this.item.getCount() + this.unitLabel);
            // The first reward is the full count times the price, matching the default quantity.
            this.rewardLabel.setText("你共获得" + Integer.parseInt(this.quantityField.getText()) * this.item.getItem().getPrice() + "金币");
            summary.setPainter(new SellPanelRenderer(this));
            this.infoPanel.addChild(summary);
        }
    }
    
    /**
     * Releases every label and disposes every image loaded in onInit, then clears the instance so
     * isOpen turns false and the next create builds a fresh window.
     */
    @Override
    public final void cancel() {
        this.numberLabel.release();
        this.numberLabel = null;
        this.remainLabel.release();
        this.unitLabel.release();
        this.unitLabel = null;
        this.plusImage.dispose();
        this.plusImage = null;
        this.reduceImage.dispose();
        this.reduceImage = null;
        this.leftImage.dispose();
        this.leftImage = null;
        this.upImage.dispose();
        this.countLabel.release();
        this.countLabel = null;
        this.upImage = null;
        this.rightImage.dispose();
        this.rightImage = null;
        this.rewardLabel.release();
        this.rewardLabel = null;
        this.remainLabel = null;
        instance = null;
    }

    public final void sell() {
        // A quantity of 0 is refused with a dialog, and nothing is sent or changed.
        if (Integer.parseInt(this.quantityField.getText()) <= 0) {
            OverlayManager.showInfoDialog("出售失败", "出售的物品<c=0xFFFF00>数量</c>有误。");
            return;
        }
        
        new ItemUseHelper();
        short slotType = this.item.getType();
        int amount = Integer.parseInt(this.quantityField.getText());
        EquipSlot slot = SlotRegistry.getInstance().findSlotByType(slotType);
        // The trailer carries the slot type and quantity, and the body carries the item name.
        Packet packet = Packet.create(12838);
        packet.getTrailer().writeShort(slotType);
        packet.getTrailer().writeInt(amount);
        packet.getBody().writeUTF(slot.getItem().getName());
        packet.send();
        if (amount == -1) {
            SlotRegistry.getInstance().updateSlot(slotType, slot.getItem(), 0, false, false);
        } else {
            // The local count drops at once by the amount sold, so 10 in the slot with 4 sold
            // leaves 6.
            SlotRegistry.getInstance().updateSlot(slotType, slot.getItem(), slot.getCount() - amount, false, false);
        }
        
        if (BagScreen.isOpen()) {
            BagScreen.getInstance().buildTabs();
        }
        
        // The window and any open ChoiceDialog are dismissed after the sale is sent.
        instance.dismiss();
        if (ChoiceDialog.isOpen()) {
            ChoiceDialog.getInstance().dismiss();
        }
    }
}
