/*
 * Callback contract with a confirm event and a selection event that carries an int.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

public interface StageInfoListener {
    void onConfirm();

    void onSelect(int i);
}
