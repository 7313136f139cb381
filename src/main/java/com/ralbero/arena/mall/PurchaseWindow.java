/*
 * Shows a modal 428 by 310 confirmation dialog for one ShopItem. obtain reuses the single instance
 * and sets its item before the dialog is shown; onInit loads the title and word textures and the
 * tip label that ItemDetailPainter reads back through this object, and adds a confirm button wired
 * to PurchaseClickListener. cancel disposes those resources and clears the instance, so the next
 * obtain builds a fresh dialog.
 */
package com.ralbero.arena.mall;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.panel.WindowFooterRenderer;
import com.ralbero.ui.widget.AnimatedScreen;

//商品购买窗口
public final class PurchaseWindow extends AnimatedScreen{
	
	private static PurchaseWindow instance;
    Cursor tipLabel;
    private Cursor textLabel;
    /**
     * Set by obtain on every call, even when the instance already exists, so a reused dialog shows
     * the latest item.
     */
    ShopItem item;
    private WindowFooterRenderer layout;
	Texture titleBackground;
	Texture wordBackground;
	
	private PurchaseWindow(){
		layout = new WindowFooterRenderer();
		titleBackground = null;
		wordBackground = null;
	}

	public static PurchaseWindow obtain(ShopItem shopitem){
		if (instance == null){
			instance = new PurchaseWindow();
		}
		instance.item = shopitem;
		return instance;
	}

	public final void onInit(){
		titleBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/share/title_bg1.png");
		wordBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/share/word_bg1.png");;
		tipLabel = DefaultPlatform.getDefault().createText("提示");
		textLabel = DefaultPlatform.getDefault().createText("");
		super.setTitle("商城");
		super.setHeaderHeight(0);
		super.setTint(0.5F);
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 428) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 310) / 2, 428, 310);
		super.setModal();
		super.setRenderer(layout);
		Container content = new Container();
		content.setBounds(0, 0, super.getWidth(), super.getHeight());
		super.addChild(content);
		content.setItemPainter(new ItemDetailPainter(this));
		ActionButton btn = new ActionButton();
		// The confirm button is centred 230 down: its x is (428 - 150) / 2 = 139.
		btn.setBounds((content.getWidth() - 150) / 2, 230, 150, 60);
		content.addChild(btn);
		btn.setText("确定购买");
		btn.setHandler(new PurchaseClickListener(this));
	}

	public final void cancel(){
		// Once cleared, the next obtain creates a new dialog, which must go through onInit again
		// before its textures exist.
		instance = null;
		layout.dispose();
		layout = null;
		titleBackground.dispose();
		titleBackground = null;
		wordBackground.dispose();
		wordBackground = null;
		tipLabel.dispose();
		tipLabel = null;
		textLabel.dispose();
		textLabel = null;
	}
}
