/*
 * Pop-up detail panel for one item, built in one of two forms: from an ArtSlot it offers an equip
 * button, and from an EquipSlot it offers an unequip button. Both constructors call buildLayout,
 * which sizes and places the panel and adds a container painted by EquipSlotPainter. Each
 * constructor then records the panel in a static field, so other code can call isOpen or
 * getInstance. cancel clears that field and frees the star texture.
 */
package com.ralbero.art.exchange;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.panel.CloseWindowFrameRenderer;
import com.ralbero.ui.widget.AnimatedScreen;

/**
 * 装备面板 - 显示装备详细信息和装备/卸载按钮
 */
public final class EquipPanel extends AnimatedScreen {
    /**
     * The most recently built panel. It is null when no panel has been built yet or after cancel.
     */
    private static EquipPanel instance;
    private CloseWindowFrameRenderer panelLayout = new CloseWindowFrameRenderer();
    /**
     * Loaded per panel and read by EquipSlotPainter on every paint. cancel disposes it and sets it
     * to null.
     */
    Texture starIcon = DefaultPlatform.getDefault().loadTexture(
            "/images/ui/sixArt/sixArtStar.png");

    // ============ 装备面板 ============
    /**
     * 构造装备面板
     *
     * @param playerData 当前角色数据
     * @param slot 槽位
     * @param x 面板X坐标
     * @param y 面板Y坐标
     */
    public EquipPanel(ArtEntry playerData, ArtSlot slot, int x, int y) {
        buildLayout(slot.getItem(), x, y);
        // Each new panel overwrites the static field, so getInstance returns whichever panel was
        // built last.
        instance = this;

        ActionButton equipBtn = new ActionButton();
        equipBtn.setText("\u88c5\u5907");
        // Uses the same bounds as the unequip button, placed below the 280-tall detail container.
        equipBtn.setBounds(25, 290, 150, 65);
        equipBtn.setHandler(new EquipAction(this, playerData, slot));
        super.getContentArea().addChild(equipBtn);
    }

    // ============ 卸载面板（从已装备槽卸载） ============
    /**
     * 构造卸载面板
     *
     * @param playerData 当前角色数据
     * @param equipSlot 已装备槽位
     * @param x 面板X坐标
     * @param y 面板Y坐标
     */
    public EquipPanel(ArtEntry playerData, EquipSlot equipSlot, int x, int y) {
        buildLayout(equipSlot.getEquipped(), x, y);
        instance = this;

        ActionButton unequipBtn = new ActionButton();
        unequipBtn.setText("\u5378\u8f7d");
        unequipBtn.setBounds(25, 290, 150, 65);
        unequipBtn.setHandler(new UnequipAction(this, playerData, equipSlot));
        super.getContentArea().addChild(unequipBtn);
    }

    /**
     * 获取当前实例
     */
    public static EquipPanel getInstance() {
        return instance;
    }

    // ============ 布局构建 ============
    /**
     * 构建面板布局 - 计算尺寸并创建内容容器
     *
     * @param item 装备信息
     * @param x 面板X坐标
     * @param y 面板Y坐标
     */
    private void buildLayout(ItemInfo item, int x, int y) {
        super.setRenderer(panelLayout);
        super.setHeaderHeight(5);

        int screenHeight = DefaultPlatform.getDefault().getScreenHeight();
        int panelHeight = 400;
        int panelWidth = 240;

        // If the 400-tall panel would run past the bottom of the screen (20 px of overrun is
        // allowed), it is moved up by the excess. Example: screen height 720 and y 400 give
        // 400+400-20=780, which is 60 over, so the panel is placed at y 340.
        if (y + panelHeight - 20 > screenHeight) {
            super.setBounds(x, y - (y + panelHeight - 20 - screenHeight),
                    panelWidth, panelHeight);
        } else {
            super.setBounds(x, y, panelWidth, panelHeight);
        }

        // Counts the stats whose kind is neither -1 nor 0; EquipSlotPainter draws one star for
        // each. Example: kinds [2, 0, -1, 5] give 2.
        byte activeSlotCount = 0;
        for (int i = 0; i < item.getItems().size(); i++) {
            int kind = ((ArtStats) item.getItems().get(i)).getKind();
            if (kind != -1 && kind != 0) {
                activeSlotCount++;
            }
        }

        Container detailContainer = new Container();
        // The width follows the content area and the height is fixed at 280. The painter's bottom
        // rule sits at y+276, inside this height.
        detailContainer.setBounds(0, 0, super.getContentArea().getWidth(), 280);
        detailContainer.setPainter(new EquipSlotPainter(this, item, activeSlotCount));
        super.getContentArea().addChild(detailContainer);
    }

    public static boolean isOpen() {
        return instance != null;
    }

    @Override
    public final void onInit() {
    }

    @Override
    public final void cancel() {
        // Clears the static field first, so isOpen becomes false. starIcon is set to null after
        // disposal, so the painter needs it to still be there when it draws.
        instance = null;
        starIcon.dispose();
        starIcon = null;
    }
}
