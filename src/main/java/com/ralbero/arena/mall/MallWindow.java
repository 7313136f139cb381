/*
 * Builds and tears down the single shop window. onInit loads the textures that the painters read
 * straight from this object, sizes the window 1090 by 600 centred on screen, installs
 * MallBackgroundPainter and sends the shop-info request. When ShopPacketHandler parses a reply
 * while the window is open, it calls layoutCloseButton to build the header row and buildItemList
 * to build the grid from ShopModel. cancel disposes the textures, clears the shared instance and
 * resets ShopModel, so the painters and listeners that keep a reference to this window must not
 * draw after it.
 */
package com.ralbero.arena.mall;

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

//商店窗口
public final class MallWindow extends AnimatedScreen{
	
	/**
	 * One shared window. isOpen reports whether it exists, so the packet handler updates the
	 * layout only while it is open.
	 */
	private static MallWindow instance;
	/**
	 * These textures are null until onInit and are nulled again by cancel; painters in this
	 * package read them directly.
	 */
	Texture windowBackground;
	Texture sidebar;
	Texture plaque;
	Texture eaves;
	Texture coinsBar;
	Texture closeButton3;
	Texture soldOutBadge;
	Texture goldIcon;
	Texture realMoneyIcon;
	Texture honorIcon;
	Texture upgradingBackground;
	PanelBg0107Renderer itemList;
	/**
	 * Created in the constructor and added to the content area in onInit, sized to fill it.
	 */
	private LoadingOverlay scrollPanel;
	private Container contentPanel;
	/**
	 * Text for the red label built in layoutCloseButton; setRefreshHint replaces it when a
	 * shop-info reply arrives.
	 */
	private String refreshHint;

	private MallWindow(){
		scrollPanel = new LoadingOverlay();
		windowBackground = null;
		sidebar = null;
		plaque = null;
		eaves = null;
		coinsBar = null;
		closeButton3 = null;
		soldOutBadge = null;
		goldIcon = null;
		realMoneyIcon = null;
		honorIcon = null;
		upgradingBackground = null;
		contentPanel = new Container();
		refreshHint = "下次自动刷新时间:今日01点";
    }

	/**
	 * Lazily creates the shared window; after cancel a later call builds a fresh one whose
	 * textures stay null until onInit runs again.
	 */
	public static MallWindow getInstance(){
		if (instance == null){
			instance = new MallWindow();
		}
		return instance;
	}

	public static boolean isOpen(){
		return instance != null;
	}

