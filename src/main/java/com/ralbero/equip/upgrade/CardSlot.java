/*
 * A socket on an EquipmentCard, holding an enabled state, an optional linked card and a selected
 * flag. The owning card is fixed at construction, and slots start disabled and empty.
 */
package com.ralbero.equip.upgrade;

public final class CardSlot {
  private boolean enabled;
  private ItemCard linkedCard;
  private boolean selected;
  final EquipmentCard owner;

  public CardSlot(EquipmentCard equipmentCard) {
    this.owner = equipmentCard;
    this.enabled = false;
    this.linkedCard = null;
  }

  /**
   * Selection only ever turns on; no method here clears it.
   */
  public final void select() {
    this.selected = true;
  }

  public final void setLinkedCard(ItemCard linkedCard) {
    this.linkedCard = linkedCard;
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final boolean isSelected() {
    return selected;
  }

  public final ItemCard getLinkedCard() {
    return linkedCard;
  }

  public final boolean isEnabled() {
    return enabled;
  }
}
