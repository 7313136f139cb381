/*
 * Guild shop goods window, created lazily as a single shared instance. onInit loads the images,
 * lays out the title, a goods area covered by a loading overlay, the contribution, real money and
 * rank fields and the refresh button, then sends packet 12801. refreshGoods later rebuilds the
 * goods area as a scrolling grid of entries from GuildData. The helper painters and handlers read
 * this instance's package-visible textures, selected flags and lastRefreshTime directly. cancel
 * disposes the textures and clears the instance, so a later getInstance builds a fresh window.
 */
package com.ralbero.guild;

import com.ralbero.ui.panel.Panel2Renderer;
import com.ralbero.battle.state.GameManager;
import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.TextField;
import java.util.Date;
import java.util.Vector;

public final class RefreshGoodsWindow extends AnimatedScreen {

    /**
     * Set by getInstance and cleared by cancel; isOpen only reports whether it is set.
     */
    private static RefreshGoodsWindow instance;

    public static RefreshGoodsWindow getInstance() {
        if (instance == null) {
            instance = new RefreshGoodsWindow();
        }

        return instance;
    }

    public static boolean isOpen() {
        return instance != null;
    }

    /**
     * Touches no window state, so it can be sent whether or not a window exists.
     */
    public static void requestRefresh() {
        Packet dp = Packet.create(12803);
        dp.send();
    }

    private RefreshGoodsWindow() {
        goodsContainer = new Container();
        refreshButton = new ActionButton();
        lastRefreshTime = null;
        listRenderer = new Panel2Renderer();
    }

    @Override
    public final void onInit() {
        realMoneyIcon = DefaultPlatform.getDefault()
                .loadImage("/images/fw/icon_realmoney.png");
        goodsBg = DefaultPlatform.getDefault()
                .loadImage("/images/ui/tong/tong_activity_goodsBg.png");
        goodsCheckedBg = DefaultPlatform.getDefault().loadImage(
                "/images/ui/tong/tong_activity_goodsCheckedBg.png");
        saleAllIcon = DefaultPlatform.getDefault().loadImage(
                "/images/ui/tong/tong_goods_saleAll.png");
        contributionBg = DefaultPlatform
                .getDefault()
                .loadImage("/images/ui/tong/tong_contribution_bg.png");
        super.setTitle("");
        // Uses 850 for horizontal centring and 465 for vertical centring, e.g. a 640-high screen
        // gives y = 87.
        super.setBounds(
                (DefaultPlatform.getDefault().getScreenWidth() - 850) / 2,
                (DefaultPlatform.getDefault().getScreenHeight() - 465) / 2,
                900, 465);
        super.setModal();
        super.setListener(new ClosePanelListener(this));
        TextField textfield = new TextField();
        textfield.setBounds(
                (super.getContentArea().getWidth() - 380) / 2, 0,
                380, 60);
        // The title field is centred and painted only; its painter also runs the countdown.
        textfield.setText("本次刷新物品");
        textfield.disableInput();
        textfield.setPainter(new RefreshButtonRenderer(this));
        super.getContentArea().addChild(textfield);
        // The goods area starts 35 pixels down and leaves 100 pixels of content height for the row
        // beneath it.
        goodsContainer
                .setBounds(
                        0,
                        35,
                        super.getContentArea().getWidth(),
                        super.getContentArea()
                        .getHeight() - 100);
        goodsContainer.setRenderer(listRenderer);
        goodsContainer.setForceRedraw(true);
        super.getContentArea().addChild(goodsContainer);
        // Shared y for the bottom row, 65 pixels past the goods area's height. Each bottom widget
        // is offset from it, e.g. the contribution field sits 10 pixels higher.
        int i = goodsContainer.getHeight() + 65;
        TextField textfield1 = new TextField();
        textfield1.setBounds(0, i - 10, 220, 80);
        textfield1.disableInput();
        textfield1.setText("");
        textfield1
                .setTextSilently(""
                        + GuildData.getInstance().getMyGuild().getMyContribution());
        textfield1.setPainter(new CountFieldRenderer(this,
                textfield1));
        super.getContentArea().addChild(textfield1);
        int l = textfield1.getWidth() + 10 + 0;
        TextField textfield2 = new TextField();
        textfield2.setBounds(l, i, 220, 60);
        textfield2.disableInput();
        textfield2.setText("");
        textfield2
                .setTextSilently(""
                        + GameManager.getInstance().getPlayerStats()
                        .getRealMoney());
        textfield2.setPainter(new ValueFieldRenderer(this, textfield2));
        super.getContentArea().addChild(textfield2);
        // The refresh button sits 10 pixels from the right edge. The rank field starts 145 pixels
        // left of it and is 150 wide, so it reaches 5 pixels into the button.
        int j = (super.getContentArea().getWidth() - 105) - 10;
        refreshButton.setBounds(j, i - 20, 105, 60);
        refreshButton.setText("");
        refreshButton.setHandler(new RefreshButtonClickListener(this));
        super.getContentArea().addChild(refreshButton);
        TextField textfield3 = new TextField();
        textfield3.setBounds(j - 145, i, 150, 60);
        textfield3.disableInput();
        textfield3.setText((new StringBuilder(String
                .valueOf(GuildData.getInstance().getMyGuild()
                        .getGoodsList().getRank())))
                .append("").toString());
        textfield3.setPainter(new CostFieldRenderer(this, textfield3));
        super.getContentArea().addChild(textfield3);
        // Covers the whole goods area; refreshGoods calls goodsContainer.reset before it builds
        // the grid.
        LoadingOverlay animatedwindow = new LoadingOverlay();
        animatedwindow.setBounds(0, 0, goodsContainer.getWidth(),
                goodsContainer.getHeight());
        goodsContainer.addChild(animatedwindow);
        // Sent after every field exists. RefreshButtonRenderer sends the same packet when the
        // countdown reaches zero.
        Packet dp = Packet.create(12801);
        dp.send();
    }