	public final void onInit(){
		windowBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/mall/window_bg.png");
		sidebar = DefaultPlatform.getDefault().loadTexture("/images/ui/mall/sidebar.png");
		plaque = DefaultPlatform.getDefault().loadTexture("/images/ui/mall/mallplaque.png");
		eaves = DefaultPlatform.getDefault().loadTexture("/images/ui/mall/eaves.png");
		coinsBar = DefaultPlatform.getDefault().loadTexture("/images/ui/mall/coins_bar.png");
		closeButton3 = DefaultPlatform.getDefault().loadTexture("/images/ui/share/dark_close_btn.png");
		soldOutBadge = DefaultPlatform.getDefault().loadTexture("/images/ui/mall/soldout.png");
		goldIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_gamemoney.png");
		realMoneyIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_realmoney.png");
		honorIcon = DefaultPlatform.getDefault().loadTexture("/images/fw/icon_hornor.png");
		upgradingBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/equipv2/upgrading_equip_containerbg.png");
		itemList = new PanelBg0107Renderer();
		super.setTitle("仙域商店");
		super.setTint(0.5F);
		// Centred on screen: on a 1280 by 720 screen the origin is (95, 60).
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1090) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 600) / 2, 1090, 600);
		super.setModal();
		super.setHeaderHeight(0);
		super.setRenderer(new MallBackgroundPainter(this));
		// Sized from the content area as it stands after the bounds and header height set above.
		scrollPanel.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
		super.getContentArea().addChild(scrollPanel);
		// Sent last, after the window is configured; the handler lays out the controls on reply,
		// and only while isOpen is true.
		Packet packet = Packet.create(13064);
		packet.send();
	}

	/**
	 * Once the instance is cleared, isOpen returns false, so later replies skip the relayout.
	 * This also resets the shared shop model.
	 */
	public final void cancel(){
		instance = null;
		// Relies on onInit having run, since each texture is disposed directly before its field is
		// cleared.
		windowBackground.dispose();
		windowBackground = null;
		sidebar.dispose();
		sidebar = null;
		plaque.dispose();
		plaque = null;
		eaves.dispose();
		eaves = null;
		coinsBar.dispose();
		coinsBar = null;
		closeButton3.dispose();
		closeButton3 = null;
		soldOutBadge.dispose();
		soldOutBadge = null;
		goldIcon.dispose();
		goldIcon = null;
		realMoneyIcon.dispose();
		realMoneyIcon = null;
		honorIcon.dispose();
		honorIcon = null;
		upgradingBackground.dispose();
		upgradingBackground = null;
		ShopModel.getInstance();
		ShopModel.reset();
	}

	/**
	 * Only the stored text changes; the label shows it the next time layoutCloseButton runs, as
	 * the label copies the text only there.
	 */
	public final void setRefreshHint(String s){
		refreshHint = (new StringBuilder("下次自动刷新时间:")).append(s).toString();
	}

	//商店界面关闭按钮布局
	public final void layoutCloseButton(){
		// Starts from a reset content area; the handler calls this before buildItemList, which
		// then adds the grid panel back.
		super.getContentArea().reset();
		ActionButton closebutton = new ActionButton();
		// The close button sits 30 pixels left of the right eave and 35 down: with width 1090,
		// eave 100 and button 50 its x is 910.
		closebutton.setBounds(super.getWidth() - eaves.getWidth() - closeButton3.getWidth() - 30, 35, closeButton3.getWidth(), closeButton3.getHeight());
		super.getContentArea().addChild(closebutton);
		closebutton.setButtonPainter(new CloseButtonPainter(this));
		closebutton.setHandler(new MallCloseListener(this));
		LabelItem labelitem = new LabelItem();
		// A 380-wide label centred horizontally: at width 1090 its x is 355.
		labelitem.setBounds((super.getWidth() - 380) / 2, 100, 380, 50);
		super.getContentArea().addChild(labelitem);
		// The font read through getFont is restored after setText.
		Font font = labelitem.getFont();
		labelitem.setFont(GameResources.fontSize26);
		labelitem.setTextColor(0xef0710);
		labelitem.setText(refreshHint);
		labelitem.setFont(font);
		ActionButton actionbutton = new ActionButton();
		int i = labelitem.getPosX();
		// The refresh button is placed 20 pixels past the label's right end, at a height of the
		// plaque height minus 20.
		actionbutton.setBounds(labelitem.getWidth() + i + 20, plaque.getHeight() - 20, 140, 50);
		super.getContentArea().addChild(actionbutton);
		actionbutton.setText("刷新");
		// RefreshClickListener checks the remaining refreshes before it asks for payment.
		actionbutton.setHandler(new RefreshClickListener(this));
	}

	//商城物品列表布局
	public final void buildItemList(){
		// contentPanel is reused across calls, so it is reset before being resized and filled
		// again.
		contentPanel.reset();
		// The panel starts at the left eave's edge, 35 below the plaque, and is 50 narrower than
		// the span between the eaves.
		contentPanel.setBounds(eaves.getWidth(), plaque.getHeight() + 35, super.getWidth() - eaves.getWidth() * 2 - 50, super.getHeight() - plaque.getHeight() - 20);
		contentPanel.setForceRedraw(true);
		super.getContentArea().addChild(contentPanel);
		GridView gridview = new GridView();
		gridview.setBounds(40, 20, contentPanel.getWidth(), contentPanel.getHeight());
		gridview.createCells(2, 3);
		contentPanel.addChild(gridview);

		//填入商品
		gridview.setItems(ShopModel.getInstance().getItems(), new MallListLayout(this));
		gridview.setCellListener(new SignInItemClickListener(this));
		gridview.setGridPainter(new SignInItemPainter(this));
	}

}
