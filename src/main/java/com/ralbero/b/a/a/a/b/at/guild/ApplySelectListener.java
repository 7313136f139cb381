/*
 * Toggles an applicant's selection flag when a row of the application table is clicked. The first
 * column's text is matched against each applicant's name, and the matching position in the Vector
 * is the index flipped in panel.selected. The table rows and that array must therefore share the
 * Vector's order.
 */
package com.ralbero.b.a.a.a.b.at.guild;

import com.ralbero.guild.TongListEntry;
import com.ralbero.platform.Cursor;
import com.ralbero.ui.RowClickListener;
import com.ralbero.ui.RowData;

import java.util.Vector;

/** * 

选择列表项目监听 */

 final class ApplySelectListener implements RowClickListener {

    final ApplyReviewPanel panel;
    private final Vector applicants;
    
    ApplySelectListener(ApplyReviewPanel applyreviewpanel, Vector applicants) {
        panel = applyreviewpanel;
        this.applicants = applicants;
    }
    
    @Override
    public final void onRowClick(RowData rowdata, int index) {
        Cursor lab[] = (Cursor[]) rowdata.getValues();
        // Rows with no first value are ignored. Only the first name match is toggled, and an
        // unmatched name changes nothing.
        if (lab[0] != null) {
            for (int i = 0; i < applicants.size(); i++) {
                if (lab[0].toString().equals(((TongListEntry) applicants.get(i)).getName())) {
                    if (panel.selected[i]) {
                        panel.selected[i] = false;
                    } else {
                        panel.selected[i] = true;
                    }
                    return;
                }
            }
       }
    }
}
