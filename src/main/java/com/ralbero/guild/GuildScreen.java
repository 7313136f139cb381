/*
 * Builds and runs the single 我的公会 window. onInit loads two background textures, sizes the window
 * and its left and right panels, covers the content with a loading overlay and sends request
 * 12676. buildMainContent fills the info column and the tabs from GuildData's current guild. The
 * helper painters and handlers reach back into the package-private textures and countdownStart.
 * cancel disposes the textures, resets GuildData and clears the instance, so the next getInstance
 * starts over.
 */
package com.ralbero.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.game.ui.GameResources;
import com.ralbero.ui.panel.Panel1Renderer;
import com.ralbero.battle.state.GameManager;
import com.ralbero.b.a.a.a.b.at.guild.ActivityPanel;
import com.ralbero.b.a.a.a.b.at.guild.ApplyReviewPanel;
import com.ralbero.b.a.a.a.b.at.guild.GuildDonatePanel;
import com.ralbero.b.a.a.a.b.at.guild.GuildEventPanel;
import com.ralbero.b.a.a.a.b.at.guild.GuildMemberPanel;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.TabbedPanel;
import com.ralbero.ui.TextField;

import java.util.Date;

/** 我的公会对话框。 */
public final class GuildScreen extends AnimatedScreen {

    /** 单件实例。 */
    private static GuildScreen instance;

    /** 头部区域。 */
    private NarrowTabRenderer headerPanel = null;

    /** 左边部分。 */
    private Container leftPanel = new Container();

    /** 右边部分。 */
    private TabbedPanel rightPanel = new TabbedPanel();

    /** 加入按钮。 */
    private ActionButton joinButton = new ActionButton();

    /** 左边板块背景。 */
    private Panel1Renderer leftLayout = new Panel1Renderer();

    /**
     * Loaded in onInit; GuildIconRenderer draws it and buildMainContent sizes joinButton from it.
     */
    Texture noticeBackground;

    /**
     * Loaded in onInit; MemberPanelRenderer stretches it over the info area.
     */
    Texture messageBackground;

    /**
     * Start of the current one-second summon tick, set and cleared only by MemberPanelRenderer:
     * null until the first active paint and null again after each tick.
     */
    Date countdownStart;

    private ActivityPanel activityTab = new ActivityPanel();

    /**
     * Added as a tab only for roles 1 and 2; removeManageTab takes it out again.
     */
    private ApplyReviewPanel manageTab = new ApplyReviewPanel();

    private GuildDonatePanel donateTab = new GuildDonatePanel();

    private GuildEventPanel logTab = new GuildEventPanel();

    private GuildMemberPanel memberTab = new GuildMemberPanel();

    /** 禁止该类外部实例化。 */
    private GuildScreen() {
    }


    /**
     * Creates the instance on first use and returns that same one until cancel clears it.
     */
    public static GuildScreen getInstance() {
        if (instance == null) {
            instance = new GuildScreen();
        }
        return instance;
    }

    /**
     * True as soon as getInstance has run, even before the window is started, and false again
     * after cancel.
     */
    public static boolean isOpen() {
        return null != instance;
    }

