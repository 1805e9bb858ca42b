package com.galsabex.cosmonauts;

/**
 * Tutorial hints, each tied to the sprite that shows it.
 */
public enum TutorialItem
{
	TI_CROSSHAIRS(SpriteImage.TUT_CROSSHAIRS),
	TI_AIRTIME(SpriteImage.TUT_AIRTIME),
	TI_ASTEROID(SpriteImage.TUT_ASTEROID),
	TI_ASTEROIDRED(SpriteImage.TUT_ASTEROIDRED),
	TI_BLACKHOLE(SpriteImage.TUT_BLACKHOLE),
	TI_CLOUDIMMUNE(SpriteImage.TUT_CLOUDIMMUNE),
	TI_CLOUDPROJECTILE(SpriteImage.TUT_CLOUDPROJECTILE),
	TI_DEFLECTOR(SpriteImage.TUT_DEFLECTOR),
	TI_DEFLECTORFREEZE(SpriteImage.TUT_DEFLECTORFREEZE),
	TI_DOGTAP(SpriteImage.TUT_DOGTAP),
	TI_HEALCANISTER(SpriteImage.TUT_HEALCANISTER),
	TI_ICETAP(SpriteImage.TUT_ICETAP),
	TI_MINE(SpriteImage.TUT_MINE),
	TI_MOON(SpriteImage.TUT_MOON),
	TI_MOONTAP(SpriteImage.TUT_MOONTAP),
	TI_MULTCANISTER(SpriteImage.TUT_MULTCANISTER),
	TI_REDTAP(SpriteImage.TUT_REDTAP),
	TI_TRITAP(SpriteImage.TUT_TRITAP),
	TI_ITEMS(SpriteImage.TUT_ITEMS),
	TI_BEARGUN(SpriteImage.TUT_BEARGUN),
	TI_ELECTRICGUN(SpriteImage.TUT_ELECTRICGUN),
	/**
	 * TI_EMPTY reuses the airtime image rather than having a sprite of its own.
	 */
	TI_EMPTY(SpriteImage.TUT_AIRTIME),
	;

	SpriteImage image;
	
	private TutorialItem(SpriteImage src )
	{
		image = src;
	}
}
