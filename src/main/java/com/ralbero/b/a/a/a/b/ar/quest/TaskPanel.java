/*
 * Modal screen that lists quests in two tabs, one for quests to submit and one for quests to
 * accept, with two TaskDetailDialog entries per page. onInit refreshes TaskManager, loads the
 * textures that DetailRenderer reads through the getters, and builds the pages. cancel clears the
 * singleton, releases those textures and resets TaskManager.
 */
package com.ralbero.b.a.a.a.b.ar.quest;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.quest.model.Quest;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.PagedScroller;
import com.ralbero.ui.TabbedPanel;

import java.util.Vector;

/**
 * It's Task Panel.
 */
public final class TaskPanel extends AnimatedScreen {

	/**
	 * Singleton. cancel() clears it, so the next getInstance() builds a fresh panel.
	 */
	private static TaskPanel instance;
	private Texture optionBackground = null;
	private Texture expIcon = null;
	private Texture moneyIcon = null;
	private Texture bottomBackground = null;
	private Texture taskBackground = null;
	private Texture lastIcon = null;

	private TabbedPanel list = new TabbedPanel();

	private TaskPanel() {
		super();
	}

	public static TaskPanel getInstance() {
		if (TaskPanel.instance == null) {
			TaskPanel.instance = new TaskPanel();
		}
		return TaskPanel.instance;
	}

	// Two task entries per page.
	private static void populateList(PagedScroller scroller, Vector quests) {
		
		// An empty vector adds no pages to the tab.
		if(quests.size() > 0){
			// There is one page per pair of quests, rounding up: 5 quests give (5+1)/2 = 3 pages,
			// and the last page holds only quest 4 in its top half.
			for (int i = 0; i < (quests.size() + 1) / 2; i++) {
	            Container p = new Container();
	            p.setBounds(0, 0, scroller.getWidth(), scroller.getHeight());
	            
	            scroller.addChild(p);

	            TaskDetailDialog p1 = new TaskDetailDialog();
	            p1.setBounds(0, 0, p.getWidth(), p.getHeight() / 2);
	            p1.setForceRedraw(true);
	            p1.showTask((Quest) quests.get(i * 2));
	            p.addChild(p1);

	            if ((i * 2) + 1 < quests.size()) {
	                TaskDetailDialog p2 = new TaskDetailDialog();
	                // The second entry starts 5 pixels below the halfway line.
	                p2.setBounds(0, (p.getHeight() / 2) + 5, p.getWidth(), p.getHeight() / 2);
	                p2.showTask((Quest) quests.get((i * 2) + 1));
	                p2.setForceRedraw(true);
	                p.addChild(p2);
	            }
	        }
		}
		
	}

	/**
	 * True only while a panel instance exists. Unlike getInstance(), it never creates one.
	 */
	public static boolean isOpen() {
		return TaskPanel.instance != null;
	}

	@Override
	public final void onInit() {
		this.setTitle("");
		// Centers a 980 by 690 panel; on a 1280 by 720 screen it lands at (150, 15).
		this.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 980) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 690) / 2, 980, 690);

		this.setModal();

		list.setId(8002037);

		list.setBounds(0, 0, this.getContentArea().getWidth(), this
				.getContentArea().getHeight());
		this.getContentArea().addChild(list);

        // The lists are rebuilt here so that the tabs below are filled from current quest data.
        TaskManager.getInstance().refresh();

		optionBackground = DefaultPlatform.getDefault().loadImage(
				"/images/ui/option/container_bg.png");
		expIcon = DefaultPlatform.getDefault().loadImage(
				"/images/ui/option/icon_exp.png");
		moneyIcon = DefaultPlatform.getDefault().loadImage(
				"/images/ui/option/icon_money.png");
		bottomBackground = DefaultPlatform.getDefault().loadImage(
				"/images/ui/task/roundedBottom.png");
		lastIcon = DefaultPlatform.getDefault().loadImage(
				"/images/ui/task/iconlast.png");
		taskBackground = DefaultPlatform.getDefault().loadImage(
				"/images/ui/task/container_bg.png");

        list.reset();

        // Tabs are added in order: quests to submit first, then quests to accept.
        PagedScroller s3 = new PagedScroller();
        s3.setText("已接任务");
        s3.setBounds(0, 0, list.getWidth(), list.getHeight());
        list.addChild(s3);
        populateList(s3,TaskManager.getInstance().getSubmittableTasks());

        PagedScroller s4 = new PagedScroller();
        s4.setText("可接任务");
        s4.setBounds(0, 0, list.getWidth(), list.getHeight());
        list.addChild(s4);
        populateList(s4,TaskManager.getInstance().getAcceptableTasks());
	}

	@Override
	public final void cancel() {

        // The singleton is cleared before the textures are released, so isOpen() reports false
        // from here on.
        TaskPanel.instance = null;
		expIcon.release();
		expIcon = null;
		moneyIcon.release();
		moneyIcon = null;
        optionBackground.release();
        optionBackground = null;
        bottomBackground.release();
        bottomBackground = null;
        taskBackground.release();
        taskBackground = null;
        lastIcon.release();
        lastIcon = null;

        // Resetting TaskManager also empties the shared lists, and a new panel's onInit refreshes
        // them again.
        TaskManager.getInstance().reset();
	}

	/**
	 * Each getter returns the texture loaded in onInit, or null before that and after cancel.
	 */
	public final Texture getOptionBackground() {
		return optionBackground;
	}

	public final Texture getExpIcon() {
		return expIcon;
	}

	public final Texture getMoneyIcon() {
		return moneyIcon;
	}

	public final Texture getBottomBackground() {
		return bottomBackground;
	}

	public final Texture getTaskBackground() {
		return taskBackground;
	}

	public final Texture getLastIcon() {
		return lastIcon;
	}
	
}
