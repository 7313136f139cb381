/*
 * Builds and runs the modal trial window. onInit loads every texture, covers the content area with
 * a loading overlay and sends a request; buildStageList then lays out a paged storey list on the
 * left and calls buildDetailPanel for the stage details and buttons on the right. Both read
 * chapters from EmpowermentManager, and updateCurrentStage chooses the stage shown, which the
 * painters and listeners read back through package fields. showRewardWindow refills the side panel
 * with a reward log and buttons. cancel releases the textures, the info text and the manager data,
 * and drops the single instance.
 */
package com.ralbero.b.a.a.a.b.challenge;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.game.ui.GameResources;
import com.ralbero.ui.panel.PanelFrame;
import com.ralbero.ui.panel.PanelBg0107Renderer;
import com.ralbero.battle.state.GameManager;
import com.ralbero.b.a.a.a.b.challenge.ui.ChallengeScreen;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.PagedScroller;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.TextField;

import java.util.Date;
import java.util.Vector;

/**
 * Single screen instance: getInstance creates it on first use and cancel clears it, so the
 * next call after closing builds a fresh screen that must go through onInit again.
 */
public final class EmpowermentTrialScreen extends AnimatedScreen {
	Texture frame102;
    Texture frame101;
    Texture frame103;
    Texture frame106;
    Texture frame105;
    Texture frame104;
	Texture headIcon = null;
	Texture processBar = null;
	Texture processBorder = null;
	Texture rewardBorder = null;
	Texture storeyClose = null;
	Texture storeyAgain = null;
	Texture storeyPass = null;
	Texture storeyPassingOne = null;
	Texture storeyPassingTwo = null;
	Texture storeyNoStart = null;
	private Texture textBar = null;
	Texture textBorder = null;
    Cursor  titleText = null;
	private Texture  addButton = null;
	private Texture  countBorder = null;
	private Texture  hintLowLevel = null;
    Texture inStatus = null;
	/**
	 * True when updateCurrentStage found a layer in state 2 or 3; the detail panel and
	 * RewardInfoPainter choose between the reward text and the unlock requirement by it.
	 */
	boolean unlocked = true;
	private boolean pendingInit = false;
	int scrollIndex = 0;
	
	private static EmpowermentTrialScreen instance = null;
	
	private EmpowermentTrialScreen(){}
	
	/**
	 * Reports whether a screen exists without creating one, unlike getInstance.
	 */
	public static boolean isOpen(){
		if(EmpowermentTrialScreen.instance!=null){
			return true;
		}
		return false;
	}
	
	public static EmpowermentTrialScreen getInstance(){
		
		// The private constructor leaves this method as the way other classes obtain a screen.
		if(EmpowermentTrialScreen.instance==null){
			
			EmpowermentTrialScreen.instance = new EmpowermentTrialScreen();
			
		}
		
		return EmpowermentTrialScreen.instance;
		
	}
	
	/**
	 * Holds one page per chapter, added in reverse chapter order by buildStageList.
	 */
	PagedScroller scrollPanel = new PagedScroller();
	
	/**
	 * Start of the current interval for clickIntervalElapsed; null means no interval is running.
	 */
	Date lastClickTime = null;
	
	/**
	 * Set by openStage: true when it closed a challenge popup that showed a different stage from
	 * the one clicked.
	 */
	private boolean levelChanged = false;
	
	/**
	 * Holds the button row below the reward log; showConfirmDialog replaces its contents.
	 */
	private Container container = new Container();
	
	int scrollOffset = 0;
	
	
	float progress = 0.0f;
	/**
	 * Stage shown in the detail panel, chosen by updateCurrentStage; it becomes null when there
	 * are no chapters.
	 */
	LayerReward stage = null;
	private PanelBg0107Renderer background = new PanelBg0107Renderer();
	PanelFrame background20 = new PanelFrame();
	/**
	 * Set when autoClaim sends its request, cleared by showRewardWindow, and read through
	 * isRewardClaimed.
	 */
	boolean reset = false;
    boolean autoBattle = false;
    private Container sidePanel = new Container();
    /**
     * Gate for autoClaim's request; disableReset clears it and ResetButtonListener sets it again.
     */
    boolean canReset = true;
    /**
     * Start of autoClaim's wait; null makes the next autoClaim call start a new wait.
     */
    private Date lastTickTime = null;
    
