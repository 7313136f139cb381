/*
 * Holds one card's data for the invite screen and keeps display text in step with it. The setters
 * for god name, subtitle, level, fame, name, grade and reputation store the value and also rewrite
 * the matching text label, so each label shows the last value set. setTitleId loads the title
 * texture with a fixed fallback, and dispose frees the labels and that texture.
 */
package com.ralbero.invite;

import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

public final class TitleInfo {
    
    /**
     * All seven labels exist from construction with empty text; a label stays empty until its
     * setter is called.
     */
    private Cursor    godNameLabel   = DefaultPlatform.getDefault().createText("");
    private Cursor    subtitleLabel  = DefaultPlatform.getDefault().createText("");
    private Cursor    nameLabel      = DefaultPlatform.getDefault().createText("");
    private Cursor    extraLabel     = DefaultPlatform.getDefault().createText("");
    private Cursor    levelLabel     = DefaultPlatform.getDefault().createText("");
    private Cursor    reputationLabel = DefaultPlatform.getDefault().createText("");
    private Cursor    gradeLabel      = DefaultPlatform.getDefault().createText("");
    
    private String    godName;
    private String    name;
    private String    subtitle;    
    private int value;
    private int reputation;
    private int fame;
    private byte      sort;
    private int       titleId;
    private short     level;
    private short     grade;
    private byte      type;
    private boolean   locked;    
    private int count;
    private short     iconId;    
    
    private Texture titleImage;
    
    
    public final Cursor getGodNameLabel() {
        return this.godNameLabel;
    }
    
    public final void setType( byte type ) {
        this.type = type;
    }
    
    public final void setCount( int count ) {
        this.count = count;
    }
    
    public final void setGodName( String godName ) {
        this.godName = godName;
        // The label gets a fixed prefix before the name.
        this.godNameLabel.setText( "神将:" + this.godName);
    }
    
    public final void setIconId( short iconId ) {
        this.iconId = iconId;
    }

    
    public final void setLocked( boolean locked ) {
        this.locked = locked;
    }


    public final Cursor getSubtitleLabel() {
        return this.subtitleLabel;
    }


    public final void setSort( byte sort ) {
        this.sort = sort;
    }
    

    public final void setValue( int value ) {
        this.value = value;
    }

    
    public final void setLevel( short level ) {
        this.level = level;
        // For example, level 30 puts 30 between the fixed prefix and suffix.
        this.levelLabel.setText( "等级达到" + this.level + "级");
    }


    public final void setSubtitle( String subtitle ) {
        this.subtitle = subtitle;
        this.subtitleLabel.setText( this.subtitle);     
    }


    
    public final Texture loadIcon() {
       // Looks the icon up in ImageCache on each call using iconId; nothing is stored on this
       // object.
       return ImageCache.getInstance().getImage( "/images/ui/icons/bodies/attributes", this.iconId, 888888 );         
    }
    

    public final void setFame( int fame ) {
        this.fame = fame;        
        // Amounts of 10000 or more are shown in whole units of ten thousand with a suffix,
        // truncated: 25000 shows as 2 followed by the suffix, 9999 shows as 9999, and a negative
        // fame is printed as is.
        if ( this.fame / 10000 > 0) {
            this.extraLabel.setText( this.fame / 10000 + "万");
        } else {
            this.extraLabel.setText( this.fame + "");
        }
    }


    public final void setName( String name ) {
        this.name = name;
        this.nameLabel.setText( this.name);
    }


    public final void setGrade( short grade ) {
        this.grade = grade;
        // For example, grade 3 becomes "3" followed by the level suffix.
        this.gradeLabel.setText( this.grade + "级");
    }
    
      
    public final int getValue() {
        return this.value;
    }
        

    public final void setReputation( int reputation ) {
        this.reputation = reputation;
        // The label text is rebuilt from the number on each call.
        this.reputationLabel.setText( "声望达到："+this.reputation);
    }


    public final int getFame() {
        return this.fame;
    }


    public final void setTitleId( int titleId ) {
        this.titleId = titleId;
        // The path embeds titleId, e.g. 12 gives /images/ui/apotheosis/title12.png; a null result
        // from loadImage falls back to title10000.png.
        this.titleImage = DefaultPlatform.getDefault().loadImage( "/images/ui/apotheosis/title"
                            + this.titleId + ".png");
        if ( this.titleImage == null) {
            this.titleImage = DefaultPlatform.getDefault().loadImage( "/images/ui/apotheosis/title10000.png");
        }
    }


    public final short getLevel() {
        return this.level;
    }


    public final Cursor getLevelLabel() {
        return this.levelLabel;
    }


    public final int getReputation() {
        return this.reputation;
    }


    public final Cursor getReputationLabel() {
        return this.reputationLabel;
    }


    public final byte getSort() {
        return this.sort;
    }


    public final Cursor getExtraLabel() {
        return this.extraLabel;
    }


    public final boolean isLocked() {
        return this.locked;
    }
    
    
    public final void dispose() {
        // titleImage must have been set by setTitleId before this runs, since release is called on
        // it directly. Afterwards every label getter and getTitleImage return null.
        this.nameLabel.dispose();
        this.nameLabel = null;
        this.subtitleLabel.dispose();
        this.subtitleLabel = null;
        this.godNameLabel.dispose();
        this.godNameLabel = null;
        this.levelLabel.dispose();
        this.levelLabel = null;
        this.reputationLabel.dispose();
        this.reputationLabel = null;        
        this.extraLabel.dispose();
        this.extraLabel = null;        
        this.gradeLabel.dispose();
        this.gradeLabel = null;
        this.titleImage.release();
        this.titleImage = null;
    }


    public final Texture getTitleImage() {
        return this.titleImage;
    }
    
    
    
}
