package com.ralbero.game;

/**
 * Operations on a list of items, addressed by item id or by list index.
 */
public interface ItemCatalog
{
    void clearItems();
    void addItem(int itemId, int quantity, int x, int y, float itemValue);
    int countItems();
    void selectItem(int itemIndex);
    void refreshItems();
    void sortItems();
    void saveItems();
    void setItemOwner(long owner);
    float getItemWeight(int itemId);
    int getItemValue(int itemId);
    long getItemTimestamp();
    void setItemKey(long entityId);
    int getItemIdByName(String name);
}
