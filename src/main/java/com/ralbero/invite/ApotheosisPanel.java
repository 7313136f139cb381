/*
 * Screen that shows the items held by InviteManager as cards, paged inside an ItemPicker, with a
 * footer showing reputation and a count label. onInit loads the textures, sizes a modal 1240 by
 * 680 window, covers the content with a loading overlay and sends a packet. buildList later fills
 * the content with the pages or, when there are no items, a notice. buildList must run before
 * refreshReputation, which sets the painter of the footer that buildList creates. cancel releases
 * the textures and labels and resets InviteManager, and the helper renderers read the
 * package-visible fields.
 */
package com.ralbero.invite;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.ItemPicker;
import com.ralbero.ui.panel.WPanel05Renderer;
import com.ralbero.ui.panel.WPanel04Renderer;
import com.ralbero.ui.panel.Button1Renderer;
import com.ralbero.e.render.ItemPainter;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;

import java.util.Vector;

/**
 * Single shared screen. getInstance creates it on first use, and cancel drops the reference
 * so the next call builds a new one.
 */
public final class ApotheosisPanel extends AnimatedScreen {
    
    private static ApotheosisPanel instance;

    /**
     * Null until buildList runs; a new picker replaces it on every rebuild.
     */
    private ItemPicker        listPanel;
    
    /**
     * Created by buildList; refreshReputation replaces its painter.
     */
    private Container              footer;

    /**
     * Textures are loaded in onInit and released and nulled in cancel; their getters return null
     * outside that span.
     */
    private Texture                moneyIcon        = null;

    private Texture                battledBackground = null;

    private Texture                panelBackground  = null;

    private Texture                gotIcon          = null;

    private Texture                lockerIcon       = null;
    
    /**
     * Package-visible so BackgroundRenderer can draw it.
     */
    Texture                cardBackground   = null;

    private Button1Renderer     resourceCache  = new Button1Renderer();

    private ItemPainter      listener2      = new BackgroundRenderer( this);

    /**
     * Text set by refreshReputation and drawn by LabelRenderer in the footer.
     */
    Cursor      reputationLabel = DefaultPlatform.getDefault().createText( "");

    /**
     * Shown by StatusRenderer only when the item list is empty.
     */
    Cursor      closedNotice    = DefaultPlatform.getDefault().createText( "暂未开放封神系统");

    WPanel04Renderer     titleRenderer   = new WPanel04Renderer();

    private WPanel05Renderer      itemStyle  = new WPanel05Renderer();


    private ApotheosisPanel() {
    }
    

    public static ApotheosisPanel getInstance() {
        if ( ApotheosisPanel.instance == null) {
            ApotheosisPanel.instance = new ApotheosisPanel();
        }
        return ApotheosisPanel.instance;
    }

    

    private void layoutPair( Container header, int startIndex) {
        
        // startIndex must be a valid index into the list, and the second card is added only when
        // the next index exists. Both cards get true as the second constructor argument only for
        // the pair starting at index 0.
        Vector item = InviteManager.getInstance().getItems();

        InviteGeneralCard info = new InviteGeneralCard( (TitleInfo) item.get( startIndex), startIndex == 0);
        // With a header 1240 wide, each card is 600 wide, the left one at x 5 and the right one at
        // 620 + 15 = 635.
        info.setBounds( 5, 5, header.getWidth() / 2 - 20, header.getHeight() - 10);      
        info.setForceRedraw( true);       
        info.setPainter( this.itemStyle);
        info.buildContent();
        header.addChild( info);

        if ( startIndex + 1 < item.size()) {
            InviteGeneralCard ainfo = new InviteGeneralCard( (TitleInfo) item.get( startIndex + 1), startIndex == 0 ? true : false);
            ainfo.setBounds( header.getWidth() / 2 + 15, 5, header.getWidth() / 2 - 20, header.getHeight() - 10);
            ainfo.setForceRedraw( true);
            ainfo.setPainter( this.itemStyle);
            ainfo.buildContent();       
            header.addChild( ainfo);       
        }        
    }

    
    /**
     * True from the first getInstance until cancel.
     */
    public static boolean isOpen() {
        return ApotheosisPanel.instance != null;
    }


