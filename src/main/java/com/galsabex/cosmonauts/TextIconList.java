package com.galsabex.cosmonauts;

import java.util.ArrayList;

/**
 * Holds a list of items, each made of a label, icon, subtitle and sub-icon kept at the same index
 * across four parallel lists. Items are appended in order and read back by index, and reset
 * empties all four lists together so the indexes stay aligned.
 */
public final class TextIconList extends GameSession
{
    private ArrayList<char[]> labels;
    private ArrayList<ImageResource> icons;
    private ArrayList<char[]> subtitles;
    private ArrayList<ImageResource> subIcons;
    
    public TextIconList()
    { 
        this.labels = new ArrayList<char[]>();
        this.icons = new ArrayList<ImageResource>();
        this.subtitles = new ArrayList<char[]>();
        this.subIcons = new ArrayList<ImageResource>();
    }
    
    @Override
    public final void reset()
    {
        super.reset();
        
        // Skips clearing when the lists are not yet assigned, as happens if reset() runs from a
        // superclass constructor before this constructor's body.
        if (this.labels != null)
        {
            this.labels.clear();
            this.icons.clear();
            this.subtitles.clear();
            this.subIcons.clear();
        }
    } 
    
    public final void addItem(ImageResource icon, String label)
    {
        // Plain items get the empty image and an empty subtitle, so hasEmptySubtitle returns true
        // for them.
        addItemWithSubtitle(icon, label, ImageResource.EMPTYIMAGE, "");
    }
    
    public final void addItemWithSubtitle(ImageResource icon, String label, ImageResource subIcon, String subtitle)
    {
        this.labels.add(label.toCharArray());
        this.icons.add(icon);
        this.subtitles.add(subtitle.toCharArray());
        this.subIcons.add(subIcon);
    }
    
    public final char[] setActiveIndex(int pingLabel)
    {
        return this.labels.get(pingLabel);
    }
    
    public final ImageResource getIcon(int index)
    {
        return icons.get(index);
    }
    
    public final char[] getSubtitle(int index)
    {
        return subtitles.get(index);
    }
    
    public final ImageResource getSubIcon(int index)
    {
        return subIcons.get(index);
    }
    
    public final boolean hasEmptySubtitle(int index)
    {
        // With no items this returns false instead of throwing; otherwise an index out of range
        // throws IndexOutOfBoundsException.
        return subtitles.size() > 0 ? subtitles.get(index).length == 0 : false;
    }
    
    public final int resetUnits()
    {
        return this.labels.size();
    }
    
    public final boolean spawnUnits()
    {
        return this.labels.size() > 0;
    }
}
