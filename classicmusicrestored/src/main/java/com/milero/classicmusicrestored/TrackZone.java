/*
 * Places a track can be assigned to; a definition may list several.
 */
package com.milero.classicmusicrestored;

public enum TrackZone {
	OVERWORLD,
	NETHER,
	WATER,
	END,
	DRAGON,
	CREDITS,
	MENU
}
