/*
 * Modal window, held as a lazy singleton, showing up to five role slots on the left and a title,
 * name, remaining count and summon button on the right. onInit loads textures, lays out both
 * panels under loading overlays and sends a request; rebuildContent() later replaces both panels'
 * children from GuildData's current resources. cancel() releases textures, clears the guild
 * resource items and drops the instance. The helper painters and listeners read the
 * package-private fields directly, so those must stay loaded while the window paints.
 */
package com.ralbero.guild;

import com.ralbero.battle.state.GameManager;
import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.TextField;
import com.ralbero.ui.panel.Panel1Renderer;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.game.ui.OverlayManager;
import java.util.Iterator;

public final class MatrixPanel extends AnimatedScreen
{
    private static MatrixPanel instance;
    /**
     * Loaded in onInit, disposed and nulled in cancel; BackgroundRenderer stretches it over the
     * left panel.
     */
    Texture panelBackground;
    private Texture titleImage;
    /**
     * Drawn by RoleSlotRenderer over empty slots while the player holds no slot.
     */
    Cursor joinHint;
    /**
     * Null until rebuildContent() runs; canSummon() and onSummonClicked() both check for that.
     */
    private ItemListContainer guildData;
    private Container leftPanel;
    private Container rightPanel;
    private Panel1Renderer rightPanelSkin;
    /**
     * Four icons, indexed by MatrixRole rank minus 1.
     */
    Texture[] roleIcons;
    /**
     * Five x, y anchors, one per slot; rebuildContent() indexes it by slot, so getSpacing() must
     * not exceed 5.
     */
    private int[][] slotPositions;
    /**
     * Set by EmptySlotClickListener after its single send; cleared by clearStatSent().
     */
    boolean statSent;
    /**
     * One instance reused across rebuilds; its text, state and handler are set again on every
     * rebuildContent().
     */
    ActionButton summonButton;
    
    private MatrixPanel() {
        this.leftPanel = new Container();
        this.rightPanel = new Container();
        this.rightPanelSkin = new Panel1Renderer();
        this.roleIcons = new Texture[4];
        this.slotPositions = new int[][] { { 260, 376 }, { 515, 419 }, { 413, 498 }, { 96, 498 }, { 0, 419 } };
        this.statSent = false;
        this.summonButton = new ActionButton();
    }
    
    /**
     * Created lazily. cancel() clears instance, so the next call builds and initialises a fresh
     * panel.
     */
    public static MatrixPanel getInstance() {
        if (MatrixPanel.instance == null) {
            MatrixPanel.instance = new MatrixPanel();
        }
        return MatrixPanel.instance;
    }
    
    /**
     * True from the first getInstance() until cancel().
     */
    public static boolean isOpen() {
        return MatrixPanel.instance != null;
    }
    
