/*
 * next() cycles SURVIVAL, CREATIVE, BOTH and back; allows(creative) is true for BOTH, otherwise
 * only when the flag matches.
 */
package com.milero.classicmusicrestored;

public enum TrackMode {
	SURVIVAL,
	CREATIVE,
	BOTH;

	public TrackMode next() {
		return switch (this) {
			case SURVIVAL -> CREATIVE;
			case CREATIVE -> BOTH;
			case BOTH -> SURVIVAL;
		};
	}

	public boolean allows(boolean creative) {
		if (this == BOTH) {
			return true;
		}
		return creative ? this == CREATIVE : this == SURVIVAL;
	}
}
