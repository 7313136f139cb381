/*
 * Holds the rows shown by the battle result dialogs. Each row has a name label in column 0, a
 * value label in column 1 and a color. allocate must run before setRow. disposeLabels frees
 * whatever label texts were created.
 */
package com.ralbero.battle.pass;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

import java.lang.reflect.Array;

public final class RewardTable {
    private int[] colors = null;
    private Cursor[][] labels = null;

    public final void allocate(int rows) {
        // Builds a rows-by-2 array whose cells all start null until setRow fills them.
        this.labels = (Cursor[][]) Array.newInstance(Cursor.class, new int[]{rows, 2});
        this.colors = new int[rows];
    }

    /**
     * row must be below the count given to allocate; each call creates two new text objects.
     */
    public final void setRow(int row, String nameLabel, String valueLabel, int color) {
        this.labels[row][0] = DefaultPlatform.getDefault().createText(nameLabel);
        this.labels[row][1] = DefaultPlatform.getDefault().createText(valueLabel);
        this.colors[row] = color;
    }

    public final int[] getColors() {
        return this.colors;
    }

    public final Cursor[][] getLabels() {
        return this.labels;
    }

    public final void disposeLabels() {
        int r = 0;
        while (true) {
            int i = r;
            if (i < this.labels.length) {
                // The null checks let rows that setRow never filled be skipped.
                if (this.labels[i][0] != null) {
                    this.labels[i][0].dispose();
                }
                if (this.labels[i][1] != null) {
                    this.labels[i][1].dispose();
                }
                r = i + 1;
            } else {
                return;
            }
        }
    }
}