    /**
     * Set back to 0 each time buildStageList rebuilds the list.
     */
    int selectedIndex = 0;
    
    /**
     * Holds the unlock requirement that RewardInfoPainter shows when the stage is locked; released
     * in cancel.
     */
    Cursor infoText = DefaultPlatform.getDefault().createText("");
    Texture bg;
    
	
    /**
     * Sends the request only once the wait has run out, the panel at selectedIndex is selected and
     * canReset holds. The wait is the manager's state in milliseconds, or 1000 when that is zero
     * or negative; for example, state 500 gives half a second.
     */
    private void autoClaim(final int selectedIndex){
        final int currentLevel = EmpowermentManager.getInstance().getState();
        int speed = currentLevel>0?currentLevel:1000;
        Date date = new Date();
        // The first call only starts the wait, so the request is never sent on that same call.
        if(this.lastTickTime==null) this.lastTickTime = date;
        if(date.getTime()-this.lastTickTime.getTime()>=speed){
        	boolean selected = ((LevelPanel) EmpowermentManager.getInstance().getScreens().get(selectedIndex)).isSelected();
            if(selected && this.canReset){
            	((LevelPanel) EmpowermentManager.getInstance().getScreens().get(selectedIndex)).setSelected(false);
            	Packet.create(12598).send();
                this.reset = true;
            }
        }
    }

    // Lets the screen's listeners trigger the automatic claim.
    static void runAutoClaim(EmpowermentTrialScreen screen, int index) {
        screen.autoClaim(index);
    }
    
    /**
     * Sends packet 12597 with the flag in its trailer; the screen's autoBattle field is left
     * unchanged, and only setAutoBattleMode sets it.
     */
    public static void setAutoBattle(boolean enable){
        Packet packet = Packet.create(12597);
        packet.getTrailer().putBoolean(enable);
        packet.send();
    }

    // Returns true once 800 ms have passed since the first call of the interval, then starts a new interval.
    static boolean clickIntervalElapsed(EmpowermentTrialScreen screen) {
        if (screen.lastClickTime == null) {
            screen.lastClickTime = new Date();
        }
        boolean elapsed;
        // Example: a first call at t=0 returns false; a call at t=900 returns true and clears the
        // start, so the next call begins a new interval.
        if (new Date().getTime() - screen.lastClickTime.getTime() >= 800L) {
            screen.lastClickTime = null;
            elapsed = true;
        } else {
            elapsed = false;
        }
        return elapsed;
    }
	
	/**
	 * Returns the index of the first group that holds a layer in state 2 or 3, scanning groups and
	 * their entries in order; with no such layer, or no groups, it returns 0.
	 */
	public static int findActiveChapter() {
        Vector groups = EmpowermentManager.getInstance().getSkillGroups();
        boolean flag = false;
        int k = 0;
        for (int i = 0; i < groups.size(); i++) {
            SkillGroup group = (SkillGroup) groups.get(i);
            for (int j = 0; j < group.getEntries().size(); j++) {
                LayerReward layer = (LayerReward) group.getEntries().get(j);
                if (layer.getState()==2 || layer.getState()==3) {
                    flag = true;
                    k = i;
                    // Breaking the inner loop alone would let later groups overwrite k, hence the
                    // flag check after it.
                    break;
                }
            }

            if (flag)
                break;
        }

        return k;
    }
	
	/**
	 * Toggles the challenge popup for a clicked layer. If a popup is open, it is closed and the
	 * clicked layer and position are stored in the manager's slot state. Otherwise a popup is
	 * shown at the new position, or, for a null layer, at the stored position with the stored
	 * layer.
	 */
	public final void openStage(LayerReward layerReward, int i, int j) {
        // The popup sits 250 right and 10 below the click, and a y of 475 or more moves up 300;
        // for example, j=480 gives 490-300=190.
        int k = i + 250;
        int l = j + 10;
        if (l >= 475)
            l -= 300;
        if (ChallengeScreen.isOpen()) {

            if(layerReward == ChallengeScreen.open(0, 0, null).getStage()) 
            	this.levelChanged = false;
            else 
            	this.levelChanged = true;

            ChallengeScreen.open(0, 0, null).close();
            // The slot state keeps where and what was clicked, so a later openStage with a null
            // layer can reopen it.
            EmpowermentManager.getInstance().getSlotState().setX(k);
            EmpowermentManager.getInstance().getSlotState().setY(l);
            EmpowermentManager.getInstance().getSlotState().setItem(layerReward);

        } else {
            this.levelChanged = false;
            if(layerReward==null) {
            	ChallengeScreen.open(EmpowermentManager.getInstance().getSlotState().getX(), EmpowermentManager.getInstance().getSlotState().getY(), EmpowermentManager.getInstance().getSlotState().getItem()).show();
            } else {
                ChallengeScreen.open(k, l, layerReward).show();
            }
        }

    }
	