    @Override
    public final void onInit() {
        headerPanel = new NarrowTabRenderer(); // 头部区域LayOut
        // 背景图片
        noticeBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/tong_notice_bg.png");
        messageBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/tong_message_bg.png");

        super.setTitle("我的公会");
        super.setModal();
        // Centers a 1210 by 680 window; on a 1920 by 1080 screen the origin is ((1920-1210)/2,
        // (1080-680)/2) = (355, 200).
        super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1210) / 2,
                (DefaultPlatform.getDefault().getScreenHeight() - 680) / 2, 1210, 680);
        super.setListener(new GuildScreenListener(this));

        // The left column is 350 wide and the right panel starts at 355, leaving a 5-pixel gap;
        // both take the full content height.
        leftPanel.setBounds(0, 0, 350, super.getContentArea().getHeight());
        rightPanel.setBounds(355, 0, super.getContentArea().getWidth() - 355, super.getContentArea()
                .getHeight());
        // headerPanel is created at the start of onInit so it is set when passed here; cancel sets
        // it back to null.
        rightPanel.setTabPainter(headerPanel); // 把头部区域layout追加到右边部分的Panel里
        rightPanel.setSelectionListener(new TabSelectListener(this));

        // Member and manage tabs are laid out from the right panel's size here, while the other
        // three tabs get their bounds in buildMainContent.
        memberTab.initLayout(rightPanel.getWidth(), rightPanel.getHeight());
        manageTab.initLayout(rightPanel.getWidth(), rightPanel.getHeight());

        // The overlay spans the whole content area; buildMainContent starts by resetting that
        // area.
        final LoadingOverlay overlay = new LoadingOverlay();
        overlay.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
        super.getContentArea().addChild(overlay);

        Packet.create(12676).send();
    }

    @Override
    public final void cancel() {
        // Assumes onInit ran, since both textures are loaded there. Clearing the instance makes
        // the next getInstance build a fresh screen.
        headerPanel = null;
        noticeBackground.dispose();
        noticeBackground = null;
        messageBackground.dispose();
        messageBackground = null;
        GuildData.getInstance().reset();
        instance = null;
    }

    public final void refreshNotice() {
        final TongPage arg = GuildData.getInstance().getMyGuild();

        // Uses the same two-space prefix as buildMainContent, so a refresh does not shift the
        // text.
        joinButton.setText("  " + arg.getNotice());

    }

    public final void buildMainContent() {
        // Resets the content area, which in onInit received the loading overlay, before adding
        // both panels back.
        super.getContentArea().reset();

        leftPanel.setForceRedraw(true);
        leftPanel.setBackground(leftLayout);
        super.getContentArea().addChild(leftPanel);
        super.getContentArea().addChild(rightPanel);

        final TongPage arg = GuildData.getInstance().getMyGuild();

        leftPanel.reset();
        // 左上角信息背景
        final Container messagePanel = new Container();
        // Inset 3 pixels on each side and 4 at top and bottom; its painter draws the message
        // background and also drives the summon countdown.
        messagePanel.setBounds(3, 4, leftPanel.getWidth() - 6, leftPanel.getHeight() - 8);
        messagePanel.setPainter(new MemberPanelRenderer(this));
        leftPanel.addChild(messagePanel);

        // 名称
        final LabelItem nameLabel = new LabelItem();
        nameLabel.setBounds(10, 14, 60, 60);
        nameLabel.setText("名称：");
        nameLabel.setFont(GameResources.fontSize24);
        nameLabel.setTextColor(0x00FFFF00);
        leftPanel.addChild(nameLabel);

        // 名称value
        final int labelEndPos = nameLabel.getWidth() + 15 + 10;
        final LabelItem nameValue = new LabelItem();
        // x = 60 + 15 + 10 = 85, 15 pixels past the label's right edge at 70.
        nameValue.setBounds(labelEndPos, 14, 160, 60);
        nameValue.setText(arg.getGuildName());
        nameValue.setFont(GameResources.fontSize22);
        nameValue.setTextColor(16777215);
        leftPanel.addChild(nameValue);

        // **************************************************按钮start
        // 退出按钮
        final ActionButton exitButton = new ActionButton();
        // Right-aligned in the 350-wide column: x = 350 - 98 = 252.
        exitButton.setBounds(leftPanel.getWidth() - 98, 9, 98, 65);
        exitButton.setText("退出");
        exitButton.setHandler(new ExitGuildClickHandler(this));
        leftPanel.addChild(exitButton);
        // **************************************************按钮End

        // 会长
        int yPos = exitButton.getWidth() - 55 + 14;
        final TextField leaderField = new TextField();
        // yPos here is 98 - 55 + 14 = 57, derived from the exit button width.
        leaderField.setBounds(10, yPos, leftPanel.getWidth(), 60);
        // setText gives the caption drawn as the title and setTextSilently the value that
        // LeaderRenderer compares as the message; the later rows make the same two calls in the
        // opposite order.
        leaderField.setText("会长：");
        leaderField.setTextSilently(arg.getLeaderName());
        leaderField.disableInput();
        leaderField.setPainter(new LeaderRenderer(this, arg, leaderField));
        leftPanel.addChild(leaderField);

        // 等级
        yPos += leaderField.getHeight() - 20;
        final TextField levelField = new TextField();
        // Each row steps by its 60-pixel height minus 20, so rows overlap and start 40 apart: 57,
        // 97, 137, 177, 217, 257.
        levelField.setBounds(10, yPos, leftPanel.getWidth(), 60);
        levelField.setTextSilently(arg.getLevel() + "");
        levelField.setText("等级：");
        levelField.disableInput();
        levelField.setPainter(new CountRowPainter(this, arg, levelField));
        leftPanel.addChild(levelField);

        // 排名（按会长一行的高度下移）
        yPos += leaderField.getHeight() - 20;
        final TextField rankField = new TextField();
        rankField.setBounds(10, yPos, leftPanel.getWidth(), 60);
        rankField.setTextSilently(arg.getRanking() + "");
        rankField.setText("排名：");
        rankField.disableInput();
        rankField.setPainter(new LevelRowPainter(this, arg, rankField));
        leftPanel.addChild(rankField);

        // 人数
        yPos += rankField.getHeight() - 20;
        final TextField countField = new TextField();
        countField.setBounds(10, yPos, leftPanel.getWidth(), 60);
        // Shown as count/capacity, e.g. 12 and 50 give "12/50".
        countField.setTextSilently(arg.getMemberCount() + "/" + arg.getCapacity());
        countField.setText("人数：");
        countField.disableInput();
        countField.setPainter(new RatioRowPainter(this, arg, countField));
        leftPanel.addChild(countField);

        // 公会资金
        yPos += countField.getHeight() - 20;
        final TextField fundsField = new TextField();
        fundsField.setBounds(10, yPos, leftPanel.getWidth(), 60);
        fundsField.setTextSilently(arg.getGuildFundsText());
        fundsField.setText("公会资金：");
        fundsField.disableInput();
        fundsField.setPainter(new NameRowPainter(this, arg, fundsField));
        leftPanel.addChild(fundsField);

        // 我的贡献
        yPos += fundsField.getHeight() - 20;
        final TextField contributionField = new TextField();
        contributionField.setBounds(10, yPos, leftPanel.getWidth(), 60);
        // ContributionRenderer rewrites this value on paint whenever the contribution changes.
        contributionField.setTextSilently(arg.getMyContribution() + "");
        contributionField.setText("我的贡献：");
        contributionField.disableInput();
        contributionField.setPainter(new ContributionRenderer(this, arg, contributionField));
        leftPanel.addChild(contributionField);

        // The current player is looked up by the stats' owner id cast to int. The result is used without
        // a null check, so the player must be in the member list.
        final TongMemberEntry ownEntry = arg.findMemberEntry((int) GameManager.getInstance()
                .getPlayerStats().getOwnerId());

        // The join button sits 60 - 15 = 45 pixels below the contribution row, at y = 302, and
        // takes the notice background's size.
        yPos += contributionField.getHeight() - 15;
        joinButton.setBounds(12, yPos, noticeBackground.getWidth(), noticeBackground.getHeight());
        joinButton.setText("  " + arg.getNotice());
        joinButton.setPainter(new GuildIconRenderer(this));
        // The handler keeps ownEntry, so it uses the role found when this content was built.
        joinButton.setHandler(new ApplyClickHandler(this, ownEntry));
        leftPanel.addChild(joinButton);

        // 其他公会按钮
        yPos += joinButton.getHeight() + 10;
        // Centers a 320-pixel span plus a 10-pixel gap: (350 - 320 - 10) / 2 = 10; one 160-wide
        // button is placed at that x.
        final int butnX = (leftPanel.getWidth() - 320 - 10) / 2;
        final ActionButton otherGuildButton = new ActionButton();
        otherGuildButton.setBounds(butnX, yPos, 160, 60);
        otherGuildButton.setText("其他公会");
        otherGuildButton.setHandler(new OtherGuildClickHandler(this));
        leftPanel.addChild(otherGuildButton);
        yPos += otherGuildButton.getWidth();

        // **************************************************按钮End

        // 添加公会成员Tab
        rightPanel.addChild(memberTab);
        // The member tab is added first, so it is the first tab; its buttons and members are built
        // after it joins the panel.
        memberTab.buildActionButtons();
        memberTab.loadMembers();

        // 创建一张标签
        donateTab.setText("捐献");
        // The donate, activity and log tabs are 22 pixels narrower and 87 shorter than the right
        // panel.
        donateTab.setBounds(0, 0, rightPanel.getWidth() - 22, rightPanel.getHeight() - 87);
        rightPanel.addChild(donateTab);
        donateTab.buildLayout();

        // 创建一张标签
        activityTab.setText("活动");
        activityTab.setBounds(0, 0, rightPanel.getWidth() - 22, rightPanel.getHeight() - 87);
        rightPanel.addChild(activityTab);
        activityTab.buildLayout();

        // 添加管理界面
        final TongMemberEntry entry = GuildData.getInstance().getMyGuild()
                .findMemberEntry((int) GameManager.getInstance().getPlayerStats().getOwnerId());

        // For roles 1 and 2 the manage tab is the fourth tab added, the index 3 that
        // TabSelectListener reacts to; for other roles the log tab takes that place.
        if (entry.getRole() == 1 || entry.getRole() == 2) {
            rightPanel.addChild(manageTab);
            manageTab.refreshApplicants();
            manageTab.buildButtons();
        }

        // 创建一张标签
        logTab.setText("日志");
        logTab.setBounds(0, 0, rightPanel.getWidth() - 22, rightPanel.getHeight() - 87);
        rightPanel.addChild(logTab);
        logTab.buildLayout();

    }

    /**
     * Takes the manage tab out of rightPanel; the panel object stays reachable through
     * getManageTab.
     */
    public final void removeManageTab() {
        rightPanel.removeChild(manageTab);
    }

    public final ActivityPanel getActivityTab() {
        return activityTab;
    }

    public final ApplyReviewPanel getManageTab() {
        return manageTab;
    }

    public final GuildDonatePanel getDonateTab() {
        return donateTab;
    }

    public final GuildEventPanel getLogTab() {
        return logTab;
    }

    public final GuildMemberPanel getMemberTab() {
        return memberTab;
    }

}
