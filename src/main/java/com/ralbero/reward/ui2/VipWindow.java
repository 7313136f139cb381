/*
 * Standalone modal 1160x520 window showing one VipPanel with a loading overlay, created lazily
 * through getInstance. The panel is built once in the private constructor. onInit only sends
 * packet 17671, which RewardWindow also sends, and cancel clears the static instance so the next
 * getInstance builds a fresh window.
 */
package com.ralbero.reward.ui2;

import com.ralbero.app.net.Packet;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.Window;
import com.ralbero.ui.widget.LoadingOverlay;

public final class VipWindow extends Window {
	static private VipWindow instance;

	private VipPanel vipPanel;

	private VipWindow() {
		super.setBounds((DefaultPlatform.getDefault()
				.getScreenWidth() - 1160) / 2, (DefaultPlatform.getDefault()
				.getScreenHeight() - 520) / 2, 1160, 520);
		super.setTitle("VIP");
		super.setModal();

		vipPanel = new VipPanel();
		vipPanel.setBounds(0, 0, super.getContentArea()
				.getWidth(), super.getContentArea().getHeight());
		vipPanel.setText("VIP");
		super.getContentArea().addChild(vipPanel);
		final LoadingOverlay newContainer2 = new LoadingOverlay();
		newContainer2.setBounds(0, 0, vipPanel.getWidth(), vipPanel
				.getHeight());
		vipPanel.addChild(newContainer2);
	}

	public static VipWindow getInstance() {
		if (instance == null) {
			instance = new VipWindow();
		}

		return instance;
	}

	@Override
	public void onInit() {
		final Packet newPacket = Packet
				.create(17671);
		newPacket.send();
	}

	@Override
	public void cancel() {
		instance = null;
	}

}