    @Override
    public final void cancel() {
        // Once these are nulled, any painter that still reads them gets null.
        realMoneyIcon.dispose();
        realMoneyIcon = null;
        goodsBg.dispose();
        goodsBg = null;
        goodsCheckedBg.dispose();
        goodsCheckedBg = null;
        saleAllIcon.dispose();
        saleAllIcon = null;
        contributionBg.dispose();
        contributionBg = null;
        // Clearing instance makes isOpen false. The goods list is then emptied and its timer text
        // released.
        instance = null;
        GuildData.getInstance().getMyGuild().getGoodsList()
                .resetAll();
    }

    public final void refreshGoods() {
        goodsContainer.reset();
        ScrollPanel scrollpanel = new ScrollPanel();
        scrollpanel.setBounds(4, 4, goodsContainer.getWidth() - 8,
                goodsContainer.getHeight() - 8);
        scrollpanel.setDirection((byte) 1);
        goodsContainer.addChild(scrollpanel);
        Vector vector = GuildData.getInstance().getMyGuild()
                .getGoodsList().getGoods();
        Container container = new Container();
        int i;
        // Rows are the entry count divided by three, rounded up. For example, 7 entries make 3
        // rows and a container 3 * (goodsBg height + 5) tall.
        if (vector.size() % 3 != 0) {
            i = vector.size() / 3 + 1;
        } else {
            i = vector.size() / 3;
        }
        container.setBounds(0, 0, scrollpanel.getWidth(), i
                * (goodsBg.getHeight() + 5));
        scrollpanel.addChild(container);
        // New flags, all false, one per entry, so a cell's index always maps to exactly one flag.
        selected = new boolean[vector.size()];
        // The starting x centres three cells separated by two 5-pixel gaps.
        int j = (container.getWidth() - goodsBg.getWidth() * 3 - 10) / 2;
        int k = 5;
        for (int l = 0; l < vector.size(); l++) {
            ActionButton actionbutton = new ActionButton();
            actionbutton.setBounds(j, k, goodsBg.getWidth(),
                    goodsBg.getHeight());
            // The entry rides on the button as user data, where both the cell painter and the
            // click handler read it back.
            actionbutton.setUserData(vector.get(l));
            actionbutton.setButtonPainter(new GoodsCellRenderer(this, l));
            actionbutton.setHandler(new GoodsCellClickHandler(this, l));
            container.addChild(actionbutton);
            j += actionbutton.getWidth() + 5;
            // three cells per row
            if ((l + 1) % 3 == 0) {
                j = (container.getWidth() - goodsBg.getWidth() * 3 - 10) / 2;
                k += actionbutton.getHeight() + 5;
            }
        }
    }

    private Container goodsContainer;
    private ActionButton refreshButton;
    /**
     * Written by GoodsCellClickHandler and read by GoodsCellRenderer; null until refreshGoods
     * first runs.
     */
    boolean selected[];
    Texture realMoneyIcon;
    Texture goodsBg;
    Texture goodsCheckedBg;
    Texture saleAllIcon;
    Texture contributionBg;
    /**
     * Start of the current one-second countdown tick, set and cleared by RefreshButtonRenderer.
     */
    Date lastRefreshTime;
    private Panel2Renderer listRenderer;

}
