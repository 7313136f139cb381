/*
 * Reacts when a storage check box becomes checked by recording its index as selectedStorage and
 * showing that storage's free space in the label and the bar. Unchecking a box changes nothing.
 */
package com.ralbero.treasure.share;

import com.ralbero.platform.FileStorage;
import com.ralbero.ui.CheckListener;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.ProgressBar;

final class StorageSelectListener implements CheckListener {
    final UpdateScreen owner;
    private final int storageIndex;
    private final FileStorage storageInfo;
    private final LabelItem spaceLabel;
    private final ProgressBar spaceBar;

    StorageSelectListener(UpdateScreen owner, int index, FileStorage storageInfo, LabelItem spaceLabel, ProgressBar spaceBar) {
        this.owner = owner;
        this.storageIndex = index;
        this.storageInfo = storageInfo;
        this.spaceLabel = spaceLabel;
        this.spaceBar = spaceBar;
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        if (checked) {
            this.owner.selectedStorage = this.storageIndex;
            long total = this.storageInfo.getTotalSpaceAt(this.storageIndex);
            long available = this.storageInfo.getFreeSpaceAt(this.storageIndex);
            // The label shows megabytes to one decimal place, while the bar uses whole megabytes;
            // e.g. 1610612736 free bytes shows 1536.0MB and sets the bar value to 1536. The int
            // casts drop any partial megabyte.
            this.spaceLabel.setText(String.format("剩余容量 %.1fMB", available / (float) (1024 * 1024)));
            this.spaceBar.setMax((int) (total / (1024 * 1024)));
            this.spaceBar.setValue((int) (available / (1024 * 1024)));
        }
    }
}
