/*
 * Builds the modal guild-war screen as one shared instance. onInit loads three textures, centres a
 * 1100x650 window, sizes a wide left and narrow right panel, sets the two rank tables' headers and
 * widths, and sends packet 12848. rebuildContent then fills both panels from GuildData's war
 * state: buildStatPanel gives the left side three report tabs, six stat fields, a status line and
 * buttons, and the right gets two title strips and the personal and guild rank tables. cancel
 * releases the textures and clears the instance.
 */
package com.ralbero.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.ui.panel.Panel3Renderer;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ColumnTable;
import com.ralbero.ui.Container;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.TabbedPanel;
import com.ralbero.ui.TextField;

// 公会战的主画面UI
public final class GuildWarWindow extends AnimatedScreen {

	/**
	 * One shared window. isOpen reports whether it exists, from the first getInstance
	 * until cancel.
	 */
	private static GuildWarWindow instance;

	public static GuildWarWindow getInstance() {
		if (instance == null)
			instance = new GuildWarWindow();
		return instance;
	}

	private GuildWarWindow() {
	}

	// 左侧嵌板
	private Container leftPanel = new Container();
	// 包含三个嵌板页
	private Container[] reportTabs = { new Container(), new Container(),
			new Container() };
	// 右侧嵌板
	private Container rightPanel = new Container();
	// 个人排名列表
	private ColumnTable personalRankList = new ColumnTable();
	// 公会排名列表
	private ColumnTable guildRankList = new ColumnTable();
	private Panel3Renderer scrollState = new Panel3Renderer();

	// 按战报类型(0 全部, 1 公会, 2 个人)构造对应页的列表
	private void renderReportTab(final byte t) {
		if (this.reportTabs == null)
			return;

		// Each call adds a new scroll panel, inset 2px on every side, to the page for type t; t
		// indexes reportTabs, so only 0 to 2 are valid.
		final ScrollPanel p = new ScrollPanel();
		p.setDirection((byte) 1);
		p.setBounds(2, 2, this.reportTabs[t].getWidth() - 4,
				this.reportTabs[t].getHeight() - 4);
		this.reportTabs[t].addChild(p);

		final ListWidget gl = new ListWidget();
		gl.setBounds(0, 0, p.getWidth(), p.getHeight());
		// The list is read from the war state once, here. Later changes to the data only show after
		// buildStatPanel runs again.
		gl.setItems(GuildData.getInstance().getWarState().getListByType(t));
		// The renderer gets the same type, which sets the row height: 80px on the all-reports tab,
		// 45px on the others.
		gl.setItemPainter(new RankColumnRenderer(this, t));
		p.addChild(gl);
	}

	public static boolean isOpen() {
		return instance != null;
	}

	// 背景图片
	Texture textBackground, titleImage1, titleImage2;

	/**
	 * Only loads textures, sizes the panels and tables, and sends packet 12848. Nothing is placed
	 * in the panels until rebuildContent runs.
	 */
	@Override
	public void onInit() {

		this.textBackground = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/tong/GVG/activityGvG_utilTextBg.png");
		this.titleImage1 = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/tong/GVG/activityGVG_title_01.png");
		this.titleImage2 = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/tong/GVG/activityGVG_title_02.png");
		super.setTitle("公会战");
		super.setBounds(
				(DefaultPlatform.getDefault().getScreenWidth() - 1100) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 650) / 2, 1100,
				650);
		super.setModal();
		// The left panel is half the content width plus 90, and the right panel is half minus 95,
		// starting 5px after it. For example, a content width of 1000 gives a left panel 590 wide
		// and a right panel at x 595, 405 wide, ending at 1000.
		leftPanel.setBounds(0, 0, super.getContent().getWidth() / 2 + 90,
				super.getContent().getHeight());
		rightPanel.setBounds(leftPanel.getWidth() + 5, 0, super.getContent().getWidth() / 2 - 95,
				super.getContent().getHeight());

		LoadingOverlay lo = new LoadingOverlay();
		lo.setBounds(0, 0, super.getContent().getWidth(),super.getContent().getHeight());
		super.getContent().addChild(lo);
        String attrNames[] = { "玩家名称", "公会名称", "血量", "积分" };
		// Each column gets a quarter of the table's inner width, with the two name columns 30
		// wider and the two number columns 30 narrower; for example, a right panel 410 wide gives
		// 130, 130, 70 and 70.
		int attrLengths[] = { (rightPanel.getWidth() - 10) / 4 + 30,
				(rightPanel.getWidth() - 10) / 4 + 30,
				(rightPanel.getWidth() - 10) / 4 - 30, (rightPanel.getWidth() - 10) / 4 - 30 };

		this.personalRankList.setHeaders(attrNames);
		this.personalRankList.setColumnWidths(attrLengths);
		this.personalRankList.setHeaderHeight(45);
		this.personalRankList.setRowHeight(45);

		String mNames[] = { "公会名称", "剩余人数", "公会积分" };
		// Three equal thirds of the inner width; with integer division an inner width of 400 gives
		// 133 each, leaving 1px unused.
		int mLengths[] = { (rightPanel.getWidth() - 10) / 3,
				(rightPanel.getWidth() - 10) / 3, (rightPanel.getWidth() - 10) / 3 };