    @Override
    public final void onInit() {
        this.panelBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/matrix/tong_activityMatrix_rightPanel.png");
        this.titleImage = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/matrix/matrix_Title.png");
        for (int i = 0; i < this.roleIcons.length; ++i) {
            // Icon files are numbered 1 to 4, matching ranks 1 to 4.
            this.roleIcons[i] = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/matrix/matrix_role_" + (i + 1) + ".png");
        }
        this.joinHint = DefaultPlatform.getDefault().createCursor("点击参加");
        super.setTitle("结阵渡劫");
        // Centres a 1140 x 650 window on the screen.
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1140) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 650) / 2, 1140, 650);
        super.setModal();
        super.setListener(new ShowPanelListener(this));
        this.leftPanel.setBounds(0, 0, 760, super.getContentArea().getHeight());
        this.leftPanel.setPainter(new BackgroundRenderer(this));
        super.getContentArea().addChild(this.leftPanel);
        // The right panel starts 5 px after the 760 px left panel and takes the rest; with a
        // content width of 1100 it would be 1100 - 765 = 335 wide.
        final int n = this.leftPanel.getWidth() + 5 + 0;
        this.rightPanel.setBounds(n, 0, super.getContentArea().getWidth() - n, super.getContentArea().getHeight());
        this.rightPanel.setPainter(this.rightPanelSkin);
        this.rightPanel.setForceRedraw(true);
        super.getContentArea().addChild(this.rightPanel);
        final LoadingOverlay loadingOverlay = new LoadingOverlay();
        loadingOverlay.setBounds(0, 0, this.leftPanel.getWidth(), this.leftPanel.getHeight());
        this.leftPanel.addChild(loadingOverlay);
        final LoadingOverlay loadingOverlay2 = new LoadingOverlay();
        loadingOverlay2.setBounds(0, 0, this.rightPanel.getWidth(), this.rightPanel.getHeight());
        this.rightPanel.addChild(loadingOverlay2);
        // The loading overlays cover both panels until rebuildContent() resets them.
        Packet.create(12834).send();
    }
    
    @Override
    public final void cancel() {
        // Disposes without null checks, so onInit must have run first.
        this.panelBackground.dispose();
        this.titleImage.dispose();
        this.joinHint.release();
        for (int i = 0; i < this.roleIcons.length; ++i) {
            if (this.roleIcons[i] != null) {
                this.roleIcons[i].dispose();
                this.roleIcons[i] = null;
            }
        }
        this.joinHint = null;
        this.titleImage = null;
        this.panelBackground = null;
        // Empties the shared resource list so its entries do not carry over to the next panel.
        GuildData.getInstance().getMyGuild().getResources().clearItems();
        MatrixPanel.instance = null;
    }
    
    public final void rebuildContent() {
        this.guildData = GuildData.getInstance().getMyGuild().getResources();
        // reset() also removes the loading overlay added in onInit.
        this.leftPanel.reset();
        // Slots at or beyond getItems().size() get no user data, so they paint as empty and
        // EmptySlotClickListener acts on them.
        for (int i = 0; i < this.guildData.getSpacing(); ++i) {
            final ActionButton actionButton = new ActionButton();
            // Each 135 x 220 slot button ends at the anchor's y and starts 51 px right of its x;
            // slot 0 at (260, 376) becomes (311, 156).
            actionButton.setBounds(this.slotPositions[i][0] + 51, this.slotPositions[i][1] - 220, 135, 220);
            if (i < this.guildData.getItems().size()) {
                actionButton.setUserData(this.guildData.getItems().get(i));
            }
            actionButton.setPainter(new RoleSlotRenderer(this, i));
            actionButton.setHandler(new EmptySlotClickListener(this));
            this.leftPanel.addChild(actionButton);
            // The 95 px summon button starts 71 px right of the anchor, so its centre matches the
            // slot's: 71 + 47.5 = 51 + 67.5 = 118.5. It appears only under an empty slot, and only
            // when the player already holds a slot.
            if (i >= this.guildData.getItems().size() && this.canSummon()) {
                final ActionButton actionButton2 = new ActionButton();
                actionButton2.setBounds(this.slotPositions[i][0] + 71, this.slotPositions[i][1], 95, 58);
                actionButton2.setText("召唤");
                actionButton2.setHandler(new SummonClickListener(this));
                this.leftPanel.addChild(actionButton2);
            }
        }
        this.rightPanel.reset();
        final LabelItem labelItem = new LabelItem();
        labelItem.setBounds((this.rightPanel.getWidth() - this.titleImage.getWidth()) / 2, 50, this.titleImage.getWidth(), this.titleImage.getHeight());
        labelItem.setImage(this.titleImage);
        this.rightPanel.addChild(labelItem);
        // The title sits at y 50, so the name field starts 15 px below the title's bottom.
        final int n = labelItem.getHeight() + 15 + 50;
        final TextField textField = new TextField();
        textField.setBounds(0, n, this.rightPanel.getWidth(), this.rightPanel.getHeight() - 50);
        textField.disableInput();
        textField.setTextSilently(this.guildData.getName());
        textField.setPainter(new NameTagRenderer(this));
        this.rightPanel.addChild(textField);
        // The footer line sits 70 px above the panel's bottom.
        final int n2 = this.rightPanel.getHeight() - 70;
        final TextField textField2 = new TextField();
        textField2.setBounds(0, n2, this.rightPanel.getWidth(), 100);
        textField2.disableInput();
        // Remaining count is spacing minus filled slots; 5 slots with 3 roles shows 2.
        textField2.setTextSilently("渡劫开启还需要 <c=0xFFFF00>" + (this.guildData.getSpacing() - this.guildData.getItems().size()) + "</c> 人");
        textField2.setPainter(new TitleRenderer(this));
        this.rightPanel.addChild(textField2);
        // The 178 x 65 button is centred horizontally, 90 px above the footer.
        this.summonButton.setBounds((this.rightPanel.getWidth() - 178) / 2, n2 - 90, 178, 65);
        // While the cooldown runs, the button shows the remaining seconds and is disabled.
        if (GuildData.getInstance().isActive()) {
            this.summonButton.setText("等待" + GuildData.getInstance().getSummonSeconds() + "秒");
            this.summonButton.setDisabled(true);
        }
        else {
            this.summonButton.setText("召集成员");
            this.summonButton.setDisabled(false);
        }
        this.summonButton.setHandler(new SummonResultListener(this));
        this.rightPanel.addChild(this.summonButton);
    }
    
    /**
     * Reached from SummonClickListener only when GuildData reports it is loaded.
     */
    public final void onSummonClicked() {
        // With no matrix data (rebuildContent() not yet run), an info dialog is shown and
        // nothing is sent.
        if (this.guildData == null) {
            OverlayManager.showInfoDialog("召唤失败", "服务器繁忙,请稍后再试 。");
            return;
        }
        // The request goes out only when getCount() does not exceed the player's gold.
        if (this.guildData.getCount() <= GameManager.getInstance().getPlayerStats().getGold()) {
            Packet.create(12836).send();
        }
        else {
            OverlayManager.showInfoDialog("召唤失败", "抱歉,您的<c=0xFFFF00>元宝数</c>不足。请先充值吧!");
        }
    }
    
    public final ActionButton getSummonButton() {
        return this.summonButton;
    }
    
    /**
     * Lets EmptySlotClickListener send its request again.
     */
    public final void clearStatSent() {
        this.statSent = false;
    }
    
    // true when the current player already holds one of the matrix slots
    final boolean canSummon() {
        // Returns false when guildData is still null; otherwise it scans each MatrixRole's roleId
        // against the player's owner id.
        if (this.guildData != null) {
            final Iterator iterator = this.guildData.getItems().iterator();
            while (iterator.hasNext()) {
                if (((MatrixRole)iterator.next()).getRoleId() == GameManager.getInstance().getPlayerStats().getOwnerId()) {
                    return true;
                }
            }
        }
        return false;
    }
}