	/**
	 * Loads every texture before any build method runs, since buildStageList and buildDetailPanel
	 * read their sizes and cancel releases each one.
	 */
	@Override
	public final void onInit() {
		
		bg = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/empowerment_bg.png");
		storeyClose = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/empowerment_storey_close.png");
		storeyPass = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/empowerment_storey_pass.png");
		storeyAgain = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/empowerment_storey_again.png");
		storeyNoStart = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/empowerment_storey_no_start.png");
		textBar = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/empowerment_text_bar.png");
		
		storeyPassingOne = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/empowerment_storey_passingOne.png");
		storeyPassingTwo = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/empowerment_storey_passingTwo.png");
		
		frame106 = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/106.png");
		frame105 = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/105.png");
		frame104 = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/104.png");
		frame103 = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/103.png");
		frame102 = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/102.png");
		frame101 = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/101.png");
		
		processBorder = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/empowerment_process_border.png");
		inStatus = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/empowerment_in_status.png");
		processBar = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/empowerment_process.png");		
		textBorder = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/empowerment_TextBorder.png");
		rewardBorder = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/empowerment_reward_border.png");
		countBorder = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/empowerment_count_border.png");
		addButton = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/empowerment_add.png");
		titleText = DefaultPlatform.getDefault().createText("");
		hintLowLevel = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/empowerment_hint_lowLevel.png");
		// The head image is chosen by the player's class index; for example, index 2 loads
		// head_2.png.
		headIcon = DefaultPlatform.getDefault().loadTexture("/images/ui/empowerment/head_"+(int) GameManager.getInstance().getPlayerStats().getPlayer().getClassIndex()+".png");
		int width = 1150;
		int height = 700;
		
		super.setTitle("历练");
		// Centres a 1150 by 700 window; on a 1920 by 1080 screen it sits at 385, 190.
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth()-width)/2, (DefaultPlatform.getDefault().getScreenHeight()-height)/2, width, height);
		
		super.setModal();
		// The listener closes the challenge popup and the reset dialog along with this window.
		super.setListener(new CloseEventListener(this));
		
		// The overlay fills the content area until buildStageList resets that area and lays out
		// the real panels.
		LoadingOverlay loading = new LoadingOverlay();
		loading.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
		super.getContentArea().addChild(loading);
		Packet.create(12592).send();

		SoundBank.getInstance().play(1003);
		
	}
	
	/**
	 * Stores the mode that ModeToggleListener branches on; it sends nothing.
	 */
	public final void setAutoBattleMode(boolean b){
		this.autoBattle = b;
	}
	
	@Override
	public final void cancel() {
        // Clearing the instance first means getInstance creates a new screen next time.
        instance = null;
        // Each texture loaded in onInit is released here, so onInit must have run before cancel.
        bg.release();
        storeyClose.release();
        storeyPass.release();
        storeyPassingOne.release();
        storeyPassingTwo.release();
        frame106.release();
        frame105.release();
        frame104.release();
        frame103.release();
        frame102.release();
        frame101.release();
        processBorder.release();
        inStatus.release();
        processBar.release();
        headIcon.release();
        textBorder.release();
        rewardBorder.release();
        countBorder.release();
        addButton.release();
        titleText.release();
        hintLowLevel.release();
        textBar.release();
        storeyNoStart.release();
        storeyAgain.release();
        
        background20 = null;
        hintLowLevel = null;
        titleText = null;
        addButton = null;
        countBorder = null;
        rewardBorder = null;
        textBorder = null;
        headIcon = null;
        processBar = null;
        inStatus = null;
        processBorder = null;
        frame101 = null;
        frame102 = null;
        frame103 = null;
        frame104 = null;
        frame105 = null;
        frame106 = null;
        storeyPassingTwo = null;
        storeyPassingOne = null;
        storeyPass = null;
        storeyClose = null;
        bg = null;

        EmpowermentManager.getInstance().release();
        this.infoText.release();
        this.infoText = null;
    }
	
	public final boolean isUnlocked(){
		return this.unlocked;
	}
	
	public final PagedScroller getScrollPanel(){
		return this.scrollPanel;
	}
	
	public final boolean isLevelChanged(){
		return this.levelChanged;
	}
	
	/**
	 * Returns the reset flag that autoClaim sets and showRewardWindow clears.
	 */
	public final boolean isRewardClaimed(){
		return reset;
	}
	
	public final LayerReward getCurrentStage(){
		return stage;
	}
	
	// 更新当前激活的章节/层数
    public final void updateCurrentStage() {
    	// 先重置unlocked为false，确保能重新检查
    	this.unlocked = false;
    	
    	// 第一次遍历：查找IN_PROGRESS状态的层 (State 2 or 3)
        Vector chapters = EmpowermentManager.getInstance().getSkillGroups();
        for (int i = 0; i < chapters.size(); i++) {
            SkillGroup chapter = (SkillGroup) chapters.get(i);
            for (int j = 0; j < chapter.getEntries().size(); j++) {
                LayerReward layer = (LayerReward) chapter.getEntries().get(j);
                if (layer.getState() == 2 || layer.getState() == 3) {
                    this.stage = layer;
                    // unlocked doubles as the found flag that ends the outer loop.
                    this.unlocked = true;
                    break;
                }
            }
            if (this.unlocked) break;
        }

        // 如果没有找到IN_PROGRESS层，寻找第一个LOCKED层
        if(this.unlocked==false) {
            Vector chapters2 = EmpowermentManager.getInstance().getSkillGroups();
            LayerReward chapter = null;
            for (int i = 0; i < chapters2.size(); i++) {
        		// Example: with chapters 0 and 1 unlocked and chapter 2 locked, stage becomes
        		// chapter 2's first entry.
        		if (!((SkillGroup) chapters2.get(i)).isUnlocked()) {
        			chapter = (LayerReward) ((SkillGroup) chapters2.get(i)).getEntries().elementAt(0);
        			break;
        		}
        	}
            // With every chapter open and none in progress, the last layer is used.
            if (chapter == null && chapters2.size() > 0) {
                chapter = (LayerReward) ((SkillGroup) chapters2.lastElement()).getEntries().lastElement();
            }
            // With no chapters, stage becomes null; unlocked stays false on this path either way.
            stage = chapter;
        }
    }

    public final boolean canResetNow() {
        return this.canReset;
    }

    public final void disableReset(){
        this.canReset = false;
    }

    /**
     * Refills the side panel with a reward log and two buttons sized from the side panel's bounds,
     * so buildStageList must have set those bounds first.
     */
    public final void showRewardWindow() {
        // Clearing lastTickTime makes the autoClaim call below only start a new wait, so nothing
        // is sent now.
        this.reset = false;
        this.lastTickTime = null;
        // Passes the last panel's index, the same panel checked again at the end of this method.
        autoClaim(EmpowermentManager.getInstance().getScreens().size()-1);

        this.sidePanel.reset();
        int ix1 = sidePanel.getWidth();
        LabelItem label1 = new LabelItem();
        // The title is centred: a 400-wide side panel puts the 140-wide label at 130.
        label1.setBounds((ix1-140)/2, 20, 140, 60);
        label1.setFont(GameResources.fontSize30);
        label1.setTextColor(0xffffff);
        label1.setText("奖励记录");
        this.sidePanel.addChild(label1);

        int i1 = label1.getHeight()+20;
        // The log area is half the side panel's height plus 50; for example, a height of 680 gives
        // 390.
        final int logHeight = this.sidePanel.getHeight()/2+50;
        Container panel3 = new Container();
        panel3.setBounds(0, i1, this.sidePanel.getWidth(), logHeight);
        panel3.setPainter(this.background);
        panel3.setForceRedraw(true);
        this.sidePanel.addChild(panel3);
        
        ScrollPanel scrollPane = new ScrollPanel();
        scrollPane.setBounds(0, 5, panel3.getWidth(), panel3.getHeight()-10);
        scrollPane.setDirection((byte)1);
        panel3.addChild(scrollPane);

        Vector leftPanels = EmpowermentManager.getInstance().getScreens();
        TextField textField = new TextField();
        // The log height is 135 per panel minus 30 per gap; for example, 4 panels give 540-90=450.
        final int logTextHeight = leftPanels.size()*135-(leftPanels.size()-1)*30;
        textField.setBounds(0, 0, scrollPane.getWidth(), logTextHeight);
        textField.disableInput();
        // The number put into the text is the panel count plus one, so 4 panels give 5.
        textField.setTextSilently("正在第"+(leftPanels.size()+1)+"层战斗中");
        
        // The renderer gets the same panel vector that was used to size the field.
        textField.setPainter(new EntryLogRenderer(this, leftPanels));
        
        scrollPane.addChild(textField);

        // The buttons start 30 pixels below the scroll area and take the rest of the side panel's
        // height.
        int j1 = i1+(scrollPane.getHeight()+30);
        this.container.setBounds(0, j1, this.sidePanel.getWidth(), this.sidePanel.getHeight()-j1);
        this.sidePanel.addChild(this.container);

        // Centres both buttons and their 10-pixel gap: a 400-wide panel gives (400-270)/2=65 for
        // the first button and 65+115=180 for the second.
        int i = (sidePanel.getWidth()-105-155-10)/2;
        ActionButton button = new ActionButton();
        button.setBounds(i, 0, 105, 65);
        button.setText("停止");
        button.setHandler(new PauseClearHandler(this));

        this.container.addChild(button);

        i += (button.getWidth()+10);
        ActionButton button2 = new ActionButton();
        button2.setBounds(i, 0, 155, 65);
        button2.setText("立即完成");
        button2.setHandler(new NoOpHandler(this));
        
        this.container.addChild(button2);
        
        // When the last panel is not selected, the two buttons are replaced by a single confirm
        // button.
        if(!(((LevelPanel) leftPanels.get(leftPanels.size()-1)).isSelected())){
            this.showConfirmDialog();
        }

    }

    /**
     * Clears the button container and centres one 145-wide button in it; for example, x is 127 in
     * a 400-wide container.
     */
    public final void showConfirmDialog() {
        this.container.reset();
        int offsetX = (container.getWidth()-145)/2;
        ActionButton button = new ActionButton();
        button.setBounds(offsetX, 0, 145, 65);
        button.setText("确认");
        
        button.setHandler(new RefreshHandler(this));
        this.container.addChild(button);
    }

    /**
     * 构建左侧章节列表
     * 从SkillGroup中读取章节数据，显示每个章节下的层数列表
     */
    public final void buildStageList() {
        // Resetting the content area also removes the loading overlay added in onInit.
        this.getContentArea().reset();
        int leftW = 700;
        int leftH = this.getContentArea().getHeight()-20;
        Container leftPanel = new Container();
        leftPanel.setBounds(0, 0, leftW, leftH);
        leftPanel.setForceRedraw(true);
        this.getContentArea().addChild(leftPanel);
        // The side panel takes the width left after the 700-wide list and a 10-pixel gap; for
        // example, a content width of 1130 gives 420.
        int w = this.getContentArea().getWidth()-leftPanel.getWidth()-10;
        int h = this.getContentArea().getHeight()-20;
        int tw2 = leftPanel.getWidth();
        this.sidePanel.setBounds(tw2+10, 0, w, h);
        this.sidePanel.setPainter(this.background20);
        this.getContentArea().addChild(this.sidePanel);       
        this.updateCurrentStage();
             
        
        Container panel = new Container();
        panel.setBounds(0, 0, leftPanel.getWidth(), leftPanel.getHeight());
        panel.setPainter(new ProgressBarRenderer(this));
        leftPanel.addChild(panel);

    	this.scrollPanel.setBounds(30, 5, 462, panel.getHeight()-10 );
		new ConfirmClickListener(this);
		panel.addChild(this.scrollPanel);
		this.scrollPanel.disablePadding();

        Vector groups = EmpowermentManager.getInstance().getSkillGroups();
        this.selectedIndex = 0;
        
        this.updateCurrentStage();
        // 从后向前遍历章节列表
        for(int j1 = groups.size()-1; j1 >= 0; --j1 ){        	
        	Container buttonList = new Container();
        	// Each page is sized for five storey rows, whatever the chapter's entry count.
        	buttonList.setBounds(0, 0, this.scrollPanel.getWidth(), 5*storeyClose.getHeight());
            int h2 = 0;
            final int ii = ((SkillGroup) groups.get(j1)).getEntries().size()-1;
            // Entries are added last first, so a chapter's final entry sits at the top of its
            // page.
            for(int i2 = ii; i2 >= 0; --i2 ){

                ActionButton button = new ActionButton();
            	button.setBounds(0, h2, buttonList.getWidth(), storeyClose.getHeight());
                // The button's user data is the layer entry itself.
                button.setUserData(((SkillGroup) groups.get(j1)).getEntries().get(i2));
                button.setRenderer(new ItemRenderer(this));
                button.setHandler(new ItemSelectListener(this));
                
                buttonList.addChild(button);
                h2+=storeyClose.getHeight();
            }
        	this.scrollPanel.addChild(buttonList);
        }
        
        // Pages are in reverse group order, e.g. with six groups active group 0 goes to page 5.
        final int activeChapterIdx = groups.size()-1-findActiveChapter();
        this.scrollPanel.scrollToPage((byte)activeChapterIdx);
        
        this.buildDetailPanel();
    }

    /**
     * 构建右侧详情面板
     * 显示当前章节和层数的详细信息
     */
    public final void buildDetailPanel() {
        // Clearing the side panel first means repeated calls do not stack old children.
        this.sidePanel.reset();

        // The stage must be refreshed before its name, notice and required level are read below.
        this.updateCurrentStage();
        if(this.unlocked==false){
        	// When locked, the level needed to open the chapter is shown.
        	this.infoText.setText("需要玩家达到"+this.stage.getRequiredLevel()+"级才能开启该章节");
        }
        int curY = 0;
        
        // The active chapter is only a fallback. The loop replaces it with the group that contains
        // stage, so the chapter description matches the stage even when stage came from the
        // locked-chapter search.
        SkillGroup entry = (SkillGroup) EmpowermentManager.getInstance().getSkillGroups().get(findActiveChapter());
        for (int g = 0; g < EmpowermentManager.getInstance().getSkillGroups().size(); g++) {
            SkillGroup group = (SkillGroup) EmpowermentManager.getInstance().getSkillGroups().get(g);
            if (group.getEntries().contains(this.stage)) { entry = group; break; }
        }

        Container infoBg = new Container();
        // Rows sit at 20, 70 and 120, so a reward border of height h ends at 120+h inside a box of
        // height h+240.
        infoBg.setBounds(4, 4, this.sidePanel.getWidth()-8,  rewardBorder.getHeight()+240 );
        infoBg.setPainter(new BackgroundPainter(this));
        this.sidePanel.addChild(infoBg);

        curY=20;
        LabelItem label1 = new LabelItem();
        label1.setBounds(20, curY, 120, 60);
        label1.setTextColor(0xcdb689);
        label1.setFont(GameResources.fontSize26);
        label1.setText("当前位置");
        infoBg.addChild(label1);

        // The text starts 25 pixels right of the 120-wide label, at x 145.
        int j1 = label1.getWidth()+5+20;
        final int textWidth = infoBg.getWidth()-j1-10;
        TextField textField = new TextField();	
        textField.setBounds(j1, curY, textWidth, 40);
        textField.disableInput();
        textField.setFont(GameResources.fontSize26);
        
        String bossName = entry.getDescription()+" "+this.stage.getNotice();
        textField.setTextSilently(bossName);
        textField.setPainter(new StageNamePainter(this));
        infoBg.addChild(textField);
        
        // The second row starts at 40+10+20=70, computed from the field height rather than from
        // curY.
        curY=textField.getHeight()+10+20;
        
        LabelItem label2 = new LabelItem();
        label2.setBounds(45, curY, 120, 60);
        label2.setTextColor(0xcdb689);
        label2.setFont(GameResources.fontSize26);
        label2.setText("BOSS");
        infoBg.addChild(label2);

        String bossName2 = this.stage.getName();
        j1 = label2.getWidth()+5+20;
        TextField textField2 = new TextField();
        textField2.setBounds(j1, curY, infoBg.getWidth()-j1-10, 40);
        textField2.disableInput();
        textField2.setTextSilently(bossName2);
        textField2.setFont(GameResources.fontSize26);
        textField2.setPainter(new BossNamePainter(this));
        
        
        infoBg.addChild(textField2);
        
        // The third row starts at 70+40+10=120.
        curY+=textField2.getHeight()+10;
        
        
        LabelItem label3 = new LabelItem();
        label3.setBounds(20, curY, 120, 60);
        label3.setTextColor(0xcdb689);
        label3.setFont(GameResources.fontSize26);
        // The heading text depends on unlocked, matching what RewardInfoPainter draws in the box
        // beside it.
        if(this.unlocked) 
            label3.setText("挑战奖励");
        else 
            label3.setText("激活条件");
        
        infoBg.addChild(label3);
        j1 = label3.getWidth()+5+20;
        TextField textField3 = new TextField();
        textField3.setBounds(j1, curY, infoBg.getWidth()-j1-10, rewardBorder.getHeight());
        textField3.disableInput();
        textField3.setTextSilently("成功通关获得：");
        textField3.setFont(GameResources.fontSize24);
        textField3.setPainter(new RewardInfoPainter(this));        
        infoBg.addChild(textField3);
        
    	
    	// Below the box come a 20-pixel bar image 25 pixels down, then the count row and the
    	// button row, each 10 pixels further.
    	curY = infoBg.getHeight()+25;
		LabelItem label4 = new LabelItem();
		label4.setBounds(0, curY, this.sidePanel.getWidth(), 20);
		label4.setImage(this.textBar);
		this.sidePanel.addChild(label4);
		
		curY+=label4.getHeight()+10;
		final int internalMargin = 15;
        // Centres two 155-wide columns with a 15-pixel gap; for example, a 420-wide panel gives
        // (420-325)/2=47.
        int tw = (this.sidePanel.getWidth()-155*2-internalMargin)/2;
		LabelItem lb4 = new LabelItem();
		lb4.setBounds(tw, curY, 155+15, 60);
		lb4.setTextColor(0xcdb689);
		lb4.setFont(GameResources.fontSize26);
		lb4.setText("剩余重置次数");
		this.sidePanel.addChild(lb4);
		
		textField = new TextField();
		// The field fills the row after the 170-wide label and a 5-pixel gap, up to 10 pixels from
		// the right edge.
		textField.setBounds(tw+lb4.getWidth()+5, curY, this.sidePanel.getWidth()-(tw+lb4.getWidth()+5)-10, 40);
		textField.disableInput();
		// This text is not drawn; ResetCountPainter draws the manager's level label instead.
		textField.setTextSilently(bossName2);
		textField.setFont(GameResources.fontSize26);
		textField.setPainter(new ResetCountPainter(this));

		this.sidePanel.addChild(textField);
		curY+=textField.getHeight()+10;
        
        // Calculate center position
        int btnX1 = (sidePanel.getWidth()-155*2-internalMargin)/2;

        ActionButton actionButton = new ActionButton();        
        actionButton.setBounds(btnX1, curY, 155, 65); // Move to left position
        actionButton.setText("挑战重置");
        
        // ModeToggleListener shows the reset dialog or sends the auto-battle request, depending on
        // autoBattle.
        actionButton.setHandler(new ModeToggleListener(this));

        this.sidePanel.addChild(actionButton);
        
        btnX1+=actionButton.getWidth()+internalMargin; // Prepare for right button
        ActionButton actionButton2 = new ActionButton();        
        actionButton2.setBounds(btnX1, curY, 155, 65);
        actionButton2.setText("自动挂机");
        
        // The handler is given this button so that it can disable it after sending its request.
        actionButton2.setHandler(new ResetButtonListener(this, actionButton2));

        this.sidePanel.addChild(actionButton2);
        
    }

    

}