		this.guildRankList.setHeaders(mNames);
		this.guildRankList.setColumnWidths(mLengths);
		this.guildRankList.setHeaderHeight(45);
		this.guildRankList.setRowHeight(45);

		// 向服务器发送数据
		Packet.create(12848).send();
	}

	@Override
	public void cancel() {
		// Must follow onInit(), which is where all three textures are loaded.
		textBackground.release();
		titleImage1.release();
		titleImage2.release();
		instance = null;
		textBackground = this.titleImage1 = this.titleImage2= null;
	}

	// 重新布局整个画面
	public final void rebuildContent() {
		// 建立窗体
		super.getContent().reset();

		super.getContent().addChild(leftPanel);

		super.getContent().addChild(rightPanel);
		// 构造场景统计信息左侧面板
		buildStatPanel();
		// 构造右侧面板
		rightPanel.setForceRedraw(true);
		rightPanel.setBackground(this.scrollState);
		// 公会战
		ActionButton label = new ActionButton();
		// titleImage1 and titleImage2 set the title strip heights, so rebuildContent must run
		// after onInit and before cancel, which nulls them.
		label.setBounds(0, 10, rightPanel.getWidth(), this.titleImage1.getHeight());

		label.setPainter(new LabelRenderer(this));
		rightPanel.addChild(label);
		// 个人排行名单表
		int yp = label.getHeight() + 5 + 10;
		// The personal table starts below the first title strip and ends at the middle of the
		// right panel; for example, a panel 600 tall and a title 40 tall give yp 55 and a table
		// 245 tall, ending at 300.
		this.personalRankList.setBounds(5, yp, rightPanel.getWidth() - 10,
				rightPanel.getHeight() / 2 - yp);
		rightPanel.addChild(this.personalRankList);
		this.personalRankList.setRows(GuildData.getInstance().getWarState()
				.getRankingList());
		this.personalRankList.setCellRenderer(0, new GoldNameCellRenderer(
				this));
		this.personalRankList.setCellRenderer(1, new TitleCellRenderer(this));
		this.personalRankList.setCellRenderer(2, new ScoreCellRenderer(this));
		this.personalRankList.setCellRenderer(3, new WinsCellRenderer(this));

		// 公会战
		yp += this.personalRankList.getHeight() + 5;
		ActionButton label2 = new ActionButton();
		label2.setBounds(0, yp, rightPanel.getWidth(), this.titleImage2.getHeight());
		label2.setPainter(new MatrixTitleRenderer(this));
		rightPanel.addChild(label2);

		// 公会排行列表
		yp += label2.getHeight() + 5;
		// The guild table fills the rest of the panel, stopping 5px above the bottom; continuing
		// the example, a second title 40 tall puts yp at 350 and gives a table 245 tall.
		this.guildRankList.setBounds(5, yp, rightPanel.getWidth() - 10,
				rightPanel.getHeight() - yp - 5);
		rightPanel.addChild(this.guildRankList);
		// Column 2 uses MemberRowRenderer, which casts each non-null row to PlayerCard, so
		// getCardList must hold PlayerCard objects.
		this.guildRankList.setRows(GuildData.getInstance().getWarState()
				.getCardList());
		this.guildRankList.setCellRenderer(0, new NameCellRenderer(this));
		this.guildRankList.setCellRenderer(1, new PowerCellRenderer(this));
		this.guildRankList.setCellRenderer(2, new MemberRowRenderer(this));

	}

	// 构造统计信息左面板
	public final void buildStatPanel() {
		// Every child below is sized from leftPanel's width and height, which onInit sets, so this
		// must run after onInit.
		leftPanel.reset();

		// 构造和显示统计信息的选项卡式面板
		TabbedPanel panel = new TabbedPanel();
		// The tab panel leaves 180px at the bottom; the rows below use 5 + 35 + 36 + 65 = 141px of
		// it: the gap, the first stat row, the second stat row, and the status line with its
		// buttons.
		panel.setBounds(0, 0, leftPanel.getWidth(), leftPanel.getHeight() - 180);
		leftPanel.addChild(panel);

		// 三个战报页
		int i = 0;
		// The three pages are long-lived fields; each gets its title and full-panel bounds before
		// renderReportTab, which sizes its scroll panel from the page.
		this.reportTabs[i].setText("全部战报");
		this.reportTabs[i].setBounds(0, 0, panel.getWidth(), panel.getHeight());
		renderReportTab((byte) i);
		panel.addChild(this.reportTabs[i]);

		i++;
		this.reportTabs[i].setText("公会战报");
		this.reportTabs[i].setBounds(0, 0, panel.getWidth(), panel.getHeight());
		renderReportTab((byte) i);
		panel.addChild(this.reportTabs[i]);

		i++;
		this.reportTabs[i].setText("个人战报");
		this.reportTabs[i].setBounds(0, 0, panel.getWidth(), panel.getHeight());
		renderReportTab((byte) i);
		panel.addChild(this.reportTabs[i]);

		int yp = 0 + panel.getHeight() + 5;

		TextField guildScoreField = new TextField();
		// Each stat field is a third of the left width minus 2, with 3px gaps; for example, a
		// width of 590 gives fields 194 wide at x 0, 197 and 394, ending at 588.
		guildScoreField.setBounds(0, yp, leftPanel.getWidth() / 3 - 2, 30);
		guildScoreField.disableInput();
		guildScoreField.setTextSilently("公会积分："
				+ GuildData.getInstance().getWarState().getGuildScore());
		guildScoreField.setPainter(new GuildScoreFieldRenderer(this));
		leftPanel.addChild(guildScoreField);

		TextField remainingHpField = new TextField();
		remainingHpField.setBounds(0 + guildScoreField.getWidth() + 3, yp,
				leftPanel.getWidth() / 3 - 2, 30);
		remainingHpField.disableInput();
		remainingHpField.setTextSilently("剩余血量："
				+ GuildData.getInstance().getWarState().getRemainingHp());
		remainingHpField.setPainter(new RemainingHpFieldRenderer(this));
		leftPanel.addChild(remainingHpField);

		TextField personalWinsField = new TextField();
		personalWinsField.setBounds(0 + guildScoreField.getWidth() + 3 + remainingHpField.getWidth() + 3,
				yp, leftPanel.getWidth() / 3 - 2, 30);
		personalWinsField.disableInput();
		personalWinsField.setTextSilently("个人胜利："
				+ GuildData.getInstance().getWarState().getPersonalWins());
		personalWinsField.setPainter(new NameCellRenderer(this));
		leftPanel.addChild(personalWinsField);

		// The second row starts 5px below personalWinsField's 30px height.
		yp += personalWinsField.getHeight() + 5;
		TextField personalScoreField = new TextField();
		personalScoreField.setBounds(0, yp, leftPanel.getWidth() / 3 - 2, 30);
		personalScoreField.disableInput();
		personalScoreField.setTextSilently("个人积分："
				+ GuildData.getInstance().getWarState().getPersonalScore());
		personalScoreField.setPainter(new ScoreCellRenderer(this));
		leftPanel.addChild(personalScoreField);

		TextField legionWinsField = new TextField();
		legionWinsField.setBounds(0 + personalScoreField.getWidth() + 3, yp,
				leftPanel.getWidth() / 3 - 2, 30);
		legionWinsField.disableInput();
		legionWinsField.setTextSilently("军团胜利："
				+ GuildData.getInstance().getWarState().getLegionWins());
		legionWinsField.setPainter(new LegionWinsFieldRenderer(this));
		leftPanel.addChild(legionWinsField);

		TextField remainingLivesField = new TextField();
		remainingLivesField.setBounds(0 + personalScoreField.getWidth() + 3 + legionWinsField.getWidth() + 3,
				yp, leftPanel.getWidth() / 3 - 2, 30);
		remainingLivesField.disableInput();
		remainingLivesField.setTextSilently("剩余生命："
				+ GuildData.getInstance().getWarState().getRemainingLives());
		remainingLivesField.setPainter(new RemainingLivesFieldRenderer(this));
		leftPanel.addChild(remainingLivesField);

		yp += remainingLivesField.getHeight() + 6;
		TextField statusField = new TextField();
		statusField.setBounds(10, yp, leftPanel.getWidth(), 65);
		statusField.disableInput();
		// The war-state type picks the status text: types 1, 2 and 3 each have their own line, and
		// any other value shows the ended text.
		if (1 == GuildData.getInstance().getWarState().getType()) {
			statusField.setTextSilently("活动未开始");
		} else if (2 == GuildData.getInstance().getWarState().getType()) {
			statusField.setTextSilently("报名结束倒计时：");
		} else if (3 == GuildData.getInstance().getWarState().getType()) {
			statusField.setTextSilently("工会战结束倒计时：");
		} else {
			statusField.setTextSilently("活动结束");
		}

		// 倒计时的背景画图
		statusField.setPainter(new StatusLineRenderer(this));
		leftPanel.addChild(statusField);

		// 按钮部分
		ActionButton button3 = new ActionButton();
		button3.setText("领取奖励");
		button3.setBounds(leftPanel.getWidth() - 165, yp,
				165, 65);
		button3.setHandler(new RefreshHandler(this));
		leftPanel.addChild(button3);

		// The sign-up button is added only while the type is 2 and the player has not signed up.
		// Its x is the left width minus 165 for button3, 115 for itself and a 5px gap, so a width
		// of 590 puts it at 305.
		if (2 == GuildData.getInstance().getWarState().getType()) {
			if (!GuildData.getInstance().getWarState().isSignedUp()) {
				int xp = leftPanel.getWidth() - 165
						- 115 - 5;

				ActionButton button2 = new ActionButton();
				button2.setBounds(xp, yp, 115, 65);
				button2.setText("报名");
				button2.setHandler(new SendRequestHandler(this));
				leftPanel.addChild(button2);
			}
		}
	}
}
