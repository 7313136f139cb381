/*
 * Keeps the data of the current compound, which CompoundPacketHandler refills and the window and
 * handlers read: a target card, a list of material slots, one selected slot, a total and a level.
 */
package com.ralbero.compound;

import com.ralbero.equip.upgrade.ItemCard;

import java.util.Vector;

/**
 * Holds all state for the current compound operation -- the target preview
 * card, available compound recipes, the currently selected material, and
 * the cost.
 */
public final class CompoundState {

    private Vector recipes = new Vector();
    private ItemCard target;
    private CompoundIngredient selected;
    private int total;
    private short level;

    public final ItemCard getTarget() { return target; }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setSelected(CompoundIngredient slot) {
        selected = slot;
    }

    public final void setTarget(ItemCard item) {
        target = item;
    }

    public final void setLevel(short level) {
        this.level = level;
    }

    public final CompoundIngredient getSelected() { return selected; }

    public final void addRecipe(CompoundIngredient recipe) {
        recipes.add(recipe);
    }

    public final short getLevel() { return level; }

    public final Vector getRecipes() { return recipes; }

    public final int getTotal() { return total; }

    /**
     * Releases what it drops: the target card is refreshed and each slot is released as it is
     * removed from the front; selected, total and level are not reset here.
     */
    public final void clear() {
        if (target != null) {
            target.refresh();
            target = null;
        }
        while (recipes.size() > 0) {
            CompoundIngredient slot = (CompoundIngredient) recipes.remove(0);
            slot.release();
        }
    }

    /**
     * False as soon as any slot's count is below its quality, e.g. count 3 with quality 5; a null
     * selected slot is skipped, and an empty list with no selection gives true.
     */
    public final boolean isComplete() {
        if (selected != null && selected.getCount() < selected.getQuality()) {
            return false;
        }
        for (int i = 0; i < recipes.size(); i++) {
            CompoundIngredient slot = (CompoundIngredient) recipes.elementAt(i);
            if (slot.getCount() < slot.getQuality()) {
                return false;
            }
        }
        return true;
    }
}
