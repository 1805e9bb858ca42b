/*
 * Wraps one untyped ArrayList, created empty, that callers read and change through getItems.
 */
package com.galsabex.cosmonauts;

import java.io.Serializable;
import java.util.ArrayList;

public final class ItemList implements Serializable
{
	private ArrayList items;

	public ItemList()
	{
		this.items = new ArrayList();
	}

	public final ArrayList getItems()
	{
		return items;
	}
}
