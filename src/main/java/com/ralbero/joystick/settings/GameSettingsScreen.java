/*
 * Builds a two-tab settings window in onInit. The general tab holds music and effects volume
 * sliders, a crowd-size slider beside a label button, and a low-quality render checkbox. The
 * update tab holds a three-column table of update tasks and a Wi-Fi-only checkbox. Each control
 * reports through a small listener class that calls the sound, crowd, storage or update managers;
 * the crowd listener also rewrites crowdCountButton's text. One instance is shared through
 * getInstance until cancel clears it, releases the two status cursors and sends the final crowd
 * count.
 */
package com.ralbero.joystick.settings;

import com.ralbero.app.net.Packet;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.app.sound.SoundManager;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.CheckBox;
import com.ralbero.ui.ColumnTable;
import com.ralbero.ui.Container;
import com.ralbero.ui.Slider;
import com.ralbero.ui.TabbedPanel;
import com.ralbero.e.render.ColumnCellPainter;
import com.ralbero.update.UpdateManager;
import com.ralbero.update.UpdateTask;

import java.util.Vector;

public final class GameSettingsScreen extends AnimatedScreen {
	/**
	 * Set lazily by getInstance and cleared in cancel, so the next getInstance after closing
	 * builds a new screen.
	 */
	private static GameSettingsScreen instance;

	private ColumnCellPainter textRenderer = new TextItemRenderer( this);
	private ColumnCellPainter downloadRenderer = new DownloadItemRenderer( this);
	/**
	 * Read by DownloadItemRenderer on every paint and released in cancel.
	 */
	Cursor completeText = DefaultPlatform.getDefault().createCursor("更新完毕");
	Cursor updatingText = DefaultPlatform.getDefault().createCursor("正在更新");
	/**
	 * Package-visible so CrowdCountListener can change its text as the slider moves.
	 */
	ActionButton crowdCountButton = new ActionButton();
	ActionButton spacerButton = new ActionButton();

	private GameSettingsScreen() {
	}
	public static GameSettingsScreen getInstance() {
		if ( instance == null )
			instance = new GameSettingsScreen();
		return instance;
	}

