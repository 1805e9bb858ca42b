/*
 * A serializable mutable record of a touch-event state, a float progress, a count and an index.
 * The constructor calls reset, so a new record and a reset one both hold IT_COMPLETE with
 * progress, count and index at zero.
 */
package com.galsabex.cosmonauts;

import java.io.Serializable;

public final class ProgressRecord implements Serializable
{
	private TouchEventType state;
	private float progress;
	private int count;
	private int index;

	public ProgressRecord()
	{
		reset();
	}
	
	/**
	 * Clears the record for reuse without allocating a new one.
	 */
	public final void reset()
	{
		state = TouchEventType.IT_COMPLETE;
		progress = 0.f;
		count = 0;
		index = 0;
	}
	
	public final void setState(final TouchEventType state)
	{
		this.state = state;
	}
	
	public final TouchEventType getState()
	{
		return state;
	}
	
	public final void setProgress(final float progress)
	{
		this.progress = progress;
	}
	
	public final float getProgress()
	{
		return progress;
	}
	
	public final void setCount(final int count)
	{
		this.count = count;
	}
	
	public final int getCount()
	{
		return count;
	}
	
	public final void setIndex(final int index)
	{
		this.index = index;
	}
	
	public final int getIndex()
	{
		return index;
	}
}
