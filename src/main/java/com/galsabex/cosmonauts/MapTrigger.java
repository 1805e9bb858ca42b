/*
 * Describes each kind of map object: its single animation, minX, minY, maxX and maxY bounds, and
 * spin, duration and speed values. The constructor takes width and height from the animation's
 * frame size. It marks a trigger stationary exactly when its speed is 0, which holds for MT_MINE,
 * MT_BUFF_HEAL, MT_BUFF_DOUBLE_COLLISION and MT_TEMOMINION.
 */
package com.galsabex.cosmonauts;

public enum MapTrigger
{
	//   nEnum  					   am				 ,minX		,minY		,maxX		,maxY		,spin	,duration ,speed
	MT_MINE		 					(AnimationType.MINEIDLE,		   -1200f		,1200f		,500f		,1500f		,0f,			3f,			0f),
	MT_BLACKHOLE			(AnimationType.BLACKHOLEANIM,		-1200f		,1200f		,800f		,1500f		,0f,			2f,			0.3f),
	MT_MOON			(AnimationType.MOONIDLE,		-1200f		,1200f		,800f		,1500f		,0.080f,			1.5f,			0.9f),
	MT_PLANET			(AnimationType.MOONIDLE,			-1200f		,1200f		,800f		,1500f	,0.080f,			2f,			0.9f),
	MT_BUFF_HEAL	   (AnimationType.HEALTHIDLE,		   -1200f,		1200f,		500f,		1500f,		-0.050f,		3f,			0f),
	MT_BUFF_DOUBLE_COLLISION   (AnimationType.COLLISIONIDLE,		   -1200f,		1200f,		500f,		1500f,		0.050f,		3f,			0f),
	MT_ICECLOUD   			(AnimationType.ICECLOUDIDLE,		   0f,		0f,		0f,		0f,		0f,		2f,			0.25f),
	MT_ASTEROIDLARGE 			(AnimationType.ASTEROIDPULSE,		   -1200f,		1200f,		600f,		1500f,	0.030f,		2f,			0.45f),
	MT_TEMOMINION 					(AnimationType.TEMOMINIONANIM,			 0f,			 0f,			 0f,			 0f,	   0f,		3f,				0f);

	protected AnimationType[] animations;
	protected float spin;
	protected float minX;
	protected float minY;
	protected float maxX;
	protected float maxY;
	private float height;// frame height of the animation
	protected float width;// frame width of the animation
	protected float duration;
	protected float speed;
	protected boolean stationary; // whether this object is stationary
	
	private MapTrigger(AnimationType aType, float minX, float minY, float maxX, float maxY, float spin, float duration, float speed)
	{
		this.spin = spin;
		// Wrapped in a one-element array, the form AnimatedSprite's array constructors take.
		this.animations = new AnimationType[] { aType };

		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
		this.duration = duration;
		this.speed = speed;
		
		if(speed == 0f)
			stationary = true;
		else
			stationary = false;

		this.width = aType.frameWidth;
		this.height = aType.frameHeight;
	}

	//this method takes a map trigger type (enum) and tells if its a pickup.
	public static boolean isPickupType(MapTrigger MapType)
	{
		// Five constants count as pickups, including MT_ASTEROIDLARGE, which moves (speed 0.45)
		// unlike the other four.
		return (MapType == MT_ASTEROIDLARGE ||
				MapType == MT_BUFF_HEAL ||
				MapType == MT_BUFF_DOUBLE_COLLISION ||
				MapType == MT_MINE ||
				MapType == MT_TEMOMINION);
	}
}