	/**
	 * Adds the update tab and fills its table with one row per task returned by UpdateManager when
	 * the tab is built. Tasks added later do not appear until the screen is rebuilt.
	 */
	private void buildPanel( TabbedPanel panel ) {
		Container con = new Container();
		con.setText("更新");
		con.setBounds( 0, 0, panel.getWidth(), panel.getHeight() );
		panel.addChild(con);

		ColumnTable ct=new ColumnTable();
		ct.setText("");
		ct.setBounds( 0, 0, con.getWidth(), con.getHeight()-60);
		ct.setForceRedraw(true);
		con.addChild(ct);
		String[] columnNames={"资源包","下载进度","奖励"};
		ct.setHeaders(columnNames);
		// The middle progress column takes whatever is left after the two 160-pixel columns. For
		// example, a 760-wide table gives 440.
		int[] locs={160,ct.getWidth()-320,160};
		ct.setColumnWidths(locs);

		int top = 0;
		// Places the checkbox 5 pixels below the table's bottom edge.
		int bottom = ct.getHeight()+5;

		CheckBox cb=new CheckBox();
		cb.setBounds(0, top+bottom, 200, 50);
		cb.setChecked(true);
		cb.setListener(new WifiOnlyListener(this));
		cb.setText("仅WIFI网络时自动下载");
		con.addChild(cb);


		// Columns 0 and 2 share the text painter. Column 1 gets the progress painter, which
		// expects an UpdateTask value.
		ct. setCellRenderer(0, textRenderer);
		ct. setCellRenderer(1, downloadRenderer);
		ct. setCellRenderer(2, textRenderer);

		Vector tasks = UpdateManager.getInstance().getTasks();
		Vector datas = new Vector();
		for (int i = 0; i < tasks.size(); i++) {
			DownloadItemData data = new DownloadItemData( this, (UpdateTask)tasks.get(i));
			datas.add(data);
		}
		ct.setRows(datas);
	}
	@Override
	public final void onInit() {
		setTitle("游戏设置");
		
		// Centres an 800 by 500 window on the screen.
		setBounds( ( DefaultPlatform.getDefault().getScreenWidth() - 800 ) / 2, ( DefaultPlatform.getDefault().getScreenHeight() - 500 ) / 2, 800, 500 );
		
		setModal();
		
		TabbedPanel tabs=new TabbedPanel();
		tabs.setBounds(0,0,getContentArea().getWidth(),getContentArea().getHeight());
		getContentArea().addChild(tabs);
		
		Container generalPanel=new Container();
		generalPanel.setText("常规");
		generalPanel.setBounds( 0, 0, tabs.getWidth(), tabs.getHeight());
		generalPanel.setForceRedraw(true);
		int left = 0;
		int right = 0;

		tabs.addChild(generalPanel);

		Slider musicSlider=new Slider();
		musicSlider.setText("音乐");
		// right accumulates each row's height, so every control sits 20 pixels below the running
		// total.
		musicSlider.setBounds( left + 20, 20 + right, generalPanel.getWidth() - 40, 60);
		musicSlider.setPercent(SoundManager.getInstance().getVolume());
		musicSlider.setListener(new MusicVolumeListener(this));
		generalPanel.addChild(musicSlider);
		right+=musicSlider.getHeight();
		
		Slider soundSlider=new Slider();
		soundSlider.setText("音效");
		soundSlider.setBounds( left + 20, 20 + right, generalPanel.getWidth() - 40, 60);
		soundSlider.setPercent(SoundBank.getInstance().getVolume());
		soundSlider.setListener(new SoundVolumeListener(this));
		generalPanel.addChild(soundSlider);
		right+=soundSlider.getHeight();
		// These defaults apply when crowd settings are unavailable: the slider shows full and the
		// label keeps its initial text.
		int percent=0;
		String label="30人";
		if(CrowdSettings.isAvailable()){
			int count=CrowdSettings.getInstance().getCount();
			// Decodes the stored count into a slider position. A count of 0 or above 30 means full
			// (100). A count of 1 means empty (0). Any other count scales as count × 100 / 30, so
			// 15 gives 50.
			if(count==0){
				label="不屏蔽";
				percent=100;
			}else if(count==1){
				label="全屏蔽";
			}else if(count>30){
				label="不屏蔽";
				percent=100;
			}else{
				percent=count*100/30;
				label=count+"人";
			}
		}else{
			percent=100;
		}
		Slider crowdSlider=new Slider();
		crowdSlider.setText("同屏人数");
		// Narrowed by 100 pixels to leave room for the label button placed right after it.
		crowdSlider.setBounds( left + 20, 20 + right, generalPanel.getWidth() - 40-100, 60);
		crowdSlider.setPercent(percent);
		crowdSlider.setListener(new CrowdCountListener(this));
		generalPanel.addChild(crowdSlider);

		left+=crowdSlider.getWidth();
		crowdCountButton.setBounds(left+20, 20 + right, 100, 60);
		crowdCountButton.setText(label);
		crowdCountButton.setButtonPainter(new CenteredTextRenderer(this));
		generalPanel.addChild(crowdCountButton);
		right+=crowdSlider.getHeight();

		left = 0;
		CheckBox lowQualityBox=new CheckBox();
		lowQualityBox.setBounds(left+20, 20 + right, 200, 50);
		// Ticked only when the stored renderMode preference is "low"; the default is "high".
		lowQualityBox.setChecked(DefaultPlatform.getDefault().getStorage().getPreference("renderMode", "high").equals("low"));
		lowQualityBox.setListener(new RenderModeListener(this));
		lowQualityBox.setText("低画质模式(改善花屏问题)");
		generalPanel.addChild(lowQualityBox);
		
		buildPanel(tabs);
	}

	@Override
	public final void cancel() {
		// Clearing the instance first means a later getInstance creates a new screen. The cursors
		// released here are fields of this instance only.
		instance = null;
		
		completeText.release();
		updatingText.release();
		
		// Sends the crowd count held by CrowdSettings at close in a packet built with type 12872.
		Packet packet = Packet.create(12872);
		packet.getTrailer().writeInt(CrowdSettings.getInstance().getCount());
		packet.send();
	}
}
