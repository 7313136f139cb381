/*
 * A singleton modal window for the hunting feature. getInstance builds it lazily. onInit loads its
 * images, sizes the 1260x700 window, shows a loading overlay and sends packet 12385. buildLayout
 * needs those images and replaces the content with two children of an ItemPicker, which the back
 * buttons select by index. The item slots, store grid, hero list, ring and pool grid are all built
 * from HuntManager data by the refresh methods. The renderer and listener classes hold this panel
 * and read its images and selection fields, so the images must stay loaded until cancel releases
 * them.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.battle.state.GameManager;
import com.ralbero.ui.panel.ForwardingRenderer;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.GridView;
import com.ralbero.ui.ItemPicker;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.ScrollPanel;

import java.util.Vector;

public final class LifeHuntingPanel extends AnimatedScreen {

    /**
     * Null until getInstance runs, and set back to null by cancel. isOpen reports
     * exactly this state.
     */
    private static LifeHuntingPanel singleton;
    private Texture introImage = null; // 图片
    /**
     * The image fields are loaded in onInit and released in cancel. The package-private ones are
     * read directly by the painter classes.
     */
    Texture huntingBgImage = null;

    private Texture arrowImage = null;
    Texture equipBgImage = null;
    Texture frameImage = null;
    Texture ringImage = null;
    Texture hunterDirectionBgImage = null;
    Texture lockerImage = null;

    Texture battleValueIcon = null;
    Texture moneyIcon = null;
    private Texture oneKeyHuntImage = null; // 一键猎命
    private HoverGlowPanel oneKeyHuntButton = null; // 一键猎命图标
    private Texture oneKeyPickImage = null; // 一键拾取
    private Texture oneKeySwallowImage = null; // 一键吞噬
    private Texture ingotHuntImage = null; // 元宝猎命

    Texture petButtonBgImage = null;
    Texture petButtonFocusBgImage = null;
    Texture spiritFrameImage = null;

    /**
     * Holds the intro text set in onInit; cancel releases it and sets the field to null.
     */
    Cursor infoText = DefaultPlatform.getDefault().createText("");

    /**
     * buildLayout creates a new one each call. Its first child is the top panel and its second the
     * hunter view, selected by index 0 and 1 by the back-button listeners.
     */
    ItemPicker rootLayer;
    private Container topPanel = new Container();
    private Container bottomPanel = new Container();
    private Container petPanel = new Container();

    /**
     * Holds the central icon container and one button per slot of the selected hero. refreshRing
     * clears and refills it, and buildLayout gives it its size.
     */
    Container ringPanel = new Container();
    /**
     * Together with selectedHeroId, this picks the SlotTable that refreshRing draws.
     * HeroSelectListener changes both.
     */
    byte huntType = LifeHuntingPanel.HUNT_TYPE_BEAST;

    /**
     * Read when the instance is built, so GameManager must already have PlayerStats with a player the
     * first time getInstance is called.
     */
    long selectedHeroId = GameManager.getInstance().getPlayerStats().getPlayer().getUnitId();

    /**
     * Refilled by refreshItemGrid with one button per store slot, ten to a row.
     */
    Container itemGridPanel = new Container();

    /**
     * Changed through setOperating, which also disables the one-key hunt button. While it is true,
     * OneKeyHuntListener shows a notice instead of sending a request.
     */
    boolean operating = false; // 是否正在猎命中

    /**
     * HeroSelectListener maps unit type 1 to this value and type 4 to HUNT_TYPE_PET.
     */
    static final byte HUNT_TYPE_BEAST = 1;

    static final byte HUNT_TYPE_PET = 2;

    /**
     * Null until buildLayout runs, which is why setIngotButtonEnabled checks it.
     */
    private HoverGlowPanel ingotHuntButton = null; // 元宝猎命图标

    private ForwardingRenderer slotListPanel = new ForwardingRenderer();

    // 获取单例
    public static LifeHuntingPanel getInstance() {
        // After cancel clears the singleton, the next call builds a new instance, and the field
        // initializers read the player's unit id again.
        if (singleton == null) {
            singleton = new LifeHuntingPanel();
        }
        return singleton;
    }

    private LifeHuntingPanel() {
    }

    // 请求猎命
    public static void requestHunt(boolean isAutoHunt) {
        // Sends packet 12388 only when HuntManager has no ready item. When an active item exists,
        // it is marked hovered before the request goes out.
        if (HuntManager.getInstance().findReadyItem() == null) {
            HunterHeadIcon hunter = HuntManager.getInstance().findActiveItem();
            if (hunter != null) {
                hunter.setHovered(true);
            }
            Packet p = Packet.create(12388);
            // The body is one byte: 1 for an automatic hunt and 0 for a single one.
            p.getBody().writeByte(isAutoHunt ? 1 : 0);
            p.send();
        }
    }

    /**
     * True only between getInstance and cancel.
     */
    public static boolean isOpen() {
        if (singleton != null) {
            return true;
        } else {
            return false;
        }
    }

    //判断有没有已装备的猎魂
    private static boolean hasEquippedHunter() {
        // Scans the pool slots in order and stops at the first slot with a non-null target; an
        // empty pool gives false.
        Vector slots = HuntManager.getInstance().getPool().getSlots();
        boolean flag = false;
        for (int i = 0; i < slots.size(); i++) {
            if (((HuntTarget) slots.get(i)).getTarget() != null) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    // 初始化窗口
    @Override
    public final void onInit() {
        // 猎命相关图片
        this.frameImage = DefaultPlatform.getDefault().loadImage("/images/ui/lifeHunting/kuan1.png");
        // Every image loaded here is released in cancel, so a new image field needs a matching
        // release there.
        this.equipBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/lifeHunting/equipBg.png");
        this.ringImage = DefaultPlatform.getDefault().loadImage("/images/ui/lifeHunting/kuan_liang.png");
        this.arrowImage = DefaultPlatform.getDefault().loadImage("/images/ui/lifeHunting/jiantou.png");
        this.introImage = DefaultPlatform.getDefault().loadImage("/images/ui/lifeHunting/mingpojieshao.png");
        this.huntingBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/lifeHunting/huntingbg.png");
        this.lockerImage = DefaultPlatform.getDefault().loadImage("/images/ui/lifeHunting/locker.png");
        this.oneKeyHuntImage = DefaultPlatform.getDefault().loadImage("/images/ui/lifeHunting/yijianlieming.png");
        this.oneKeyPickImage = DefaultPlatform.getDefault().loadImage("/images/ui/lifeHunting/yijianshiqu.png");
        this.oneKeySwallowImage = DefaultPlatform.getDefault().loadImage("/images/ui/lifeHunting/yijiantunshi.png");
        this.ingotHuntImage = DefaultPlatform.getDefault().loadImage("/images/ui/lifeHunting/yuanbaolieming.png");
        this.spiritFrameImage = DefaultPlatform.getDefault().loadImage("/images/ui/lifeHunting/yuanshukuan.png");
        this.petButtonBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/lifeHunting/button_pet_bg.png");
        this.petButtonFocusBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/lifeHunting/button_pet_foucs_bg.png");
        this.hunterDirectionBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/lifeHunting/hunter_direc_bg.png");

        // 钱和战斗力的图片
        this.moneyIcon = DefaultPlatform.getDefault().loadImage("/images/fw/game_money_icon.png");
        this.battleValueIcon = DefaultPlatform.getDefault().loadImage("/images/fw/battlevalue.png");
        // 文本
        infoText.setText("选择一位神仙进行猎命 " + "您将有概率一次开启更高级别的神仙 <br>" + "神仙级别越高获得高级命魄的概率越大");
        // 设置标题
        super.setTitle("猎命");
        // 设置位置
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1260) / 2,
                (DefaultPlatform.getDefault().getScreenHeight() - 700) / 2, 1260, 700);
        // The bounds set just before center the 1260x700 window: on a 1920x1080 screen it sits at
        // x=330, y=190.
        super.setWindowId(3008);
        // 模态框
        super.setModal();
        // 加载动画
        LoadingOverlay loadingLayer = new LoadingOverlay();
        // The overlay covers the whole content area. buildLayout resets the content area before
        // adding its own layer, which removes it.
        loadingLayer.setBounds(0, 0, super.getContentArea().getWidth(), super
                .getContentArea().getHeight());
        super.getContentArea().addChild(loadingLayer);
        // 报文
        Packet.create(12385).send();
    }

    /**
     * The singleton is cleared first, so isOpen is false from here on. Each field is
     * dereferenced unconditionally, so a second call or a call without onInit throws
     * NullPointerException.
     */
    @Override
    public final void cancel() {
        singleton = null;

        frameImage.release();
        frameImage = null;

        lockerImage.release();
        lockerImage = null;

        equipBgImage.release();
        equipBgImage = null;

        ringImage.release();
        ringImage = null;

        arrowImage.release();
        arrowImage = null;

        introImage.release();
        introImage = null;

        huntingBgImage.release();
        huntingBgImage = null;

        oneKeyHuntImage.release();
        oneKeyHuntImage = null;

        oneKeyPickImage.release();
        oneKeyPickImage = null;

        oneKeySwallowImage.release();
        oneKeySwallowImage = null;

        infoText.release();
        infoText = null;

        moneyIcon.release();
        moneyIcon = null;

        battleValueIcon.release();
        battleValueIcon = null;

        ingotHuntImage.release();
        ingotHuntImage = null;

        petButtonBgImage.release();
        petButtonBgImage = null;
        petButtonFocusBgImage.release();
        petButtonFocusBgImage = null;

        spiritFrameImage.release();
        spiritFrameImage = null;

        hunterDirectionBgImage.release();
        hunterDirectionBgImage = null;

        // Only this reference is dropped; the containers and buttons built by buildLayout are left
        // as they are.
        slotListPanel = null;

        // HuntManager and LifeSoulRenderer are shared singletons; they are reset last, after every
        // image here has been released.
        HuntManager.getInstance().reset();
        LifeSoulRenderer.getInstance().release();
    }

    // 刷新猎命宠物列表
    private void refreshHeroList() {

        final int EM_BEAST_BUTTON_GAP = 10;

        Vector hunts = HuntManager.getInstance().getHunts();
        int heroCount = hunts.size();
        // The buttons are right-aligned: startX = panelWidth - (buttonWidth + 10) * count - 10. A
        // 600-wide panel with three 100-wide buttons gives 260, so the buttons sit at 260, 370 and
        // 480, and the last ends 20 pixels from the edge.
        int startX = petPanel.getWidth() - (petButtonBgImage.getWidth() + EM_BEAST_BUTTON_GAP) * heroCount - EM_BEAST_BUTTON_GAP;
        // Buttons are only added here, never removed, so petPanel must be reset first, as
        // buildLayout does.
        for (int i = 0; i < heroCount; i++) {
            final ActionButton button = new ActionButton();
            button.setBounds(startX, EM_BEAST_BUTTON_GAP, petButtonBgImage.getWidth(), petButtonBgImage.getHeight());
            button.setText(((SlotTable) hunts.get(i)).getUnit().getUnitName());
            // The SlotTable stored here is what HeroSlotRenderer paints and HeroSelectListener
            // reads.
            button.setUserData(hunts.get(i));
            button.setButtonPainter(new HeroSlotRenderer(this));
            button.setHandler(new HeroSelectListener(this));
            startX = startX + petButtonBgImage.getWidth() + EM_BEAST_BUTTON_GAP;
            petPanel.addChild(button);
        }
    }

    /**
     * oneKeyHuntButton is created in buildLayout, so this needs buildLayout to have run.
     */
    public final void setOperating(boolean operating) {
        this.operating = operating;
        oneKeyHuntButton.setDisabled(operating);
    }

    // ============ buildLayout ============

    public final void buildLayout() {
        // Clears the content area, including the loading overlay from onInit.
        super.getContentArea().reset();

        // 内容区域总宽度
        int x = 0;
        int y = 0;
        int width = super.getContentArea().getWidth();
        rootLayer = new ItemPicker();
        rootLayer.setBounds(x, y, super.getContentArea().getWidth(), super
                .getContentArea().getHeight());
        // 设置内容
        super.getContentArea().addChild(rootLayer);

        // 各个页的渲染层
        topPanel.setForceRedraw(true);
        // topPanel takes the size of the hunting background image and is centered horizontally in
        // the root layer.
        topPanel.setBounds((rootLayer.getWidth() - huntingBgImage.getWidth()) / 2, y, huntingBgImage.getWidth(), huntingBgImage.getHeight());
        topPanel.setBackground(new HeaderPainter(this));
        rootLayer.addChild(topPanel);
        // topPanel is a field kept across calls, so reset drops the children from an earlier
        // buildLayout before new ones are added.
        topPanel.reset();

        Container topPanelChildContainer = new Container();
        topPanelChildContainer.setBounds(x, y, topPanel.getWidth(), 370);
        topPanel.addChild(topPanelChildContainer);

        // 摆放战魂格子
        final int EM_SPIRIT_DIS = 10;
        // 一行10格，左右留出空间
        int spiritX = (topPanelChildContainer.getWidth() - (spiritFrameImage.getWidth() + EM_SPIRIT_DIS) * 10 - EM_SPIRIT_DIS) / 2;
        // spiritX centers ten cells with 10-pixel gaps: a 1000-wide container and 80-wide frames
        // give (1000 - 900 - 10) / 2 = 45.
        int spiritY = 20;
        // The width holds ten cells with gaps. The height holds two rows plus 30 pixels, matching
        // the 30-pixel top offset that refreshItemGrid adds.
        itemGridPanel.setBounds(spiritX, spiritY, (spiritFrameImage.getWidth() + EM_SPIRIT_DIS) * 10, (spiritFrameImage.getHeight() + 12) * 2 + 30);
        topPanelChildContainer.addChild(itemGridPanel);
        refreshItemGrid();

        // 猎命相关按钮
        final int EM_OP_GAP = 10; // 操作按钮间距
        final int EM_HUNT_WIDTH = 320; // 猎命操作区宽度
        // The button row is placed below the grid from the frame width: 80-wide frames give 85 * 3
        // + 60 = 315.
        y = (spiritFrameImage.getWidth() + 5) * 3 + 20 + 20 + 20;
        // x starts at the left of a 320-wide centered strip, shifted right by half the one-key
        // hunt image width.
        x = (topPanelChildContainer.getWidth() - EM_HUNT_WIDTH) / 2 + (oneKeyHuntImage.getWidth()) / 2;
        oneKeyHuntButton = new HoverGlowPanel();
        oneKeyHuntButton.setBounds(x, y, oneKeyHuntImage.getWidth(), oneKeyHuntImage.getHeight());
        oneKeyHuntButton.setText("一键猎命");
        oneKeyHuntButton.setHandler(new OneKeyHuntListener(this));
        topPanelChildContainer.addChild(oneKeyHuntButton);
        oneKeyHuntButton.setImage(oneKeyHuntImage);

        // Each following button starts 10 pixels after the right edge of the previous one.
        x += (oneKeyHuntButton.getWidth() + EM_OP_GAP);
        HoverGlowPanel oneKeyPickButton = new HoverGlowPanel();
        oneKeyPickButton.setBounds(x, y, oneKeyPickImage.getWidth(), oneKeyPickImage.getHeight());
        oneKeyPickButton.setText("一键拾取");
        oneKeyPickButton.setHandler(new OneKeyPickListener(this));
        topPanelChildContainer.addChild(oneKeyPickButton);
        oneKeyPickButton.setImage(oneKeyPickImage);

        x += (oneKeyPickButton.getWidth() + EM_OP_GAP);
        HoverGlowPanel oneKeySwallowButton = new HoverGlowPanel();
        oneKeySwallowButton.setBounds(x, y, oneKeySwallowImage.getWidth(), oneKeySwallowImage.getHeight());
        oneKeySwallowButton.setText("一键吞噬");
        oneKeySwallowButton.setHandler(new OneKeySwallowListener(this));
        topPanelChildContainer.addChild(oneKeySwallowButton);
        oneKeySwallowButton.setImage(oneKeySwallowImage);

        // 顶部返回按钮
        HoverGlowPanel topBackButton = new HoverGlowPanel();
        // The top back button is centered in a 100-wide strip at the right edge of topPanel.
        // Vertically it is centered in the space below the 370-high child container.
        topBackButton.setText("返回猎命界面");
        topBackButton.setBounds(topPanel.getWidth() - 100 + (100 - arrowImage.getWidth()) / 2, topPanelChildContainer.getHeight() + (topPanel.getHeight()
                - topPanelChildContainer.getHeight() - arrowImage.getHeight()) / 2, arrowImage.getWidth(), arrowImage.getHeight());
        topBackButton.setHandler(new ToHuntScreenListener(this));
        topPanel.addChild(topBackButton);
        topBackButton.setImage(arrowImage);

        // 初始化底部战魂列表
        Container slotListContainer = new Container();
        // The slot list is inset 95 pixels on both sides and fills topPanel below the child
        // container.
        final int EM_TOP_LIST_MARGIN = 95;
        slotListContainer.setBounds(EM_TOP_LIST_MARGIN, topPanelChildContainer
                .getHeight(), topPanel.getWidth() - EM_TOP_LIST_MARGIN * 2, topPanel
                .getHeight()
                - topPanelChildContainer.getHeight());
        slotListContainer.setBackground(slotListPanel);
        topPanel.addChild(slotListContainer);

        // 根据显示列数加载战魂图标和名称
        int slotCount = 5;
        final int EM_SLOT_WIDTH = 142;
        final int EM_ITEM_GAP = 50;

        // 初始化战魂列表（5个），按960宽度居中
        int slotStartX = (slotListContainer.getWidth() - 960) / 2 + 25;
        // slotStartX centers a 960-wide row and adds 25. Five 142-wide slots with 50-pixel gaps
        // span 5 * 142 + 4 * 50 = 910.
        int slotX = slotStartX;
        final int EM_SLOT_HEADICON_Y = 10;
        for (int i = 0; i < slotCount; i++) {
            HoverGlowPanel slotButton = new HoverGlowPanel();
            slotButton.setBounds(slotX, EM_SLOT_HEADICON_Y, EM_SLOT_WIDTH, 147);
            // ItemSlotRenderer parses this text back with Integer.valueOf, so it must stay a plain
            // number.
            slotButton.setText("" + i);// 文字作为格子序号
            slotButton.resetGlow();
            // getItems must hold at least five entries, or the Vector get call throws for a
            // missing index.
            slotButton.setUserData(HuntManager.getInstance().getItems().get(i));
            slotButton.setButtonPainter(new ItemSlotRenderer(this));
            slotButton.setHandler(new SlotSelectListener(this));
            slotListContainer.addChild(slotButton);
            slotX += EM_SLOT_WIDTH + EM_ITEM_GAP;
        }

        // 元宝猎命按钮，位于最后一个格子下方
        slotX = slotStartX + (EM_SLOT_WIDTH + EM_ITEM_GAP) * 4
                + (EM_SLOT_WIDTH - ingotHuntImage.getWidth()) / 2;
        // The ingot button is centered under the fifth slot, at slotStartX + 192 * 4 + (142 -
        // imageWidth) / 2, and 160 pixels down.
        ingotHuntButton = new HoverGlowPanel();
        ingotHuntButton.setBounds(slotX, 160, ingotHuntImage.getWidth(), ingotHuntImage.getHeight());
        ingotHuntButton.setText("元宝猎命");
        ingotHuntButton.setHandler(new IngotHuntListener(this));
        slotListContainer.addChild(ingotHuntButton);
        ingotHuntButton.setImage(ingotHuntImage);

        // 绘制名魂名称背景
        Container nameLabelContainer = new Container(); // 名魂名称背景
        final int EM_SOUL_NAME_WIDTH = 640;
        final int EM_SOUL_NAME_HEIGHT = 70;
        x = 35;
        y = 175;
        nameLabelContainer.setBounds(x, y, EM_SOUL_NAME_WIDTH, EM_SOUL_NAME_HEIGHT);
        // The 640x70 name background sits at (35, 175) inside the slot list and is painted by
        // NameLabelPainter.
        nameLabelContainer.setBackground(new NameLabelPainter(this));
        slotListContainer.addChild(nameLabelContainer);
        // 底部猎命预览相关各个页的渲染层
        Container hunterViewContainer = new Container();
        // The hunter view covers the whole root layer and is its second child.
        hunterViewContainer.setBounds(0, 0, rootLayer.getWidth(), rootLayer.getHeight());
        rootLayer.addChild(hunterViewContainer);
        // 宠物猎命等的背景
        x = 0;
        y = 0;
        petPanel.setBounds(x, y, equipBgImage.getWidth(), equipBgImage.getHeight());
        petPanel.setBackground(new FooterPainter(this));
        hunterViewContainer.addChild(petPanel);
        // The reset runs before refreshHeroList, so hero buttons from an earlier call do not pile
        // up.
        petPanel.reset();

        // 刷新猎命宠物列表
        refreshHeroList();

        // 戒指背景
        final int EM_RING_WIDTH = 520;
        // The 520x510 ring area is centered horizontally in petPanel and starts just below the
        // hero buttons, whose height is the button background height.
        x = (petPanel.getWidth() - EM_RING_WIDTH) / 2;
        y = petButtonBgImage.getHeight();
        ringPanel.setBounds(x, y, EM_RING_WIDTH, 510);
        petPanel.addChild(ringPanel);
        // 戒指
        refreshRing();

        // 底部返回按钮
        HoverGlowPanel bottomBackButton = new HoverGlowPanel();
        bottomBackButton.setText("返回猎命界面");
        // The bottom back button sits at the left edge. Its y is (petHeight - arrowHeight -
        // ringHeight) / 2.
        bottomBackButton.setBounds(0, (petPanel.getHeight() - arrowImage.getHeight() - ringImage.getHeight()) / 2, arrowImage.getWidth(), arrowImage.getHeight());
        bottomBackButton.setHandler(new ToMainScreenListener(this));
        petPanel.addChild(bottomBackButton);
        bottomBackButton.setImage(arrowImage);

        // 各个页的渲染层
        x = petPanel.getWidth() + 10 + 0;
        y = 0 + 0;
        // The right-hand column takes the space to the right of petPanel, after a 10-pixel gap.
        width = hunterViewContainer.getWidth() - petPanel.getWidth() - 10;

        LabelItem countLabel = new LabelItem();
        countLabel.setBounds(x, y, 200, 30);
        countLabel.setText("");
        // 设置内容
        hunterViewContainer.addChild(countLabel);

        y = y + countLabel.getHeight();
        // bottomPanel starts below the 30-high count label and takes the rest of the height.
        bottomPanel.setBounds(x, y, width, hunterViewContainer.getHeight() - countLabel.getHeight());
        bottomPanel.setForceRedraw(true);
        hunterViewContainer.addChild(bottomPanel);

        refreshBottomButtons();

    }

    // 切换到底部子页时重新初始化内容
    public final void refreshBottomButtons() {
        // bottomPanel is a reused field, so reset clears the previous grid and buttons before they
        // are built again.
        bottomPanel.reset();
        ScrollPanel scrollPanel = new ScrollPanel();

        scrollPanel.setBounds(10, 10, bottomPanel.getWidth() - 20, 480);
        scrollPanel.setDirection((byte) 1);
        bottomPanel.addChild(scrollPanel);
        // Rows are the slot count divided by 5 in integer division, so 23 slots give 4.
        GridView gridView = new GridView(HuntManager.getInstance().getPool().getSlots().size() / 5,
                5);
        gridView.setBounds(0, 0, scrollPanel.getWidth(), scrollPanel.getHeight());
        gridView.setCellListener(new BeastEquipMenuHandler(this, gridView));
        gridView.setGridPainter(new BeastItemPainter(this));
        gridView.setItems(HuntManager.getInstance().getPool().getSlots(), new IconPainter(this));

        scrollPanel.addChild(gridView);
        // 底部按钮

        final int EM_BOTTOMBUTTON_WIDTH = 480;
        final int EM_BOTTOMBUTTON_HEIGHT = 65;
        final int EM_BOTTOMBUTTON_DIS = 10;
        final int EM_BOTTOMBUTTON_TOPGAP = 10;
        // x centers a 480-wide strip. The three 150-wide buttons with two 10-pixel gaps fill 470
        // of it.
        int x = (bottomPanel.getWidth() - EM_BOTTOMBUTTON_WIDTH) / 2;
        int y = scrollPanel.getHeight() + EM_BOTTOMBUTTON_TOPGAP;

        ActionButton swallowButton = new ActionButton();
        final int EM_SWALLOWBUTTON_WIDTH = 150;
        swallowButton.setBounds(x, y, EM_SWALLOWBUTTON_WIDTH, EM_BOTTOMBUTTON_HEIGHT);
        swallowButton.setText("一键吞噬");
        // The disabled state is the negation of hasEquippedHunter(). Each button rescans the pool.
        swallowButton.setDisabled(!hasEquippedHunter());
        swallowButton.setHandler(new SwallowAllHandler(this));
        bottomPanel.addChild(swallowButton);

        final int EM_LOCKBUTTON_WIDTH = 150;
        x = x + swallowButton.getWidth() + EM_BOTTOMBUTTON_DIS;
        ActionButton lockerButton = new ActionButton();
        lockerButton.setBounds(x, y, EM_LOCKBUTTON_WIDTH, EM_BOTTOMBUTTON_HEIGHT);
        lockerButton.setText("锁定");
        lockerButton.setDisabled(!hasEquippedHunter());
        lockerButton.setHandler(new LockButtonListener(this));
        bottomPanel.addChild(lockerButton);

        final int EM_SELLBUTTON_WIDTH = 150;
        x = x + lockerButton.getWidth() + EM_BOTTOMBUTTON_DIS;
        ActionButton sellButton = new ActionButton();
        sellButton.setBounds(x, y, EM_SELLBUTTON_WIDTH, EM_BOTTOMBUTTON_HEIGHT);
        sellButton.setText("卖出");
        sellButton.setDisabled(!hasEquippedHunter() ? true : false);
        sellButton.setHandler(new SellButtonListener(this));
        bottomPanel.addChild(sellButton);

    }

    /**
     * The argument goes straight to setDisabled, so true disables the button and false enables it.
     * Calls made before buildLayout do nothing.
     */
    public final void setIngotButtonEnabled(boolean enabled) {
        if (ingotHuntButton != null) {
            ingotHuntButton.setDisabled(enabled);
        }
    }

    // 下方主页中间戒指
    public final void refreshRing() {
        // Clears the previous ring so that switching heroes does not leave old buttons behind.
        ringPanel.reset();
        int centerX = ringPanel.getWidth() / 2;
        int centerY = ringPanel.getHeight() / 2;
        // The radius is half the panel height minus half the frame height, so frames centered on
        // the circle stay inside the panel vertically.
        int radius = ringPanel.getHeight() / 2 - ringImage.getHeight() / 2;
        SlotTable hunt;
        hunt = HuntManager.getInstance().findHunt(selectedHeroId, huntType);
        // angleGap is 360 / slot count, so six slots are 60 degrees apart. A count of zero throws
        // ArithmeticException.
        int angleGap = 360 / hunt.size();
        int slotContainerHeight = 2 * radius - ringImage.getHeight() / 2;
        int slotContainerWidth = 2 * radius - ringImage.getWidth() * 2;
        Container slotContainer = new Container();
        // HuntHeroIconRenderer reads this SlotTable to choose the center icon.
        slotContainer.setUserData(hunt);
        slotContainer.setBounds(centerX - slotContainerWidth / 2, centerY - slotContainerHeight / 2, slotContainerWidth,
                slotContainerHeight);
        slotContainer.setBackground(new HuntHeroIconRenderer(this));
        ringPanel.addChild(slotContainer);
        for (int angle = 0; angle < 360; angle += angleGap) {
            // Screen y grows downward, so the sine is subtracted. At angle 90 with radius 200 and
            // center (260, 255), the slot lands at (260, 55), straight above the center.
            int itemY = centerY - (int) (Math.sin(Math.toRadians(angle)) * radius);
            int itemX = (int) (Math.cos(Math.toRadians(angle)) * radius) + centerX;
            ActionButton button = new ActionButton();
            // The Short is angle / angleGap: 0 at the right, counting counterclockwise.
            // HeroPortraitRenderer casts the data back to this pair.
            button.setUserData(
                    new Object[]{hunt, Short.valueOf((short) (angle / angleGap))});
            // Each frame is centered on its point on the circle.
            button.setBounds(itemX - ringImage.getWidth() / 2, itemY - ringImage.getHeight() / 2,
                    ringImage.getWidth(), ringImage.getHeight());
            button.setButtonPainter(new HeroPortraitRenderer(this));
            button.setHandler(new BeastCellMenuHandler(this));
            ringPanel.addChild(button);
        }

    }

    //刷新猎魂列表
    public final void refreshItemGrid() {
        itemGridPanel.reset();
        int row = 0;
        int column = 0;
        int width = spiritFrameImage.getWidth();
        int gapBen = 10;
        Vector beasts = HuntManager.getInstance().getStore().getSlots();
        int count = beasts.size();
        for (int idx = 0; idx < count; ++idx) {
            // row advances each time the column wraps back to 0 after the first cell, so index 10
            // starts row 1.
            column = idx % 10;
            if (column == 0 && idx != 0) {
                row++;
            }
            ActionButton button = new ActionButton();
            // Cells are squares sized by the frame width, and the whole grid is shifted down 30
            // pixels. Index 13 with 80-wide frames lands at (3 * 90, 90 + 30) = (270, 120).
            button.setBounds(column * (width + gapBen), row * (width + gapBen) + 30, width, width);
            button.setText("");
            button.setUserData(beasts.get(idx));
            button.setButtonPainter(new BeastCellPainter(this));
            button.setHandler(new GroundPickMenuHandler(this));
            itemGridPanel.addChild(button);
        }
    }
}
