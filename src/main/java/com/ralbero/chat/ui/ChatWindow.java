package com.ralbero.chat.ui;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.game.ui.GameResources;
import com.ralbero.game.client.ui.screen.main.hud.chat.Announcement;
import com.ralbero.game.client.ui.screen.main.hud.chat.ChatLog;
import com.ralbero.game.client.ui.screen.main.hud.chat.ChatMessage;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlots;
import com.ralbero.ui.panel.TitledWindowFrameRenderer;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ComboBox;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.TabbedPanel;
import com.ralbero.ui.TextField;

import java.util.Vector;

/**
 * Lazily created singleton chat screen. cancel clears the instance so the next getInstance
 * builds a fresh one, and isOpen reports whether one is open.
 */
public final class ChatWindow extends AnimatedScreen {
	private static ChatWindow instance;

	Cursor textPainter;

	private ActionButton sendButton;
	TextField inputField;
	Container inputBar;
	byte channelType;
	private TabbedPanel tabPanel;
	private TitledWindowFrameRenderer model;
	private int privateTargetId;
	private String targetName;
	int selectedTargetId;

	/**
	 * Creates the window on first call. Callers that only want to update an open window must check
	 * isOpen first.
	 */
	public static ChatWindow getInstance() {
		if (instance == null)
			instance = new ChatWindow();
		return instance;
	}

