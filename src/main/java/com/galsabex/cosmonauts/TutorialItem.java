/*
 * Ties each tutorial entry to the ImageResource it shows, stored in the image field when each
 * constant is built. TI_EMPTY reuses TUT_AIRTIME, the same image as TI_AIRTIME, so an image does
 * not identify an entry uniquely.
 */
package com.galsabex.cosmonauts;

public enum TutorialItem
{
	TI_CROSSHAIRS(ImageResource.TUT_CROSSHAIRS),
	TI_AIRTIME(ImageResource.TUT_AIRTIME),
	TI_ASTEROID(ImageResource.TUT_ASTEROID),
	TI_ASTEROIDRED(ImageResource.TUT_ASTEROIDRED),
	TI_BLACKHOLE(ImageResource.TUT_BLACKHOLE),
	TI_CLOUDIMMUNE(ImageResource.TUT_CLOUDIMMUNE),
	TI_CLOUDPROJECTILE(ImageResource.TUT_CLOUDPROJECTILE),
	TI_DEFLECTOR(ImageResource.TUT_DEFLECTOR),
	TI_DEFLECTORFREEZE(ImageResource.TUT_DEFLECTORFREEZE),
	TI_DOGTAP(ImageResource.TUT_DOGTAP),
	TI_HEALCANISTER(ImageResource.TUT_HEALCANISTER),
	TI_ICETAP(ImageResource.TUT_ICETAP),
	TI_MINE(ImageResource.TUT_MINE),
	TI_MOON(ImageResource.TUT_MOON),
	TI_MOONTAP(ImageResource.TUT_MOONTAP),
	TI_MULTCANISTER(ImageResource.TUT_MULTCANISTER),
	TI_REDTAP(ImageResource.TUT_REDTAP),
	TI_TRITAP(ImageResource.TUT_TRITAP),
	TI_ITEMS(ImageResource.TUT_ITEMS),
	TI_BEARGUN(ImageResource.TUT_BEARGUN),
	TI_ELECTRICGUN(ImageResource.TUT_ELECTRICGUN),
	TI_EMPTY(ImageResource.TUT_AIRTIME),
	;

	/**
	 * Package-private and not final, so any code in this package can read or reassign it.
	 */
	ImageResource image;
	
	private TutorialItem(ImageResource src )
	{
		image = src;
	}
}
