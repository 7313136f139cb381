/*
 * Blocks switching to a locked tab. When the group at the visited index is locked, the tabbed
 * panel goes back to the first tab and a floating notice appears. The index lines up with the
 * group vector because populateChapters adds one tab per group, in order.
 */
package com.ralbero.journey;

import com.ralbero.battle.effect.FloatingText;
import com.ralbero.ui.ChildVisitor;
import com.ralbero.ui.Widget;

import java.util.Vector;

final class ChapterTypeSelectListener implements ChildVisitor
{
    final JourneyScreen owner;
    private final Vector groups;

    ChapterTypeSelectListener(JourneyScreen owner, Vector groups)
    {
        this.owner = owner;
        this.groups = groups;
    }

    @Override
    public final void visit(int index, Widget widget)
    {
    	if(!((ChapterGroup)this.groups.get(index)).isUnlocked())
    	{
          this.owner.getListPanel().setSelectedIndex(0);
          new FloatingText("该类型暂未激活", 255 << 16, 0).start();   
    	}
    }
}
