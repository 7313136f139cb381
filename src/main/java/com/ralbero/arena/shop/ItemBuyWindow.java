/*
 * A modal 428 by 310 confirmation dialog for buying one shop entry. show reuses a single instance
 * and swaps in the entry. onInit loads the title and text textures, centres the window, and adds a
 * full-size container painted by ItemDetailPainter plus a buy button handled by BuyClickListener.
 * Both helpers read TITLE_BG, WORD_BG, TITLE_TEXT and entry from this window, so the entry must be
 * set before painting. cancel disposes those resources and clears the instance.
 */
package com.ralbero.arena.shop;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.panel.WindowFooterRenderer;

public final class ItemBuyWindow extends AnimatedScreen {
    private static ItemBuyWindow         instance = null;
    
    private WindowFooterRenderer panel = new WindowFooterRenderer();
    
    Cursor                TITLE_TEXT;
    Texture               TITLE_BG = null;
    Texture               WORD_BG  = null;
    
    private Cursor        HINT_TEXT;
    
    ShopEntry             entry;
    
    private ItemBuyWindow() {}
    
    /**
     * Does not start the window; callers chain start(), as ItemClickListener does. A second call
     * before cancel replaces the entry on the same instance.
     */
    public static ItemBuyWindow show(ShopEntry entry) {
        if (instance == null) {
            instance = new ItemBuyWindow();
        }
        instance.entry = entry;
        return instance;
    }
    
    @Override
    public final void onInit() {
        TITLE_BG = DefaultPlatform.getDefault().loadTexture("/images/ui/share/title_bg1.png");
        WORD_BG = DefaultPlatform.getDefault().loadTexture("/images/ui/share/word_bg1.png");
        TITLE_TEXT = DefaultPlatform.getDefault().createText("提示");
        HINT_TEXT = DefaultPlatform.getDefault().createText("");
        super.setTitle("商城");
        super.setHeaderHeight(0);
        super.setTint(0.5f);
        // Centred: on a 1280 by 720 screen, x is (1280 - 428) / 2 = 426 and y is (720 - 310) / 2 =
        // 205.
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 428) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 310) / 2, 428, 310);
        super.setModal();
        super.setRenderer(this.panel);
        Container c = new Container();
        c.setBounds(0, 0, super.getWidth(), super.getHeight());
        super.addChild(c);
        
        c.setPainter(new ItemDetailPainter(this));
        
        ActionButton b2 = new ActionButton();
        b2.setBounds((c.getWidth() - 150) / 2, 230, 150, 60);
        c.addChild(b2);
        b2.setText("确定购买");
        b2.setHandler(new BuyClickListener(this));
    }
    
    @Override
    public final void cancel() {
        instance = null;
        this.panel.dispose();
        this.panel = null;
        TITLE_BG.dispose();
        TITLE_BG = null;
        WORD_BG.dispose();
        WORD_BG = null;
        TITLE_TEXT.dispose();
        TITLE_TEXT = null;
        HINT_TEXT.dispose();
        HINT_TEXT = null;
    }
}
