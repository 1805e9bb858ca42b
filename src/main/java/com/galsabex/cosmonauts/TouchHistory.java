package com.galsabex.cosmonauts;

import java.io.Serializable;

/**
 * Keeps a current selection with its position and timestamp, plus a ring of 150 preallocated
 * progress records written in order. recordEvent fills the record at the write index and moves on,
 * wrapping from 149 to 0. A completing event also remembers where the write index stood and
 * restarts writing from slot 0. reset returns every field and every record to its starting state.
 */
public final class TouchHistory implements Serializable
{
    private ProgressRecord[] entries;
    private int selected;
    private float posX;
    private float posY;
    private long timestamp;    
    
    private int writeIndex;
    private AdState state;
    private int lastCompleteIndex;
    
    public TouchHistory()
    {    
        // The size 150 must match the wrap limit in advance(), or writes would run past the array
        // or never reach its end.
        this.entries = new ProgressRecord[150];
        for (int i = 0, arraySize = entries.length; i < arraySize; ++i)
        {
            this.entries[i] = new ProgressRecord();
        }
        
        this.reset();
    }
    
    public final void reset()
    {
        this.set(0, 0, 0, -1);
        this.writeIndex = 0;
        this.state = AdState.ADS_UNUSED;
        this.lastCompleteIndex = 0;

        for (int i = 0, arraySize = this.entries.length; i < arraySize; i++)
        {
            ProgressRecord entry = this.entries[i];
            entry.reset(); 
        }
    }
    
    public final void set(int selected, float posX, float posY, long timestamp)
    {
        this.selected = selected;
        this.posX = posX;
        this.posY = posY;
        this.timestamp = timestamp;
    }
    
    public final void setSelected(int selected)
    {
        this.selected = selected;
    }
    
    public final int getSelected()
    {
        return this.selected;
    }
    
    public final float getPosX()
    {
        return this.posX;
    }
    
    public final float getPosY()
    {
        return this.posY;
    }
    
    public final long getTimestamp()
    {
        return this.timestamp;
    }
    
    public final void recordEvent(TouchEventType inputState, float progress, int count, int index)
    {        
        ProgressRecord record = this.entries[this.writeIndex];
        record.setState(inputState);
        record.setProgress(progress);
        record.setCount(count);
        record.setIndex(index);
        this.advance();

        if (inputState == TouchEventType.IT_COMPLETE)
        {
            // Stores the index after the completing record: completing at slot 4 stores 5, and
            // completing at slot 149 stores 0 after the wrap.
            this.lastCompleteIndex = this.writeIndex;
            // The next event then overwrites the records from slot 0.
            this.rewind();
        }
    }
    
    public final ProgressRecord[] getEntries()
    {
        // Returns the internal array itself, so callers see and can change the live records.
        return this.entries;
    }
    
    public final void advance()
    {
        ++this.writeIndex;
        
        // wrap state to the beginning if we reach the end of the array
        if (this.writeIndex == 150) this.writeIndex = 0;
    }
    
    public final void rewind()
    {
        this.writeIndex = 0;
    }
    
    public final int getLastCompleteIndex()
    {
        return this.lastCompleteIndex;
    }
    
    public final ProgressRecord getCurrent()
    {
        // This is the next slot recordEvent will write, not the last one written.
        return this.entries[this.writeIndex];
    }
    
    public final void setState(AdState state)
    {
        this.state = state;
    }
    
    public final AdState getState()
    {
        return this.state;
    }
}
