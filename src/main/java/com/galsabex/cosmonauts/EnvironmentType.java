/*
 * Lists every background environment layer with its image, whether it is drawn, the X and Y
 * velocity it spawns with, and scale, friction and gravity values. Several constants share an
 * image, such as the EI_SMALLJUNK entries reusing ENVOPENSPACE2 and ENVOPENSPACE3, so each
 * constant is a layer setup rather than a distinct picture. All five hidden entries carry friction
 * and gravity of 1.
 */
package com.galsabex.cosmonauts;

public enum EnvironmentType
{
	//   nEnum			  							 sprite environment			,visible	,spawnVelX	,spawnVelY	,scale	,friction	,gravity
	EI_CRATER1 						(ImageResource.ENVCRATER1,		false,		0.0f	,0.0f	,1,			1.0f	,1.0f),
	EI_CRATER2 						(ImageResource.ENVCRATER2,		true,		0.0f	,0.0f	,1.5f,		0.99f	,0.1f),
	EI_CRATER3 						(ImageResource.ENVCRATER3,		true,		-14000.0f,	2200.0f	,1,			0.98f	,0.2f),
	EI_CRATER4 						(ImageResource.ENVCRATER4,		true,		6000.0f	,5000.0f,	1,			0.95f	,0.35f),
	EI_CRATER5 						(ImageResource.ENVCRATER5,		true,		0.0f	,-650.0f,	2.9f,		0.8f	,0.7f),
	EI_GARBGEBELT1					(ImageResource.ENVGARBAGEBELT1,	false,		0.0f	,0.0f	,1,			1.0f	,1.0f),
	EI_GARBGEBELT2					(ImageResource.ENVGARBAGEBELT2,	true,		0.0f	,0.0f	,1.5f,		0.94f	,0.2f),
	EI_GARBGEBELT3					(ImageResource.ENVGARBAGEBELT3,	true,		12500.0f,	8000.0f	,1.4f,		0.97f	,0.14f),
	EI_OPENSPACE1					(ImageResource.ENVOPENSPACE1,		false,		0.0f	,0.0f	,1,			1.0f	,1.0f),
	EI_OPENSPACE2					(ImageResource.ENVOPENSPACE2,		true,		-1200.0f,	-310.0f	,10,		-2.0f	,1.14f),
	EI_OPENSPACE3					(ImageResource.ENVOPENSPACE3,		true,		1200.0f	,-310.0f,	10,			-2.0f	,1.14f),
	EI_SMALLJUNK4					(ImageResource.ENVOPENSPACE2,		true,		8000.0f	,0.0f	,1,			0.92f	,0.52f),
	EI_SMALLJUNK3					(ImageResource.ENVOPENSPACE2,		true,		-4000.0f,	6000.0f	,1,			0.95f	,0.3f),
	EI_SMALLJUNK2					(ImageResource.ENVOPENSPACE3,		true,		5000.0f	,500.0f	,1,			0.96f	,0.22f),
	EI_SMALLJUNK1					(ImageResource.ENVOPENSPACE3,		true,		0.0f	,-5000.0f,	1,			0.98f	,0.12f),
	EI_EARTH1						(ImageResource.ENVEARTH1,			false,		0.0f	,0.0f	,1,			1.0f	,1.0f),
	EI_EARTH2						(ImageResource.ENVEARTH2,			true,		-4000.0f,	-1500.0f,	1,			0.94f	,0.15f),
	EI_WASTEWORLD1					(ImageResource.ENVWASTEWORLD1,	false,		0.0f	,0.0f	,1.1f,		1.0f	,1.0f),
	EI_WASTEWORLD2					(ImageResource.ENVWASTEWORLD2,	true,		-2600.0f,	0.0f	,1.2f,		0.96f	,0.25f),
	EI_WASTEWORLD3					(ImageResource.ENVWASTEWORLD3,	true,		7000.0f	,2000.0f,	1.3f,		0.99f	,0.15f),
	EI_WASTEWORLD4					(ImageResource.ENVWASTEWORLD4,	true,		10000.0f,	-11000.0f,	1,			0.97f	,0.2f);
	
	protected ImageResource environment;
	protected boolean visible;
	protected float spawnVelX, spawnVelY;
	protected float velocity;
	protected float friction;
	protected float bounds;
	protected int level;
	
	/**
	 * Arguments map to fields by position: the scale column lands in velocity and the gravity
	 * column in bounds, so code reading those fields gets those columns.
	 */
	private EnvironmentType(ImageResource environment, boolean visible, float spawnVelX, float spawnVelY, float scale, float friction, float gravity)
	{
		this.environment = environment;
		this.visible = visible;
		this.spawnVelX = spawnVelX;
		this.spawnVelY = spawnVelY;
		this.velocity = scale;
		this.friction = friction;
		this.bounds = gravity;
		// Every constant starts at level 1. Because the fields are not final, assigning any of
		// them changes that value for every user of the constant.
		this.level = 0x01;
	}
	
	
}
