/*
 * Defines the fixed catalog of track definitions and a lookup from id to definition. ALL is built
 * once during class initialization. Each row gives the TrackDefinition record a track's id, title,
 * artist, sound path, zones, default enabled flag, default mode and creative-only flag. byId walks
 * ALL in list order and compares ids exactly, returning null on a miss. No member changes state
 * after initialization, and the class itself is never instantiated.
 */
package com.milero.classicmusicrestored;

import java.util.List;
import java.util.Set;

/**
 * Every row shown follows the same conventions. defaultEnabled is true exactly where isC418()
 * holds. The six rows in the creative subfolder are the only ones with TrackMode.CREATIVE and
 * creativeOnly true, the other overworld-folder rows default to SURVIVAL, and all nether, water,
 * end and menu folder rows default to BOTH. Zones mostly follow the folder: swamp-folder rows use
 * OVERWORLD, the end folder maps its rows to CREDITS, DRAGON and END, and five overworld-folder
 * rows list MENU as well.
 */
public final class TrackCatalog {
	/**
	 * List.of returns an unmodifiable list, so add, remove or set throw
	 * UnsupportedOperationException, and a null row would throw during class initialization. Rows
	 * are grouped by the folder in soundPath, in the order overworld, nether, water, end, menu,
	 * and are sorted by soundPath within each group. For example, the creative subfolder rows sit
	 * between comforting_memories and crescent_dunes because "music/game/creative/" sorts between
	 * those two paths. Every id is distinct and equals the last segment of its soundPath, e.g.
	 * "chrysopoeia" for "music/game/nether/crimson_forest/chrysopoeia".
	 */
	public static final List<TrackDefinition> ALL = List.of(
		new TrackDefinition("a_familiar_room", "A Familiar Room", "Aaron Cherof", "music/game/a_familiar_room", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("an_ordinary_day", "An Ordinary Day", "Kumi Tanioka", "music/game/an_ordinary_day", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("ancestry", "Ancestry", "Lena Raine", "music/game/ancestry", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("below_and_above", "Below and Above", "Amos Roddy", "music/game/below_and_above", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("broken_clocks", "Broken Clocks", "Amos Roddy", "music/game/broken_clocks", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("bromeliad", "Bromeliad", "Aaron Cherof", "music/game/bromeliad", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("clark", "Clark", "C418", "music/game/clark", Set.of(TrackZone.OVERWORLD), true, TrackMode.SURVIVAL, false),
		new TrackDefinition("comforting_memories", "Comforting Memories", "Kumi Tanioka", "music/game/comforting_memories", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("aria_math", "Aria Math", "C418", "music/game/creative/aria_math", Set.of(TrackZone.OVERWORLD), true, TrackMode.CREATIVE, true),
		new TrackDefinition("biome_fest", "Biome Fest", "C418", "music/game/creative/biome_fest", Set.of(TrackZone.OVERWORLD), true, TrackMode.CREATIVE, true),
		new TrackDefinition("blind_spots", "Blind Spots", "C418", "music/game/creative/blind_spots", Set.of(TrackZone.OVERWORLD), true, TrackMode.CREATIVE, true),
		new TrackDefinition("dreiton", "Dreiton", "C418", "music/game/creative/dreiton", Set.of(TrackZone.OVERWORLD), true, TrackMode.CREATIVE, true),
		new TrackDefinition("haunt_muskie", "Haunt Muskie", "C418", "music/game/creative/haunt_muskie", Set.of(TrackZone.OVERWORLD), true, TrackMode.CREATIVE, true),
		new TrackDefinition("taswell", "Taswell", "C418", "music/game/creative/taswell", Set.of(TrackZone.OVERWORLD), true, TrackMode.CREATIVE, true),
		new TrackDefinition("crescent_dunes", "Crescent Dunes", "Aaron Cherof", "music/game/crescent_dunes", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("danny", "Danny", "C418", "music/game/danny", Set.of(TrackZone.OVERWORLD), true, TrackMode.SURVIVAL, false),
		new TrackDefinition("deeper", "Deeper", "Lena Raine", "music/game/deeper", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("dry_hands", "Dry Hands", "C418", "music/game/dry_hands", Set.of(TrackZone.OVERWORLD), true, TrackMode.SURVIVAL, false),
		new TrackDefinition("ebb", "Ebb", "fingerspit", "music/game/ebb", Set.of(TrackZone.OVERWORLD, TrackZone.MENU), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("echo_in_the_wind", "Echo in the Wind", "Aaron Cherof", "music/game/echo_in_the_wind", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("eld_unknown", "Eld Unknown", "Lena Raine", "music/game/eld_unknown", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("endless", "Endless", "Lena Raine", "music/game/endless", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("featherfall", "Featherfall", "Aaron Cherof", "music/game/featherfall", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("fireflies", "Fireflies", "Amos Roddy", "music/game/fireflies", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("floating_dream", "Floating Dream", "Kumi Tanioka", "music/game/floating_dream", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("haggstrom", "Haggstrom", "C418", "music/game/haggstrom", Set.of(TrackZone.OVERWORLD), true, TrackMode.SURVIVAL, false),
		new TrackDefinition("home", "Home", "fingerspit", "music/game/home", Set.of(TrackZone.OVERWORLD, TrackZone.MENU), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("infinite_amethyst", "Infinite Amethyst", "Lena Raine", "music/game/infinite_amethyst", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("key", "Key", "C418", "music/game/key", Set.of(TrackZone.OVERWORLD), true, TrackMode.SURVIVAL, false),
		new TrackDefinition("komorebi", "komorebi", "Kumi Tanioka", "music/game/komorebi", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("left_to_bloom", "Left to Bloom", "Lena Raine", "music/game/left_to_bloom", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("lilypad", "Lilypad", "Amos Roddy", "music/game/lilypad", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("living_mice", "Living Mice", "C418", "music/game/living_mice", Set.of(TrackZone.OVERWORLD), true, TrackMode.SURVIVAL, false),
		new TrackDefinition("memories", "Memories", "fingerspit", "music/game/memories", Set.of(TrackZone.OVERWORLD, TrackZone.MENU), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("mice_on_venus", "Mice on Venus", "C418", "music/game/mice_on_venus", Set.of(TrackZone.OVERWORLD), true, TrackMode.SURVIVAL, false),
		new TrackDefinition("minecraft", "Minecraft", "C418", "music/game/minecraft", Set.of(TrackZone.OVERWORLD), true, TrackMode.SURVIVAL, false),
		new TrackDefinition("nightly", "Nightly", "fingerspit", "music/game/nightly", Set.of(TrackZone.OVERWORLD, TrackZone.MENU), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("one_more_day", "One More Day", "Lena Raine", "music/game/one_more_day", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("os_piano", "O's Piano", "Amos Roddy", "music/game/os_piano", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("oxygene", "Oxygène", "C418", "music/game/oxygene", Set.of(TrackZone.OVERWORLD), true, TrackMode.SURVIVAL, false),
		new TrackDefinition("pokopoko", "pokopoko", "Kumi Tanioka", "music/game/pokopoko", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("puzzlebox", "Puzzlebox", "Aaron Cherof", "music/game/puzzlebox", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("shores", "Shores", "fingerspit", "music/game/shores", Set.of(TrackZone.OVERWORLD, TrackZone.MENU), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("stand_tall", "Stand Tall", "Lena Raine", "music/game/stand_tall", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("subwoofer_lullaby", "Subwoofer Lullaby", "C418", "music/game/subwoofer_lullaby", Set.of(TrackZone.OVERWORLD), true, TrackMode.SURVIVAL, false),
		new TrackDefinition("aerie", "Aerie", "Lena Raine", "music/game/swamp/aerie", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("firebugs", "Firebugs", "Lena Raine", "music/game/swamp/firebugs", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("labyrinthine", "Labyrinthine", "Lena Raine", "music/game/swamp/labyrinthine", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("sweden", "Sweden", "C418", "music/game/sweden", Set.of(TrackZone.OVERWORLD), true, TrackMode.SURVIVAL, false),
		new TrackDefinition("watcher", "Watcher", "Aaron Cherof", "music/game/watcher", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("wending", "Wending", "Lena Raine", "music/game/wending", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("wet_hands", "Wet Hands", "C418", "music/game/wet_hands", Set.of(TrackZone.OVERWORLD), true, TrackMode.SURVIVAL, false),
		new TrackDefinition("yakusoku", "yakusoku", "Kumi Tanioka", "music/game/yakusoku", Set.of(TrackZone.OVERWORLD), false, TrackMode.SURVIVAL, false),
		new TrackDefinition("ballad_of_the_cats", "Ballad of the Cats", "C418", "music/game/nether/ballad_of_the_cats", Set.of(TrackZone.NETHER), true, TrackMode.BOTH, false),
		new TrackDefinition("concrete_halls", "Concrete Halls", "C418", "music/game/nether/concrete_halls", Set.of(TrackZone.NETHER), true, TrackMode.BOTH, false),
		new TrackDefinition("chrysopoeia", "Chrysopoeia", "Lena Raine", "music/game/nether/crimson_forest/chrysopoeia", Set.of(TrackZone.NETHER), false, TrackMode.BOTH, false),
		new TrackDefinition("dead_voxel", "Dead Voxel", "C418", "music/game/nether/dead_voxel", Set.of(TrackZone.NETHER), true, TrackMode.BOTH, false),
		new TrackDefinition("rubedo", "Rubedo", "Lena Raine", "music/game/nether/nether_wastes/rubedo", Set.of(TrackZone.NETHER), false, TrackMode.BOTH, false),
		new TrackDefinition("so_below", "So Below", "Lena Raine", "music/game/nether/soulsand_valley/so_below", Set.of(TrackZone.NETHER), false, TrackMode.BOTH, false),
		new TrackDefinition("warmth", "Warmth", "C418", "music/game/nether/warmth", Set.of(TrackZone.NETHER), true, TrackMode.BOTH, false),
		new TrackDefinition("axolotl", "Axolotl", "C418", "music/game/water/axolotl", Set.of(TrackZone.WATER), true, TrackMode.BOTH, false),
		new TrackDefinition("dragon_fish", "Dragon Fish", "C418", "music/game/water/dragon_fish", Set.of(TrackZone.WATER), true, TrackMode.BOTH, false),
		new TrackDefinition("shuniji", "Shuniji", "C418", "music/game/water/shuniji", Set.of(TrackZone.WATER), true, TrackMode.BOTH, false),
		new TrackDefinition("alpha", "Alpha", "C418", "music/game/end/alpha", Set.of(TrackZone.CREDITS), true, TrackMode.BOTH, false),
		new TrackDefinition("boss", "Boss", "C418", "music/game/end/boss", Set.of(TrackZone.DRAGON), true, TrackMode.BOTH, false),
		new TrackDefinition("the_end", "The End", "C418", "music/game/end/the_end", Set.of(TrackZone.END), true, TrackMode.BOTH, false),
		new TrackDefinition("beginning_2", "Beginning 2", "C418", "music/menu/beginning_2", Set.of(TrackZone.MENU), true, TrackMode.BOTH, false),
		new TrackDefinition("floating_trees", "Floating Trees", "C418", "music/menu/floating_trees", Set.of(TrackZone.MENU), true, TrackMode.BOTH, false),
		new TrackDefinition("moog_city_2", "Moog City 2", "C418", "music/menu/moog_city_2", Set.of(TrackZone.MENU), true, TrackMode.BOTH, false),
		new TrackDefinition("mutation", "Mutation", "C418", "music/menu/mutation", Set.of(TrackZone.MENU), true, TrackMode.BOTH, false)
	);

	/**
	 * Private and empty, so no instance can be created and ALL and byId are reached only
	 * statically.
	 */
	private TrackCatalog() {
	}

	/**
	 * Returns the row whose id equals the argument, or null when none does, including for a null
	 * argument. Matching is exact and case-sensitive: byId("wet_hands") returns the row with
	 * soundPath "music/game/wet_hands", while byId("Wet_Hands") returns null.
	 */
	public static TrackDefinition byId(String id) {
		// Scans ALL in order and returns at the first match; since each id occurs once, the first
		// match is the only one, and a miss costs a pass over every row.
		for (TrackDefinition track : ALL) {
			// equals is called on the stored id, which is always a non-null literal, never on the
			// argument, so a null argument simply compares false instead of throwing.
			if (track.id().equals(id)) {
				return track;
			}
		}
		// Reached only when no row matched; a caller that uses the result without checking for
		// null gets a NullPointerException for an unknown id.
		return null;
	}
}
