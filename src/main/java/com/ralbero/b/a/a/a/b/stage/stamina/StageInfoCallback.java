/*
 * Declares two callbacks for implementers to supply: dismiss, and selectIndex with an int index.
 */
package com.ralbero.b.a.a.a.b.stage.stamina;

public interface StageInfoCallback {
	public void dismiss();
	public void selectIndex(int index);
}
