/*
 * Textures and the itemList renderer are package-visible because this package's painters and
 * listeners read them straight from the owner, so they must stay loaded while the window is shown.
 * The header text starts with a default refresh time and is replaced when ShopState.setName runs.
 * cancel tears everything down and resets ShopManager, so a reopened window begins from empty shop
 * state.
 */
package com.ralbero.arena.shop;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.GridView;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.panel.PanelBg0107Renderer;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;

/**
 * Arena shop window, a single instance. onInit loads textures and requests the listing. Replies
 * then build the header through buildHeader and the grid through buildItemList.
 */
public final class MarketWindow extends AnimatedScreen {
    private static MarketWindow   instance = null;
    
    Texture                       windowBg;
    Texture                       sidebar;
    Texture                       plaque;
    Texture                       eaves;
    Texture                       coinsBar;
    Texture                       closeButton2;
    Texture                       soldOutImage;
    
    Texture                       goldIcon;
    Texture                       realMoneyIcon;
    Texture                       ghostMoneyIcon;
    
    Texture                       equipSlotBg;
    PanelBg0107Renderer           itemList;
    
    /**
     * A content-area child, so buildHeader's reset of the content area removes it along with
     * everything else.
     */
    private LoadingOverlay               container = new LoadingOverlay();
    /**
     * Reused across rebuilds: buildItemList resets it and adds it back to the content area.
     */
    private Container             listPanel = new Container();
    
    private String                refreshTimeText;
    
    private MarketWindow() {
        // Default shown until the server's text arrives through setRefreshTimeText.
        this.refreshTimeText = "下次自动刷新时间:今日01点";
    }
    
    /**
     * Lazily creates the window. ShopState.setName and ShopPacketHandler also reach the window
     * through here.
     */
    public static MarketWindow getInstance() {
        if (instance == null) {
            instance = new MarketWindow();
        }
        return instance;
    }
    
