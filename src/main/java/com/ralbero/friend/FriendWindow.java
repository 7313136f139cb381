/*
 * Modal friend window held as a static instance that exists while it is open. onInit shows a
 * loading overlay and sends request 12345. The list reply then makes FriendPacketHandler call
 * buildContent, which lays out the name field, add button, friend table and bottom buttons.
 * refreshFriendTable rebuilds only the table from FriendList and also runs after add replies. The
 * action classes share selectedFriend and pendingRequests.
 */
package com.ralbero.friend;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ColumnTable;
import com.ralbero.ui.Container;
import com.ralbero.ui.TextField;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;

import java.util.Vector;

/**
 * This dialog lists the player's friends and provides controls to view their
 * equipment.
 *
 */
public final class FriendWindow extends AnimatedScreen
{
	/**
	 * Non-null exactly while the window is open. Cancel clears it, and isOpen tests it.
	 */
	private static FriendWindow instance;

	/**
	 * 好友表格视图
	 */
	private Container friendTable;

	/**
	 * The last friend painted as selected; the delete and view actions read it, and each rebuild
	 * clears it.
	 */
	Friend selectedFriend;

	/**
	 * Names that AddFriendAction checks to block repeat requests; emptied on cancel.
	 */
	Vector pendingRequests;

	private FriendWindow()
	{
		pendingRequests = new Vector();
		super.setTitle("我的好友");
		super.setModal();
		// Centred 660x650 window: on a 1280-wide screen, x is (1280-660)/2 = 310.
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 660) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 650) / 2, 660, 650);
	}

	public static FriendWindow getInstance()
	{
		if (instance == null)
		{
			instance = new FriendWindow();
		}
		return instance;
	}

	public static boolean isOpen()
	{
		return instance != null;
	}

	/**
	 * 初始化
	 */
	@Override
	public final void onInit()
	{
		// The loading overlay fills the content area until the list reply calls buildContent,
		// which resets the content.
		super.getContentArea().reset();

		LoadingOverlay loading = new LoadingOverlay();
		loading.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
		super.getContentArea().addChild(loading);

		Packet.create(12345).send();
	}

	/**
	 * 取消
	 */
	@Override
	public final void cancel()
	{
		// Clearing instance makes isOpen false, so packet replies stop touching this window and
		// getInstance builds a new one next time.
		instance = null;
		pendingRequests.removeAllElements();
	}

	public final void buildContent()
	{
		super.getContentArea().reset();
		int position_y = 0;
		int buttonWidth = 140;
		int buttonHeight = 60;
		//添加好友
		TextField textField = new TextField();
		textField.setBounds(170, position_y, 270, buttonHeight);
		textField.setText("角色名：");
		textField.setPlaceholder("");
		textField.setFont(GameResources.fontSize24);
		textField.setChangeListener(new PlayerNameTrimListener(this));

		super.getContentArea().addChild(textField);

		// The add button sits 10 pixels right of the field: 170 + 270 + 10 = 450 when the field
		// keeps its set width.
		int x = 170 + textField.getWidth() + 10;
		ActionButton addButton = new ActionButton();
		addButton.setText("添加");
		addButton.setBounds(x, position_y, buttonWidth, buttonHeight);
		super.getContentArea().addChild(addButton);
		addButton.setHandler(new AddFriendAction(this, textField));

		position_y += buttonHeight + 10;
		// The rows are rebuilt, so an old selection no longer matches a painted row.
		selectedFriend = null;
		if (friendTable != null)
		{
			friendTable.release();
			friendTable = null;
		}
		friendTable = new Container();
		friendTable.setBounds(0, position_y, super.getContentArea().getWidth(), 420);
		super.getContentArea().addChild(friendTable);

		refreshFriendTable();

		// Show action buttons.
		position_y += friendTable.getHeight() + 10;

		ActionButton deleteButton = new ActionButton();
		deleteButton.setText("删除");
		deleteButton.setBounds(0, position_y, buttonWidth, buttonHeight);
		deleteButton.setHandler(new DeleteFriendAction(this));
		super.getContentArea().addChild(deleteButton);

		// The bottom buttons sit at y 500 (70 + 420 + 10); view starts 330 pixels from the right
		// edge, and nearby starts 160 pixels further right.
		x = super.getContentArea().getWidth() - 280 - 20 - 30;

		ActionButton viewEquipButton = new ActionButton();
		viewEquipButton.setBounds(x + 0, position_y, buttonWidth, buttonHeight);
		viewEquipButton.setText("查看");
		viewEquipButton.setHandler(new ViewEquipmentAction(this));
		super.getContentArea().addChild(viewEquipButton);

		ActionButton refreshButton = new ActionButton();
		refreshButton.setText("附近玩家");
		refreshButton.setBounds(x + 160, position_y, 150, buttonHeight);
		super.getContentArea().addChild(refreshButton);
		refreshButton.setHandler(new NearbyToggleAction(this));
	}

	public final void refreshFriendTable()
	{
		/**
		 * 设置每一列的宽度，这里的列宽是按百分比设置，因而可保证列的等比例显示。
		 */
		friendTable.reset();
		// Widths are shares of 610 (100 + 190 + 100 + 220 = 610): a 305-wide container gives 50,
		// 95, 50 and 110. Integer division can leave a few pixels over.
		int columnWidth1 = friendTable.getWidth() * 100 / 610;
		int columnWidth2 = friendTable.getWidth() * 190 / 610;
		int columnWidth3 = friendTable.getWidth() * 100 / 610;
		int columnWidth4 = friendTable.getWidth() * 220 / 610;

		ColumnTable table = new ColumnTable();
		table.setBounds(0, 0, friendTable.getWidth(), friendTable.getHeight() + 2);
		table.setHeaders(new String[] { "头像", "好友", "等级", "状态" });
		table.setColumnWidths(new int[] { columnWidth1, columnWidth2, columnWidth3, columnWidth4 });
		table.setText("");
		table.setRowHeight(70);
		friendTable.addChild(table);
		// The row count captured now tells each painter which row is last; that row's separator is
		// drawn one pixel higher so it stays inside the cell.
		int size = FriendList.getInstance().getFriends().size();
		table.setRows(FriendList.getInstance().getFriends());
		table.setCellRenderer(0, new AvatarCellRenderer(this, size));
		table.setCellRenderer(1, new NameCellRenderer(this, size));
		table.setCellRenderer(2, new LevelCellRenderer(this, size));
		// One Cursor shared by every offline row of this table.
		Cursor offlineLabel = DefaultPlatform.getDefault().createCursor("离线");
		table.setCellRenderer(3, new StatusCellRenderer(this, offlineLabel, size));
	}
}
