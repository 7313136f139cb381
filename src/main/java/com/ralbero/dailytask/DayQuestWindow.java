/*
 * A singleton modal window showing the day's task. onInit loads two textures, sizes two panels,
 * puts a loading overlay over the content panel and sends a request. DayTaskPacketHandler later
 * fills the window through refreshAll, rebuildHeader and buildTaskList, but only while isOpen
 * reports a live instance. The header panel is painted by QuestItemRenderer. The task panel holds
 * the progress text and up to two action buttons. cancel releases both textures and clears the
 * singleton, so the next getInstance builds a fresh window.
 */
package com.ralbero.dailytask;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.TextField;

public final class DayQuestWindow extends AnimatedScreen
{
	/**
	 * Null whenever no window exists. isOpen tests this field, so creating the instance through
	 * getInstance already counts as open.
	 */
	private static DayQuestWindow instance;

	private Container taskPanel = new Container();
	private Container headerPanel = new Container();
	Texture questBg;
	Texture flushBg;
	/**
	 * Written by AutoFlushListener through setFlushPending and read by QuestActionListener to skip
	 * the DayTaskWindow.
	 */
	boolean flushPending = false;

	private DayQuestWindow()
	{
	}

	public static DayQuestWindow getInstance()
	{
		if (instance == null) {
			instance = new DayQuestWindow();
		}
		return instance;
	}

	public static boolean isOpen()
	{
		return instance != null;
	}

	public static void showFlushMessage()
	{
		Packet.create(12657).send();
	}

	public final void setFlushPending(boolean paramBoolean)
	{
		this.flushPending = paramBoolean;
	}

	@Override
	public final void onInit()
	{
		this.questBg = DefaultPlatform.getDefault().loadTexture("/images/ui/dayQuest/dayQuest_quest_bg.png");

		this.flushBg = DefaultPlatform.getDefault().loadTexture("/images/ui/dayQuest/dayQuest_flush_bg.png");

		super.setTitle("");
		// Centres a 650x340 window on the screen; on a 1280x720 screen it lands at x 315, y 190.
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 650) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 340) / 2, 650, 340);

		super.setAnimation(TRANSITION_CENTER_CLEAR);
		super.setModal();

		// The header starts at y 20 and is 90 shorter than the content. The task panel sits 20
		// below the header and takes the rest; with content height 300 the header is 210 high and
		// the task panel starts at 230 with height 70.
		this.headerPanel.setBounds(0, 20, super.getContentPanel().getWidth(), super.getContentPanel().getHeight() - 90);
		this.headerPanel.setForceRedraw(true);
		this.taskPanel.setBounds(0, this.headerPanel.getHeight() + 20, super.getContentPanel().getWidth(), super.getContentPanel().getHeight() - this.headerPanel.getHeight() - 20);
		// The overlay is the only child until refreshAll resets the content panel and adds the two
		// real panels.
		LoadingOverlay localLoadingOverlay = new LoadingOverlay();
		localLoadingOverlay.setBounds(0, 0, super.getContentPanel().getWidth(), super.getContentPanel().getHeight());
		super.getContentPanel().addChild(localLoadingOverlay);
		Packet.create(12646).send();
	}

	@Override
	public final void cancel()
	{
		// After this, questBg and flushBg are null, so QuestItemRenderer can no longer draw with
		// them.
		this.questBg.release();
		this.flushBg.release();
		this.flushBg = null;
		this.questBg = null;
		// Clearing the singleton makes isOpen false, so later packets stop touching this window.
		instance = null;
	}

	public final void buildTaskList()
	{
		// Rebuilt from scratch on each call, so callers can invoke it after any state change.
		this.taskPanel.reset();
		DayTaskState localDayTaskState = DayTaskState.getInstance();

		TextField localTextField = new TextField();
		localTextField.setBounds(5, 10, 230, this.taskPanel.getHeight());
		localTextField.setTextSilently("今日日常任务:");

		// Shows completed over total, for example 3 done of 10 gives "3/10"; QuestProgressRenderer
		// draws this text after the label.
		localTextField.setText(localDayTaskState.getCompletedCount() + "/" + localDayTaskState.getTotalCount());

		localTextField.disableInput();
		localTextField.setPainter(new QuestProgressRenderer(this));

		this.taskPanel.addChild(localTextField);

		// Buttons start right of the 230-wide text field plus the field's x offset: j is 248 and i
		// is 253.
		int j = localTextField.getWidth() + 18;
		int i = j + 5;

		// Without a current task only the progress text is shown.
		if (localDayTaskState.getCurrentTask() == null) {
			return;
		}
		// Status 3 gets a 175-wide help button. Any other status gets a 105-wide action button
		// whose label QuestActionListener dispatches on.
		if (localDayTaskState.getCurrentTask().getStatus() != 3) {
			ActionButton localActionButton = new ActionButton();
			j = 105;
			localActionButton.setBounds(i, 10, j, 60);
			// The first label is chosen when the round is complete and the status is 4 or 0;
			// otherwise status 2 and status 1 each get their own label.
			if ((localDayTaskState.getTotalCount() == localDayTaskState.getCompletedCount()) && ((localDayTaskState.getCurrentTask().getStatus() == 4) || (localDayTaskState.getCurrentTask().getStatus() == 0)))
			{
				localActionButton.setText("");
			} else if (localDayTaskState.getCurrentTask().getStatus() == 2) {
				localActionButton.setText("");
			}else if (localDayTaskState.getCurrentTask().getStatus() == 1) {
				localActionButton.setText("");
			}
			localActionButton.setHandler(new QuestActionListener(this));
			this.taskPanel.addChild(localActionButton);
			// Moves i to 378 so a claim button added below sits 20 to the right of the action
			// button.
			i += localActionButton.getWidth() + 20;

		} else {
			ActionButton localActionButton = new ActionButton();
			j = 175;
			localActionButton.setBounds(i, 10, j, 60);
			localActionButton.setText("");
			localActionButton.setHandler(new HelpClickListener(this));
			this.taskPanel.addChild(localActionButton);
		}

		// Only status 2 adds the claim button, so it never shares the row with the help button.
		if (localDayTaskState.getCurrentTask().getStatus() == 2) {
			ActionButton localActionButton = new ActionButton();
			j = 165;
			localActionButton.setBounds(i, 10, j, 60);
			localActionButton.setText("");
			localActionButton.setHandler(new ClaimClickListener(this, localDayTaskState));
			this.taskPanel.addChild(localActionButton);
		}
	}

	public final void clearHeader() {
		this.headerPanel.reset();
	}

	/**
	 * The painter captures the task that is current at this call, so this must run again after
	 * setCurrentTask replaces the task.
	 */
	public final void rebuildHeader() {
		this.headerPanel.reset();
		DayTaskState localDayTaskState = DayTaskState.getInstance();
		DayTaskItem localObject = localDayTaskState.getCurrentTask();
		this.headerPanel.setPainter(new QuestItemRenderer(this, localObject, localDayTaskState));
	}

	/**
	 * Resetting the content panel drops the loading overlay before both panels are re-added and
	 * refilled.
	 */
	public final void refreshAll() {
		super.getContentPanel().reset();
		super.getContentPanel().addChild(this.headerPanel);
		super.getContentPanel().addChild(this.taskPanel);
		rebuildHeader();
		buildTaskList();
	}
}
