/*
 * Record holding one track's metadata; isC418() compares the artist exactly and null-safely, and
 * zoneLabel() renders the zone names.
 */
package com.milero.classicmusicrestored;

import java.util.Set;

public record TrackDefinition(
	String id,
	String title,
	String artist,
	String soundPath,
	Set<TrackZone> zones,
	boolean defaultEnabled,
	TrackMode defaultMode,
	boolean creativeOnly
) {
	public boolean isC418() {
		return "C418".equals(this.artist);
	}

	public String zoneLabel() {
		if (this.zones.size() == 1) {
			return this.zones.iterator().next().name();
		}

		StringBuilder label = new StringBuilder();
		// Joins names with '/' in the set's iteration order, which Set.of leaves unspecified; an
		// empty set yields an empty string.
		for (TrackZone zone : this.zones) {
			if (!label.isEmpty()) {
				label.append('/');
			}
			label.append(zone.name());
		}
		return label.toString();
	}
}
