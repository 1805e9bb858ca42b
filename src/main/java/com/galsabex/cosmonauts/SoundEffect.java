/*
 * Maps each game sound to a raw resource id. SoundManager preloads every constant except
 * EMPTYSOUND and plays them by ordinal.
 */
package com.galsabex.cosmonauts;

/**
 * Sound index which contains resource tag ids
 * 
 */
public enum SoundEffect {
	/**
	 * EMPTYSOUND carries -1. SoundManager never loads it, and playSound returns early for it.
	 */
	EMPTYSOUND(-1), VSSPLAT(R.raw.vssplat), ALIENDEATH1(R.raw.aliendeath1),
	ALIENLAUGH1(R.raw.alienlaugh1), ALIENLAUGH2(R.raw.alienlaugh2),
	BLACKHOLEIN(R.raw.blackholein), BUTTONSELECT1(R.raw.buttonselect1),
	SOUNDFIRE1(R.raw.fire1), SOUNDFIRE2(R.raw.fire2),
	SOUNDFIRE3(R.raw.fire3), SOUNDFIRE4(R.raw.fire4),
	SOUNDFIRE5(R.raw.fire5), FREEZEWEAPON(R.raw.freezeweapon),
	SOUNDHIT1(R.raw.hit1), SOUNDHIT2(R.raw.hit2),
	SOUNDHIT3(R.raw.hit3), SOUNDHIT4(R.raw.hit4),
	SOUNDHIT5(R.raw.hit5), MINEDETONATE(R.raw.minedetonate),
	MOONIN(R.raw.moonin), MOONLOOP(R.raw.moonloop),
	MOONOUT(R.raw.moonout), RUSSIANDEATH1(R.raw.russiandeath1),
	RUSSIANLAUGH1(R.raw.russianlaugh1), RUSSIANLAUGH2(R.raw.russianlaugh2),
	SCROLL(R.raw.scroll), SHIPMOVE1(R.raw.shipmove1),
	WEAPONSLOTTED(R.raw.weaponslotted), WEAPONSPLIT(R.raw.weaponsplit),
	VICTORY(R.raw.victory), MULTIPLIERSOUND(R.raw.multiplier),
	DEFLECTBOUNCE(R.raw.deflector), BUY(R.raw.buy),
	EXPLOSIONSPACE(R.raw.explosionspace), HEAL(R.raw.heal),
	REDBUFF(R.raw.redbuff), SLOTMACHINE(R.raw.slotmachine),
	UNLOCK(R.raw.unlock);
	/**
	 * The initial 0 is always replaced by the constructor's argument.
	 */
	protected int	resourceId	= 0;

	SoundEffect(int resourceId) {
		this.resourceId = resourceId;
	}
}
