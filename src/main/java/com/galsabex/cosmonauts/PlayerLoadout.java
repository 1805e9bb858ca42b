/*
 * Holds one player's ship setup: crew, weapon list, weapon type, skin index, ship sprite, a draw
 * offset and max health. Each applied loadout resets max health to 100. setLoadout and setLevel
 * then pass it through BonusCalculator with the weapons and weapon type.
 */
package com.galsabex.cosmonauts;

import java.io.Serializable;

public final class PlayerLoadout implements Serializable {
	private WeaponType weaponType;
	private int skinIndex;
	private int maxHealth;
	private ShipItem[] weapons;
	private CrewMember crew;
	private WeaponType2 ship;
	private float offsetX;
	private float offsetY;
	
	public PlayerLoadout() {
		this.reset();
	}
	
	public final void reset() {
		// reset skips recalcMaxHealth, so a fresh loadout has no weapons and exactly 100 max
		// health.
		this.applyLoadout(CrewMember.CREW_VADIM, null, WeaponType.STANDARD, 0, WeaponType2.WS_DEFAULT_STANDARD);
		this.setOffset(0.0f, 0.0f);
	}
	
	private void applyLoadout(final CrewMember crew, final ShipItem[] weapons, final WeaponType weaponType, final int n, final WeaponType2 ship) {
		this.crew = crew;
		this.weapons = weapons;
		this.weaponType = weaponType;
		this.skinIndex = n;
		this.maxHealth = 100;
		this.ship = ship;
	}
	
	public final float getOffsetX() {
		return this.offsetX;
	}
	
	public final float getOffsetY() {
		return this.offsetY;
	}
	
	public final void setLevel(final int maxHealth) {
		// The given value is a base that the weapon bonus then adjusts, so getMaxHealth may differ
		// from it.
		this.maxHealth = maxHealth;
		this.recalcMaxHealth();
	}
	
	public final void setOffset(final float offsetX, final float offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	public final int getMaxHealth() {
		return this.maxHealth;
	}
	
	public final void setLoadout(final CrewMember crew, final ShipItem[] weapons, final WeaponType weaponType, final int n, final int n2) {
		// n2 picks the ship sprite from weaponType.sprites and must be within that array; n is
		// stored as the skin index returned by getSlotIndex.
		this.applyLoadout(crew, weapons, weaponType, n, weaponType.sprites[n2]);
		this.recalcMaxHealth();
	}
	
	public final WeaponType getWeaponType() {
		return this.weaponType;
	}
	
	public final int getSlotIndex() {
		return this.skinIndex;
	}
	
	public final WeaponType2 getShip() {
		return this.ship;
	}
	
	public final void setWeaponType(final WeaponType weaponType) {
		// Changes only the stored type; max health keeps its last computed value until the next
		// setLoadout or setLevel.
		this.weaponType = weaponType;
	}
	
	private void recalcMaxHealth() {
		this.maxHealth = BonusCalculator.getHealthIncrease(this.weapons, this.weaponType, this.maxHealth);
	}
}