    @Override
    public final void onInit() {
        this.windowBg = DefaultPlatform.getDefault().loadTexture("/images/ui/mall/window_bg.png");
        this.sidebar = DefaultPlatform.getDefault().loadTexture("/images/ui/mall/sidebar.png");
        this.plaque = DefaultPlatform.getDefault().loadTexture("/images/ui/mall/mallplaque.png");
        this.eaves = DefaultPlatform.getDefault().loadTexture("/images/ui/mall/eaves.png");
        this.coinsBar = DefaultPlatform.getDefault().loadTexture("/images/ui/mall/coins_bar.png");
        this.closeButton2 = DefaultPlatform.getDefault().loadTexture("/images/ui/share/dark_close_btn.png");
        this.soldOutImage = DefaultPlatform.getDefault().loadTexture("/images/ui/mall/soldout.png");
        
        this.goldIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_gamemoney.png");
        this.realMoneyIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_realmoney.png");
        this.ghostMoneyIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_ghostmoney.png");
        
        this.equipSlotBg = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/upgrading_equip_containerbg.png");
        this.itemList = new PanelBg0107Renderer();
        
        super.setTitle("竞技场商城");
        super.setTint(0.5f);
        // On a 1280 by 720 screen, x is (1280 - 1090) / 2 = 95 and y is (720 - 600) / 2 = 60.
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1090) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 600) / 2, 1090, 600);
        super.setModal();
        super.setHeaderHeight(0);
        super.setAnimation(TRANSITION_SLIDE_TO_BOTTOM);
        super.setRenderer(new MarketBackgroundPainter(this));
        
        this.container.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
        super.getContentArea().addChild(this.container);
        
        // Sent last, once layout is done. The listing reply in ShopPacketHandler then fills the
        // content area through buildHeader and buildItemList.
        final Packet packet = Packet.create(12945);
        packet.send();
    }
    
    @Override
    public final void cancel() {
        // Clearing instance makes the next getInstance build a new window. Textures are
        // disposed and stay null until onInit runs again.
        instance = null;
        this.itemList = null;
        
        this.windowBg.dispose();
        this.windowBg = null;
        this.sidebar.dispose();
        this.sidebar = null;
        this.plaque.dispose();
        this.plaque = null;
        this.eaves.dispose();
        this.eaves = null;
        this.coinsBar.dispose();
        this.coinsBar = null;
        this.closeButton2.dispose();
        this.closeButton2 = null;
        this.soldOutImage.dispose();
        this.soldOutImage = null;
        
        this.goldIcon.dispose();
        this.goldIcon = null;
        this.realMoneyIcon.dispose();
        this.realMoneyIcon = null;
        this.ghostMoneyIcon.dispose();
        this.ghostMoneyIcon = null;
        
        this.equipSlotBg.dispose();
        this.equipSlotBg = null;
        
        // ShopManager.reset clears the state's entries, releasing each, and drops the manager, so
        // the next getInstance starts empty.
        ShopManager.getInstance();
        ShopManager.reset();
    }
    
    /**
     * The change shows only after buildHeader next copies refreshTimeText into its label.
     */
    public final void setRefreshTimeText(final String text) {
        this.refreshTimeText = "下次自动刷新时间:" + text;
    }
    
    /**
     * Removes every content-area child, including the list panel, then adds the close button, the
     * refresh label and the refresh button. Call it before buildItemList.
     */
    public final void buildHeader() {
        super.getContentArea().reset();
        
        ActionButton b2 = new ActionButton();
        // The close button sits at the right, inset by the eaves width plus 30 pixels, 35 down,
        // and is sized to the close image.
        b2.setBounds(super.getWidth() - this.eaves.getWidth() - this.closeButton2.getWidth() - 30, 35, this.closeButton2.getWidth(), this.closeButton2.getHeight());
        super.getContentArea().addChild(b2);
        
        b2.setButtonPainter(new CloseButtonPainter(this));
        b2.setHandler(new CloseClickListener(this));
        
        LabelItem l = new LabelItem();
        l.setBounds((super.getWidth() - 380) / 2, 100, 380, 50);
        super.getContentArea().addChild(l);
        
        // The label's font is switched to size 26 only around setText, then restored.
        Font f = l.getFont();
        
        l.setFont(GameResources.fontSize26);
        l.setTextColor(0xef0710);
        l.setText(this.refreshTimeText);
        
        l.setFont(f);
        
        b2 = new ActionButton();
        // Placed 20 pixels right of the label: in a 1090-wide window the label spans 355 to 735,
        // so the button starts at 755.
        b2.setBounds(l.getWidth() + l.getPosX() + 20, this.plaque.getHeight() - 20, 140, 50);
        super.getContentArea().addChild(b2);
        b2.setText("刷新");
        
        b2.setHandler(new RefreshClickListener(this));
    }
    
    /**
     * Rebuilds the item grid from ShopManager's current entries inside listPanel, which spans the
     * background between the eaves, below the plaque.
     */
    public final void buildItemList() {
        this.listPanel.reset();
        // For a 1090 by 600 window with 80-wide eaves and a 120-high plaque: x 80, y 155, width
        // 1090 - 160 - 50 = 880, height 600 - 120 - 20 = 460.
        this.listPanel.setBounds(this.eaves.getWidth(), this.plaque.getHeight() + 35, super.getWidth() - this.eaves.getWidth() * 2 - 50, super.getHeight() - this.plaque.getHeight() - 20);
        this.listPanel.setForceRedraw(true);
        super.getContentArea().addChild(this.listPanel);
        
        GridView lv = new GridView();
        lv.setBounds(40, 20, this.listPanel.getWidth(), this.listPanel.getHeight());
        lv.createCells(2, 3);
        this.listPanel.addChild(lv);
        
        // Takes ShopManager's current vector; ItemListLayout supplies the 240 by 170 cell size and
        // the gaps.
        lv.setItems(ShopManager.getInstance().getItems(), new ItemListLayout(this));
        
        lv.setGridPainter(new ItemListRenderer(this));
        
        lv.setCellListener(new ItemClickListener(this));
    }
}
