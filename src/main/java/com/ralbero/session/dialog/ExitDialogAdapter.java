/*
 * Base for GameSdk implementations that supplies the exit flow. exit builds a confirm/cancel
 * AlertDialog on the stored Activity, and the confirm button's listener calls exitGame. exitGame
 * quits the app through the platform storage, and before that it sends a packet if player stats
 * exist.
 */
package com.ralbero.session.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.ralbero.app.net.Packet;
import com.ralbero.battle.state.GameManager;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.session.GameSdk;

public abstract class ExitDialogAdapter implements GameSdk {
	public Activity activity;
	/**
	 * Built on the first exit call and reused afterwards, so later calls keep the same title,
	 * message and listeners.
	 */
	private AlertDialog.Builder dialogBuilder;
	
	public ExitDialogAdapter(Activity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Sends packet 12825 only when player stats exist; the app exits either way.
	 */
	public static void exitGame()
	{
		if (GameManager.getInstance().getPlayerStats() == null)
		{
			DefaultPlatform.getDefault().getStorage().exitApp();
		}
		else
		{
			Packet.create(12825).send();
			DefaultPlatform.getDefault().getStorage().exitApp();
		}
	}
	
	@Override
	public void exit()
	{
		if (this.dialogBuilder == null)
		{
			this.dialogBuilder = new AlertDialog.Builder(this.activity);
			this.dialogBuilder.setTitle("提示");
			this.dialogBuilder.setMessage("确定退出本游戏？");
			this.dialogBuilder.setPositiveButton("确定", new ConfirmExitListener(this));
			this.dialogBuilder.setNegativeButton("取消", new CancelExitListener(this));
		}
		
		// create runs on every exit call, so each call shows a new dialog instance made from the
		// shared builder.
		this.dialogBuilder.create().show();
	}

	/**
	 * Returns the application context rather than the Activity. The UC callbacks use it only to
	 * look up the connectivity service.
	 */
	public final Context getContext() {
		return activity.getApplicationContext();
	}
	
}
