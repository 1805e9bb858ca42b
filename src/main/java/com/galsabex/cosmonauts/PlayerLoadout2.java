/*
 * Holds a player's default loadout, with the ship, crew and weapons stored as enum ordinals so it
 * serializes as plain ints. A new instance starts with ship and crew SHIP_VADIM/CREW_VADIM, four
 * weapons, and five item slots set to ITEMEMPTY with zero counts.
 */
package com.galsabex.cosmonauts;

import java.io.Serializable;

public final class PlayerLoadout2 implements Serializable
{
	public int shipId = ShipType.SHIP_VADIM.ordinal();
	public int crewId = CrewMember.CREW_VADIM.ordinal();
	public int[] weaponIds;
	/**
	 * Parallel to itemCounts: both have five entries, and the same index describes one slot.
	 */
	public int[] itemIds;
	public int[] itemCounts;

	public PlayerLoadout2()
	{
		shipId = ShipType.SHIP_VADIM.ordinal();
		crewId = CrewMember.CREW_VADIM.ordinal();
		weaponIds = new int[4];
		weaponIds[0] = WeaponType.STANDARD.ordinal();
		weaponIds[1] = WeaponType.TRI.ordinal();
		weaponIds[2] = WeaponType.REFLECT.ordinal();
		weaponIds[3] = WeaponType.STUN.ordinal();
		itemIds = new int[5];
		for (int i = 0; i < 5; ++i) itemIds[i] = ShipItem.ITEMEMPTY.ordinal();
		itemCounts = new int[5];
		for (int i = 0; i < 5; ++i) itemCounts[i] = 0;
	}
}
