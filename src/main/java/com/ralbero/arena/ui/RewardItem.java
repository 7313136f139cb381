package com.ralbero.arena.ui;

/**
 * Holder for one reward entry from the arena result packet. It is filled field by field in the
 * order the stream sends them.
 */
public final class RewardItem {

    private String           name;

    private int              amount;

    private int              count;

    private byte             type;

    private int              itemId;

    private int              price;


    public final int getPrice() {
        return price;
    }


    public final void setType( byte type) {
        this.type = type;
    }


    public final void setPrice( int price) {
        this.price = price;
    }


    public final void setName( String name) {
        this.name = name;
    }


    public final String getName() {
        return name;
    }


    public final void setCount( int count) {
        this.count = count;
    }


    public final int getAmount() {
        return amount;
    }


    public final void setAmount( int amount) {
        this.amount = amount;
    }


    public final byte getType() {
        return type;
    }


    public final void setItemId( int itemId) {
        this.itemId = itemId;
    }


    public final int getItemId() {
        return itemId;
    }
}
