/*
 * Builds and sends retinue requests: each method creates a Packet for one request id, writes its
 * fields in order and sends it. Most of them show the loading dialog before sending.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;

public final class RetinueSender {
	private static RetinueSender instance=null;

	public static RetinueSender getInstance() {
		if(instance==null) {
			instance=new RetinueSender();
		}
		return instance;
	}

	public static void sendEquipSlot(byte b, long l) {
		OverlayManager.showLoadingDialog();
		Packet packet=Packet.create(12930);
		packet.getTrailer().writeByte(b);
		packet.getTrailer().writeLong(l);
		packet.send();
	}

	public static void sendDeploy(long selectedRetinueId) {
		// The id goes into both the body and the trailer, and unlike most requests no loading
		// dialog is shown.
		Packet packet=Packet.create(12919);
		packet.getBody().writeLong(selectedRetinueId);
		packet.getTrailer().writeLong(selectedRetinueId);
		packet.send();
	}

	public static void requestAdvanceBonus(long firstId, long secondId) {
		// Nothing is sent and no dialog opens unless both ids are non-zero.
		if(firstId!=0L&&secondId!=0L) {
			OverlayManager.showLoadingDialog();
			Packet packet=Packet.create(12928);
			packet.getTrailer().writeLong(firstId);
			packet.getTrailer().writeLong(secondId);
			packet.send();
		}
	}

	public static void sendRefine(long retinueId, boolean useIngots) {
		// Writes the id to the body and trailer as sendDeploy does, then the useIngots flag to the
		// trailer.
		Packet packet=Packet.create(12918);
		packet.getBody().writeLong(retinueId);
		packet.getTrailer().writeLong(retinueId);
		packet.getTrailer().writeBoolean(useIngots);
		packet.send();
	}

	public static void requestDevourInfo(long retinueId, long[] assistIds) {
		OverlayManager.showLoadingDialog();
		Packet packet=Packet.create(12920);
		packet.getTrailer().writeLong(retinueId);
		// The array length is written as an int, then every element, zeros included.
		packet.getTrailer().writeInt(assistIds.length);
		for(int i=0; i<assistIds.length; ++i) {
			packet.getTrailer().writeLong(assistIds[i]);
		}
		packet.send();
	}

	public static void requestRetinueList() {
		// This request carries no fields.
		Packet.create(12917).send();
	}

	public static void sendAdvance(long retinueId, long targetId) {
		OverlayManager.showLoadingDialog();
		Packet packet=Packet.create(12929);
		packet.getTrailer().writeLong(retinueId);
		packet.getTrailer().writeLong(targetId);
		packet.send();
	}

	/**
	 * Same layout as requestDevourInfo: id, count, then each assist id.
	 */
	public static void sendDevour(long retinueId, long[] assistIds) {
		OverlayManager.showLoadingDialog();
		Packet packet=Packet.create(12921);
		packet.getTrailer().writeLong(retinueId);
		packet.getTrailer().writeInt(assistIds.length);
		for(int i=0; i<assistIds.length; ++i) {
			packet.getTrailer().writeLong(assistIds[i]);
		}
		packet.send();
	}
}
