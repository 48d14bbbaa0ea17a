/*
 * Swaps the background music the game asks for with a track from the catalog, picked by the zone
 * that the requested sound maps to. apply takes the game's chosen Music, finds its zone, randomly
 * picks an eligible track for that zone and game mode, and returns a cached Music around it that
 * uses either the source delays or the configured ones. observe marks when that cached music
 * starts and clears the selection once it stops, so the next apply picks again. invalidate and
 * configChanged clear the selection from outside, and all shared state is static behind
 * synchronized public methods.
 */
package com.milero.classicmusicrestored;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;

public final class MusicSelector {
    /**
     * The chosen track, the context string it was chosen for, the Music built for it, and whether
     * observe has seen that Music playing.
     */
    private static TrackDefinition selected;
    private static String selectedContext;
    private static Music cachedMusic;
    private static boolean wasPlaying;
    /**
     * One direct holder per track id, so rebuilding a Music for a track reuses the same holder.
     */
    private static final Map<String, Holder<SoundEvent>> HOLDERS = new HashMap<>();

    private MusicSelector() {
    }

    /**
     * Returns the source unchanged when it has no sound or its sound maps to no zone, and returns
     * null when no track is eligible.
     */
    public static synchronized Music apply(Minecraft minecraft, Music source) {
        if (source == null || source.sound() == null || source.sound().value() == null) {
            return source;
        }
        ClassicMusicConfig config = ClassicMusicConfig.INSTANCE;
        config.ensureLoaded();

        TrackZone zone = zoneFor(source.sound().value().location().toString());
        if (zone == null) {
            return source;
        }

        boolean inWorld = minecraft.player != null;
        boolean creative = inWorld && minecraft.player.isCreative();
        int minDelay = source.minDelay();
        int maxDelay = source.maxDelay();
        // Configured delays apply only inside a world, so the menu keeps the source delays.
        if (inWorld && config.customDelays()) {
            minDelay = config.minDelay();
            maxDelay = config.maxDelay();
        }

        // Zone, game mode and replace flag together decide when a new track must be picked
        String context = zone.name() + ':' + (creative ? 'C' : 'S') + ':' + source.replaceCurrentMusic();
        // Once the chosen track has started and the context is unchanged, it is kept even if it is
        // no longer eligible, so a config change does not cut off a playing track.
        boolean keepExpiredSelection = wasPlaying && selected != null && context.equals(selectedContext);
        if (!keepExpiredSelection && (!context.equals(selectedContext) || selected == null || !eligible(selected, zone, creative, inWorld, config))) {
            choose(zone, creative, inWorld, config, context);
        }

        if (selected == null) {
            cachedMusic = null;
            return null;
        }
        // The same Music object is returned until choose or invalidate clears it, so delay changes
        // take effect only after such a reset.
        if (cachedMusic == null) {
            cachedMusic = new Music(holder(selected), minDelay, maxDelay, source.replaceCurrentMusic());
        }
        return cachedMusic;
    }

    /**
     * Menu, credits and any out-of-world call skip the per-track mode check; inside a world the
     * mode decides for the current creative or survival state.
     */
    private static boolean eligible(TrackDefinition track, TrackZone zone, boolean creative, boolean inWorld, ClassicMusicConfig config) {
        if (!track.zones().contains(zone) || !config.isEnabled(track)) {
            return false;
        }
        if (!inWorld || zone == TrackZone.MENU || zone == TrackZone.CREDITS) {
            return true;
        }
        return config.mode(track).allows(creative);
    }

    /**
     * Gathers eligible tracks in catalog order; with two or more, it redraws until the pick
     * differs from the previous one, so a track never plays twice in a row.
     */
    private static void choose(TrackZone zone, boolean creative, boolean inWorld, ClassicMusicConfig config, String context) {
        List<TrackDefinition> eligible = new ArrayList<>();
        for (TrackDefinition track : TrackCatalog.ALL) {
            if (eligible(track, zone, creative, inWorld, config)) {
                eligible.add(track);
            }
        }
        TrackDefinition previous = selected;
        if (eligible.isEmpty()) {
            selected = null;
        } else if (eligible.size() == 1) {
            selected = eligible.get(0);
        } else {
            do {
                selected = eligible.get(ThreadLocalRandom.current().nextInt(eligible.size()));
            } while (selected == previous && eligible.size() > 1);
        }
        selectedContext = context;
        cachedMusic = null;
        wasPlaying = false;
    }

    /**
     * Each track's sound id is "track." plus its id in the classicmusicrestored namespace.
     */
    private static Holder<SoundEvent> holder(TrackDefinition track) {
        return HOLDERS.computeIfAbsent(track.id(), id -> Holder.direct(
                SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("classicmusicrestored", "track." + id))
        ));
    }

    /**
     * Only a change from playing to not playing clears the selection; before the music first
     * starts, a not-playing state leaves it alone.
     */
    public static synchronized void observe(MusicManager manager) {
        if (cachedMusic == null) {
            wasPlaying = false;
            return;
        }
        boolean playing = manager.isPlayingMusic(cachedMusic);
        if (wasPlaying && !playing) {
            invalidate();
        } else if (playing) {
            wasPlaying = true;
        }
    }

    public static synchronized void invalidate() {
        selected = null;
        selectedContext = null;
        cachedMusic = null;
        wasPlaying = false;
    }

    /**
     * Clears the selection only when nothing is playing; a playing track goes on and is replaced
     * after observe sees it end.
     */
    public static synchronized void configChanged(boolean invalidateCurrent) {
        if (!wasPlaying) {
            invalidate();
        }
    }

    /**
     * Ids are matched exactly or by prefix, e.g. any id starting with "minecraft:music.nether." is
     * NETHER; anything else gives null, which leaves the game's music in place.
     */
    private static TrackZone zoneFor(String key) {
        if (key.equals("minecraft:music.game") || key.equals("minecraft:music.creative") || key.startsWith("minecraft:music.overworld.")) {
            return TrackZone.OVERWORLD;
        }
        if (key.startsWith("minecraft:music.nether.")) {
            return TrackZone.NETHER;
        }
        if (key.equals("minecraft:music.under_water")) {
            return TrackZone.WATER;
        }
        if (key.equals("minecraft:music.end")) {
            return TrackZone.END;
        }
        if (key.equals("minecraft:music.dragon")) {
            return TrackZone.DRAGON;
        }
        if (key.equals("minecraft:music.credits")) {
            return TrackZone.CREDITS;
        }
        if (key.equals("minecraft:music.menu")) {
            return TrackZone.MENU;
        }
        return null;
    }
}
