/*
 * Copies the select-all checkbox state into panel.selectAll, which ApplyRowRenderer checks to
 * highlight every row; the per-row selected flags are left unchanged.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.ui.CheckListener;

/** * 

申请列表，当选择全选 勾选框改变时 的监听 */

final class SelectAllListener implements CheckListener {
    final ApplyReviewPanel panel;
    
    SelectAllListener(ApplyReviewPanel applyreviewpanel) {
        this.panel = applyreviewpanel;
    }
   
    @Override
    public final void onCheckedChanged(boolean flag) {
        panel.selectAll = flag;
    }
}
