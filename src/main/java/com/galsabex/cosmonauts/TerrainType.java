/*
 * Maps each terrain kind to a fixed ordered array of EnvironmentType images and a second array of
 * extras, both stored by the constructor as passed. Each constant passes a new zero-length array
 * for extras.
 */
package com.galsabex.cosmonauts;

public enum TerrainType {
	ET_CRATER(new EnvironmentType[] {EnvironmentType.EI_CRATER1, EnvironmentType.EI_CRATER2, EnvironmentType.EI_CRATER3,
			EnvironmentType.EI_CRATER4, EnvironmentType.EI_CRATER5}, new EnvironmentType[0]),
	ET_EARTH(new EnvironmentType[] {EnvironmentType.EI_EARTH1, EnvironmentType.EI_EARTH2}, new EnvironmentType[0]),
	ET_OPENSPACE(new EnvironmentType[] {EnvironmentType.EI_OPENSPACE1, EnvironmentType.EI_SMALLJUNK1,
			EnvironmentType.EI_SMALLJUNK2, EnvironmentType.EI_SMALLJUNK3, EnvironmentType.EI_SMALLJUNK4}, new EnvironmentType[0]),
	ET_GARBAGEBELT(new EnvironmentType[] {EnvironmentType.EI_GARBGEBELT1, EnvironmentType.EI_GARBGEBELT3,
			EnvironmentType.EI_GARBGEBELT2}, new EnvironmentType[0]),
	ET_WASTEWORLD(new EnvironmentType[] {EnvironmentType.EI_WASTEWORLD1, EnvironmentType.EI_WASTEWORLD2,
			EnvironmentType.EI_WASTEWORLD3, EnvironmentType.EI_WASTEWORLD4}, new EnvironmentType[0]);
	
	/**
	 * Keeps the order written in each constant; ET_GARBAGEBELT, for example, holds EI_GARBGEBELT1,
	 * EI_GARBGEBELT3, then EI_GARBGEBELT2.
	 */
	protected EnvironmentType[] images;
	protected EnvironmentType[] extras;
	
	private TerrainType(EnvironmentType[] images, EnvironmentType[] extras) {
		this.images = images;
		this.extras = extras;
	}
}