	private ChatWindow() {
		this.textPainter = DefaultPlatform.getDefault().createCursor("");

		this.sendButton = new ActionButton();
		this.inputField = new TextField();
		this.inputBar = new Container();
		this.channelType = 2;

		this.tabPanel = null;
		this.model = new TitledWindowFrameRenderer();
		this.privateTargetId = 0;

		this.targetName = "";
		this.selectedTargetId = 0;
		super.setTitle("聊天室");
		super.setRenderer(this.model);
		// Centres a 950×650 window. For example, a 1280×720 screen puts the origin at (165, 35).
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 950) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 650)
						/ 2, 950, 650);
		super.setModal();
		this.tabPanel = new TabbedPanel(new ChatTabRenderer(this));
		this.tabPanel.setVertical();
		this.tabPanel.setBounds(0, 0, super.getContentArea().getWidth(),
				super.getContentArea().getHeight() - 75);
		super.getContentArea().addChild(this.tabPanel);
		// Tab order fixes the indices used by setChannel: 7→0, 2→1, 4→2, 5→3, 6→4, 1→5. Each tab's
		// id stores its channel type, and refreshMessage and ChannelSelectListener read it
		// back.
		addChannelPanel(this.tabPanel, (byte) 7);
		addChannelPanel(this.tabPanel, (byte) 2);
		addChannelPanel(this.tabPanel, (byte) 4);
		addChannelPanel(this.tabPanel, (byte) 5);
		addChannelPanel(this.tabPanel, (byte) 6);
		addChannelPanel(this.tabPanel, (byte) 1);
		this.tabPanel.setSelectionListener(new ChannelSelectListener(this));
		// The input bar fills the bottom 80 pixels, right of an 85-pixel margin. The tabs above
		// stop 75 short of the bottom.
		int k = super.getContentArea().getHeight() - 80;
		this.inputBar = new Container();
		this.inputBar.setBounds(
				85,
				k,
				super.getContentArea().getWidth() - 85,
				80);
		super.getContentArea().addChild(this.inputBar);
		// Must run after tabPanel and inputBar exist, since it lays out the bar and selects a tab.
		// It restores the last filter kept in ChatLog.
		setChannel(ChatLog.getInstance().getFilter());
	}

	/**
	 * Unknown filters fall into the default branch and act as the combined channel 7 at tab index
	 * 0.
	 */
	private void setChannel(byte filter) {
		int index = 0;

		switch (filter) {
		case 7:
		default:
			this.channelType = 7;
			showInputBar("", false, true);

			break;
		case 2:
			this.channelType = 2;
			index = 1;
			showInputBar("", false, true);

			break;
		case 4:
			this.channelType = 4;
			index = 2;
			showInputBar("", true, true);

			break;
		case 5:
			this.channelType = 5;
			index = 3;
			if (!hasTeam())
				showInputBar("你尚未加入队伍,不能在该频道发言!", false, false);
			else
				showInputBar("", false, true);

			break;
		case 6:
			this.channelType = 6;
			index = 4;
			if (!hasGuild()) {
				showInputBar("你尚未加入公会,不能在该频道发言!", false, false);
			} else {
				showInputBar("", false, true);
			}
			break;
		case 1:
			this.channelType = 1;
			index = 5;
			showInputBar("系统消息频道不能发言!", false, false);
		}

		this.tabPanel.setSelectedIndex(index);
	}

	/**
	 * Builds one tab: the container text is the channel prefix and its id is the channel
	 * type. The list starts at zero height and grows with each message. When it is taller than the
	 * panel, the offset goes negative so the newest lines show; a 900 list in a 500 panel gives
	 * −400.
	 */
	private static void addChannelPanel(TabbedPanel tabbedPanel, byte type) {
		Container container = new Container();

		container.setText(ChatMessage.channelPrefix(type));
		container.setId(type);
		tabbedPanel.addChild(container);
		ScrollPanel scrollPanel = new ScrollPanel();

		scrollPanel.setBounds(0, 10, container.getWidth(),
				container.getHeight() - 20);

		scrollPanel.setForceRedraw(true);
		scrollPanel.setDirection((byte) 1);
		container.addChild(scrollPanel);
		ChatMessageList chatMessageList = new ChatMessageList();

		chatMessageList.setBounds(0, 10, scrollPanel.getWidth() - 8, 0);
		scrollPanel.addChild(chatMessageList);
		Vector vector = ChatLog.getInstance().getMessagesByChannel(
				type);

		for (int i = 0; i < vector.size(); i++) {
			chatMessageList.addMessage((ChatMessage) vector.get(i));
			scrollPanel.updateBounds();
		}
		if (chatMessageList.getHeight() > scrollPanel.getHeight())
			scrollPanel.setScrollY(scrollPanel.getHeight()
					- chatMessageList.getHeight());
	}

	/**
	 * flag selects the private layout (target picker, field, send button); otherwise there is a
	 * single field and a send button. interlaced false calls disableInput() on the field and presses the
	 * send button, as used for channels that forbid posting. justify is the placeholder in the
	 * first layout and the initial text in the private one.
	 */
	final void showInputBar(String justify, boolean flag, boolean interlaced) {
		byte top = 0;

		if (!flag) {
			this.inputBar.reset();

			// Leaves a 5-pixel gap and a 160-pixel button, so a bar 865 wide gives a 700 field.
			int opacity = this.inputBar.getWidth() - 5 - 160;

			this.inputField = new TextField();
			this.inputField.setPlaceholder(justify);
			this.inputField.setBounds(0, top, opacity, 65);
			this.inputField.setScrollOffset(25);
			this.inputField.setChangeListener(new ChannelInputFilter(this));
			if (!interlaced) {
				this.inputField.disableInput();
			}
			this.inputBar.addChild(this.inputField);

			int format = top +	this.inputField.getWidth() + 5;

			this.sendButton = new ActionButton();
			this.sendButton.setText("发送");
			this.sendButton.setBounds(format, top, 160, 65);
			this.sendButton.setHandler(new ChannelSendHandler(this));
			if (!interlaced) {
				this.sendButton.setDisabled(true);
			}
			this.inputBar.addChild(this.sendButton);
		} else {
			this.inputBar.reset();
			// Defaults the send target to the last one set via setPrivateTarget. The combo
			// listener overrides it on a new pick.
			this.selectedTargetId = this.privateTargetId;

			// Private layout is 200 target + 5 + field + 5 + 160 button, so 865 wide gives a 495
			// field.
			int opacity = this.inputBar.getWidth() - 200 - 5 - 160 - 5;
			int format;
			// With remembered targets the user picks one from a combo box. Otherwise a field shows
			// targetName.
			if (ChatLog.getInstance().getAnnouncements().size() > 0) {
				ComboBox comboBox = new ComboBox();
				comboBox.setBounds(0, 0, 200, 65);
				comboBox.setText("对");
				comboBox.setFont(GameResources.fontSize24);
				comboBox.setSelectedIndex(0);
				comboBox.setItems(ChatLog.getInstance().getAnnouncements());
				comboBox.setSelectionListener(new PrivateTargetListener(this));
				comboBox.setItemPainter(new ChatTargetRenderer(this));
				this.inputBar.addChild(comboBox);
				format = 0 + comboBox.getWidth() + 5;
			} else {
				TextField textField = new TextField();
				textField.setText("对");
				textField.setTextSilently(this.targetName);
				textField.disableInput();
				textField.setBounds(0, 0, 200, 65);
				textField.setScrollOffset(8);
				this.inputBar.addChild(textField);
				format = 0 + textField.getWidth() + 5;
			}

			this.inputField = new TextField();
			this.inputField.setText("说:");
			this.inputField.setTextSilently(justify);
			this.inputField.setBounds(format, 0, opacity, 65);
			this.inputField.setScrollOffset(25);
			this.inputField.setChangeListener(new PrivateInputFilter(this));
			if (!interlaced) {
				this.inputField.disableInput();
			}
			this.inputBar.addChild(this.inputField);

			format = format + this.inputField.getWidth() + 5;

			this.sendButton = new ActionButton();
			this.sendButton.setText("发送");
			this.sendButton.setBounds(format, 0, 160, 65);
			this.sendButton.setHandler(new PrivateSendHandler(this));
			if (!interlaced) {
				this.sendButton.setDisabled(true);
			}
			this.inputBar.addChild(this.sendButton);
		}
	}

	/**
	 * The id is narrowed to int. Only a positive id switches to channel 4 and remembers the target
	 * in ChatLog's announcements. The bar is rebuilt only once the screen is initialized.
	 */
	public final void setPrivateTarget(long l, String string) {
		this.privateTargetId = (int) l;
		this.targetName = string;
		if (this.privateTargetId > 0) {
			setChannel((byte) 4);
			Announcement announcement = new Announcement();
			announcement.setId(l);
			announcement.setText(string);
			ChatLog.getInstance().addAnnouncement(announcement);
		}

		if (super.isInitialized())
			showInputBar("", true, true);
	}

	/**
	 * Appends to every tab whose id equals the message kind, plus the combined tab 7. Relies
	 * on each tab's first child being a ScrollPanel whose first child is a ChatMessageList, as
	 * addChannelPanel builds them.
	 */
	public final void refreshMessage(ChatMessage chatMessage) {
		Vector vector = this.tabPanel.getChildren();
		for (int i = 0; i < vector.size(); i++) {
			Container container = (Container) vector.get(i);
			byte b0 = (byte) container.getId();
			if ((b0 == chatMessage.getKind()) || (b0 == 7)) {
				ScrollPanel scrollPanel = (ScrollPanel) container.getChildren()
						.elementAt(0);
				ChatMessageList chatMessageList = (ChatMessageList) scrollPanel
						.getChildren().elementAt(0);
				chatMessageList.addMessage(chatMessage);
				scrollPanel.updateBounds();
				if (chatMessageList.getHeight() > scrollPanel.getHeight())
					scrollPanel.setScrollY(scrollPanel.getHeight()
							- chatMessageList.getHeight());
			}
		}
	}

	@Override
	public final void onInit() {
		SoundBank.getInstance().play(1003);
	}

	@Override
	public final void cancel() {
		// Clearing the instance makes isOpen false, so incoming packets stop reaching this
		// window.
		instance = null;
		this.textPainter.dispose();
		this.model = null;
	}

	/**
	 * True when the player's tong name is non-null and not blank. Gates posting on channel 6.
	 */
	static boolean hasGuild() {
		return (GameManager.getInstance().getPlayerStats().getPlayer().getFactionName() != null)
				&& (GameManager.getInstance().getPlayerStats().getPlayer()
						.getFactionName().toString().trim().length() != 0);
	}

	/**
	 * True as soon as any slot in ShortcutSlots is non-null. Gates posting on channel 5.
	 */
	static boolean hasTeam() {
		boolean flag = false;

		for (int i = 0; i < ShortcutSlots.getInstance().getSlots().length; i++) {
			if (ShortcutSlots.getInstance().getSlots()[i] != null) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	public static boolean isOpen() {
		return instance != null;
	}
}
