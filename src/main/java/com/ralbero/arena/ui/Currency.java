/*
 * Holds one currency entry: a type byte, an amount, and a display name that the constructor picks
 * from the type. Each call to getIcon resolves a fresh icon lookup from the same type.
 */
package com.ralbero.arena.ui;

import com.ralbero.cache.ResourceCache;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Texture;

public final class Currency
{

    private int itemIndex;
    private byte flag;
    private byte type;
    private int amount;
    private String name;

    /**
     * The name is set only for types 1 to 4. Any other type leaves the name null.
     */
    public Currency(byte currencyType, int itemcount)
    {
        super();
        type = 6;
        type = currencyType;
        amount = itemcount;
        if(type == 3)
            name = "\u58F0\u671B";
        if(type == 1)
            name = "\u91D1\u5E01";
        if(type == 2)
            name = "\u5143\u5B9D";
        if(type == 4)
            name = "\u5FBD\u5E01";
    }

    public final byte getFlag()
    {
        return flag;
    }

    public final byte getType()
    {
        return type;
    }

    public final String getName()
    {
        return name;
    }

    public final int getAmount()
    {
        return amount;
    }

    /**
     * Types 1 and 2 each load their own fixed png, and types 3 and 4 share one png. Every other
     * type, 5 included, asks ImageCache for the items icon at itemIndex.
     */
    public final Texture getIcon()
    {
        return type != 1 ? type != 2 ? type != 4 ? type != 3 ? type != 5 ? ImageCache.getInstance().getImage("/images/ui/icons/items", itemIndex, 888888) : ImageCache.getInstance().getImage("/images/ui/icons/items", itemIndex, 888888) : ResourceCache.getInstance().loadImage("/images/fw/icon_hornor.png") : ResourceCache.getInstance().loadImage("/images/fw/icon_hornor.png") : ResourceCache.getInstance().loadImage("/images/fw/icon_realmoney.png") : ResourceCache.getInstance().loadImage("/images/fw/icon_gamemoney.png");
    }
}
