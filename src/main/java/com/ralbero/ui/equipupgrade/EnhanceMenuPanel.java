/*
 * Container that lays out the enhance menu as a title and two rows of three 105-pixel buttons.
 * EnhanceButtonRenderer paints each button and EnhanceMenuClickHandler handles its clicks.
 * layoutButtons derives each x from the size returned by the previous draw. Call it once the panel
 * has its width, since the title spans getWidth. Each call adds a fresh set of children.
 * selectionAnimation and selectedName are shared state read by the button painters.
 */
package com.ralbero.ui.equipupgrade;

import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.b.a.a.a.b.enhance.UpgradeState;
import com.ralbero.b.a.a.a.b.lifehunting.HuntManager;
import com.ralbero.treasure.ui.CompoundState;
import com.ralbero.b.a.a.a.b.enhance.EntryPool;
import com.ralbero.battle.control.SpriteRegistry;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.Window;

public final class EnhanceMenuPanel extends Container {

    /**
     * Created lazily by EnhanceButtonRenderer and shared by all buttons of this panel.
     */
    LoopAnimation selectionAnimation;
    String selectedName;
    /**
     * Dismissed by EnhanceMenuClickHandler after any feature button click.
     */
    Window window;

    public EnhanceMenuPanel(Window window) {
        this.window = window;
        return;
    }

    /**
     * Returns a fixed {105,105} size that layoutButtons uses for its position arithmetic.
     */
    private int[] drawEnhanceButton(String label, int imageIndex, int x, int y, int requiredLevel) {
        ActionButton button = new ActionButton();
        button.setBounds(x, y, 105, 105);
        button.setText(label);
        // A button ends up disabled when the player's level is too low or when no sprite is
        // registered under its feature name.
        if (GameManager.getInstance().getPlayerStats().getPlayer().getLevel() < requiredLevel) {
            button.setDisabled(true);
        }
        button.setButtonPainter(new EnhanceButtonRenderer(this, imageIndex, requiredLevel));
        String featureName = button.getText();
        // The three equipment features share one lookup name, so a single registry entry enables
        // or disables all three.
        if ((featureName.equalsIgnoreCase("强化")) || ((featureName.equalsIgnoreCase("进阶")) || (featureName.equalsIgnoreCase("镶嵌")))) {
            featureName = "装备";
        }
        if (SpriteRegistry.getInstance().findByName(featureName) == null) {
            button.setDisabled(true);
        }
        button.setHandler(new EnhanceMenuClickHandler(this));
        this.addChild(button);
        int[] size = new int[2];
        size[0] = 105;
        size[1] = 105;
        return size;
    }

    public final void layoutButtons() {
        ActionButton title = new ActionButton();
        title.setBounds(30, 40, this.getWidth(), 60);
        title.setText("我要变强");
        title.setButtonPainter(new EnhanceTitleRenderer(this));
        this.addChild(title);
        int firstRowY = (title.getHeight() + 40);
        // Row one: x 30, then 105+30+15 = 150, then 150+105+15 = 270; y is 60+40 = 100.
        int secondX = (this.drawEnhanceButton("强化", 1116, 30, firstRowY, 1)[0] + 30 + 15);
        int[] advanceSize = this.drawEnhanceButton("进阶", 1117, secondX, firstRowY, UpgradeState.getInstance().getLevel());
        int thirdX = (secondX + (advanceSize[0] + 15));
        int[] inlaySize = this.drawEnhanceButton("镶嵌", 1118, thirdX, firstRowY, EntryPool.getInstance().getRequiredLevel());
        // Row two sits 105+10 below row one, at y 215.
        int secondRowY = (firstRowY + (inlaySize[1] + 10));
        int huntX = (this.drawEnhanceButton("灵宝", 1115, 30, secondRowY, CompoundState.getInstance().getLevel())[0] + 30 + 15);
        // The inner call draws 猎命 at huntX (150) first, and its width places 法术 at 150+105+15 =
        // 270.
        this.drawEnhanceButton("法术", 1102, (huntX + (this.drawEnhanceButton("猎命", 1105, huntX, secondRowY, HuntManager.getInstance().getRequiredLevel())[0] + 15)), secondRowY, 1);
        return;
    }

    public final void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
        return;
    }
}