    @Override
    public final void onInit() {
        this.battledBackground = DefaultPlatform.getDefault().loadImage( "/images/ui/apotheosis/battled_bg.png");

        this.panelBackground = DefaultPlatform.getDefault().loadImage( "/images/ui/apotheosis/panelbg.png");

        this.lockerIcon = DefaultPlatform.getDefault().loadImage( "/images/ui/apotheosis/locker.png");

        this.gotIcon = DefaultPlatform.getDefault().loadImage( "/images/ui/apotheosis/got.png");

        this.cardBackground = DefaultPlatform.getDefault().loadImage( "/images/ui/apotheosis/panel_bg.png");

        this.moneyIcon = DefaultPlatform.getDefault().loadImage( "/images/fw/icon_gamemoney.png");

        super.setTitle( "封神之路");

        super.setWindowId( 8002017);
        super.setModal();

        super.setBounds( ( DefaultPlatform.getDefault().getScreenWidth() - 1240) / 2, ( DefaultPlatform
            .getDefault().getScreenHeight() - 680) / 2, 1240, 680);

        // The overlay fills the whole content area.
        LoadingOverlay window = new LoadingOverlay();
        
        window.setBounds( 0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
        super.getContentArea().addChild( window);        

        // Sent last, after the overlay is in place.
        Packet.create( 0x003164).send();      
    }


    /**
     * Clears the singleton first, so isOpen reports false from here on. Resetting
     * InviteManager means the next panel starts from a reset item list.
     */
    @Override
    public final void cancel() {
        instance = null;

        // Every texture and label is released and nulled, so the getters return null after this
        // call.
        this.titleRenderer = null;
        
        this.reputationLabel.dispose();
        this.reputationLabel = null;

        this.moneyIcon.release();
        this.moneyIcon = null;

        this.panelBackground.release();
        this.panelBackground = null;

        this.lockerIcon.release();
        this.lockerIcon = null;

        this.closedNotice.dispose();
        this.closedNotice = null;

        this.cardBackground.release();
        this.cardBackground = null;

        this.battledBackground.release();
        this.battledBackground = null;

        this.gotIcon.release();
        this.gotIcon = null;

        this.itemStyle = null;

        this.resourceCache = null;

        InviteManager.getInstance().reset();
    }


    public final ItemPicker getListPanel() {
        return this.listPanel;
    }


    public final Texture getMoneyIcon() {
        return this.moneyIcon;
    }


    public final Texture getLockerIcon() {     
        return this.lockerIcon;
    }


    public final Texture getBattledBackground() {
        return this.battledBackground;
    }


    public final Texture getGotIcon() {
        return this.gotIcon;
    }


    public final Texture getPanelBackground() {
        return this.panelBackground;
    }


    public final Button1Renderer getResourceCache() {
        return this.resourceCache;
    }


    public final WPanel04Renderer getTitleRenderer() {
        return this.titleRenderer;
    }


    public final void buildList() {
        
        super.getContentArea().reset();

        this.listPanel = new ItemPicker();

        this.footer = new Container();

        // The list stops 60 px above the bottom; the footer starts 10 px below it and is 50 tall,
        // filling that gap.
        this.listPanel.setBounds( 0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight() - 60);
        this.listPanel.setForceRedraw( true);
        super.getContentArea().addChild( this.listPanel);     
        
        Vector item = InviteManager.getInstance().getItems();
        if ( item.size() > 0) {
            // one page per four cards, two rows of two
            for ( int i = 0; i < ( item.size() + 3) / 4; i++) {
                Container header = new Container();
                header.setBounds( 0, 0, this.listPanel.getWidth(), this.listPanel.getHeight());
                this.listPanel.addChild( header);

                Container cardgroup = new Container();
                // Each row is half the page height minus 5; the lower row starts 10 px past the
                // middle.
                cardgroup.setBounds( 0, 0, header.getWidth(), header.getHeight() / 2 - 5);
                header.addChild( cardgroup);
                cardgroup.setForceRedraw( true);
                layoutPair( cardgroup, i * 4);

                // The lower row exists only when its first index, i * 4 + 2, is inside the list.
                if ( ( i * 4 + 2) < item.size()) {
                    Container ainfo = new Container();
                    ainfo.setBounds( 0, header.getHeight() / 2 + 10, header.getWidth(), header.getHeight() / 2 - 5);
                    header.addChild( ainfo);
                    ainfo.setForceRedraw( true);
                    layoutPair( ainfo, i * 4 + 2);
                }
            }
        } else {
            Container cardgroup = new Container();
            cardgroup.setBounds( 0, 0, this.listPanel.getWidth(), this.listPanel.getHeight());
            // With no items, a single full-size group shows the notice instead of pages.
            cardgroup.setPainter( new StatusRenderer( this));
            this.listPanel.addChild( cardgroup);
        }

        this.footer.setBounds( 0, this.listPanel.getHeight() + 10, super.getContentArea().getWidth(), 50);
        super.getContentArea().addChild( this.footer);

        // Called after the footer is added, since refreshReputation sets the footer's painter.
        refreshReputation();
    }


    public final void refreshReputation() {        
        // Reputation is read at call time, so the label changes only when this method runs again.
        this.reputationLabel.setText( "当前声望："+GameManager.getInstance().getPlayerStats().getReputation());

        this.footer.setPainter( new LabelRenderer( this));
    }


}
