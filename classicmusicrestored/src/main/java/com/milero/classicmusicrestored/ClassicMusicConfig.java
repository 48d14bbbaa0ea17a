/*
 * Holds each track's enabled flag and game mode, plus optional custom delays, loaded once from a
 * properties file under config and written back only when save is called. Every per-track read or
 * change goes through setting(), which calls ensureLoaded first, so the map is filled before it is
 * used. The toggles and presets change memory only. The delay getters skip ensureLoaded, so they
 * return the built-in values until something else has loaded the file.
 */
package com.milero.classicmusicrestored;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class ClassicMusicConfig {
    public static final ClassicMusicConfig INSTANCE = new ClassicMusicConfig();

    private static final Path FILE = Path.of("config", "classicmusicrestored.properties");

    /**
     * Keyed by track id, with one entry per track in TrackCatalog.ALL once ensureLoaded has run.
     */
    private final Map<String, Setting> settings = new HashMap<>();
    private boolean loaded;
    private boolean customDelays;
    /**
     * Kept when the file has no delays.min or delays.max key.
     */
    private int minDelay = 12000;
    private int maxDelay = 24000;

    public static final class Setting {
        public boolean enabled;
        public TrackMode mode;

        private Setting(boolean enabled, TrackMode mode) {
            this.enabled = enabled;
            this.mode = mode;
        }
    }

    /** Reads the saved settings once; a track or delay that was never saved keeps its default. */
    public synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        // Set before the read, so later calls return at once even if this one throws.
        loaded = true;
        Properties saved = new Properties();
        if (Files.exists(FILE)) {
            try (Reader reader = Files.newBufferedReader(FILE)) {
                saved.load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Keys are the id plus ".enabled" or ".mode", and a missing key falls back to the track's
        // default. parseBoolean reads anything but "true" (any case) as false, and valueOf throws
        // on an unknown mode name.
        for (TrackDefinition track : TrackCatalog.ALL) {
            settings.put(track.id(), new Setting(
                    Boolean.parseBoolean(saved.getProperty(track.id() + ".enabled", Boolean.toString(track.defaultEnabled()))),
                    TrackMode.valueOf(saved.getProperty(track.id() + ".mode", track.defaultMode().name()))));
        }
        customDelays = Boolean.parseBoolean(saved.getProperty("delays.custom", "false"));
        // parseInt throws NumberFormatException on non-numeric text.
        minDelay = Integer.parseInt(saved.getProperty("delays.min", Integer.toString(minDelay)));
        maxDelay = Integer.parseInt(saved.getProperty("delays.max", Integer.toString(maxDelay)));
    }

    public synchronized void save() {
        Properties saved = new Properties();
        // Writes only what the map holds, so a save before any load writes just the delay keys.
        settings.forEach((id, setting) -> {
            saved.setProperty(id + ".enabled", Boolean.toString(setting.enabled));
            saved.setProperty(id + ".mode", setting.mode.name());
        });
        saved.setProperty("delays.custom", Boolean.toString(customDelays));
        saved.setProperty("delays.min", Integer.toString(minDelay));
        saved.setProperty("delays.max", Integer.toString(maxDelay));
        try {
            // Creates the config directory when it is absent.
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                saved.store(writer, "Classic Music Restored");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Setting setting(TrackDefinition track) {
        ensureLoaded();
        // Null for a track whose id is not in the catalog.
        return settings.get(track.id());
    }

    public boolean isEnabled(TrackDefinition track) {
        return setting(track).enabled;
    }

    public TrackMode mode(TrackDefinition track) {
        return setting(track).mode;
    }

    public void toggleEnabled(TrackDefinition track) {
        Setting setting = setting(track);
        setting.enabled = !setting.enabled;
    }

    public void cycleMode(TrackDefinition track) {
        Setting setting = setting(track);
        setting.mode = setting.mode.next();
    }

    public boolean customDelays() {
        return customDelays;
    }

    public int minDelay() {
        return minDelay;
    }

    public int maxDelay() {
        return maxDelay;
    }

    public void setDelays(int min, int max) {
        // Stores the values as given, and any later call turns custom delays back on.
        customDelays = true;
        minDelay = min;
        maxDelay = max;
    }

    public void useVanillaDelays() {
        // The min and max stay as they were, so save still writes them and a later setDelays
        // replaces them.
        customDelays = false;
    }

    public void enableAllC418() {
        for (TrackDefinition track : TrackCatalog.ALL) {
            if (track.isC418()) {
                setting(track).enabled = true;
            }
        }
    }

    public void disableNonC418() {
        for (TrackDefinition track : TrackCatalog.ALL) {
            if (!track.isC418()) {
                setting(track).enabled = false;
            }
        }
    }

    /** Only the C418 tracks, each in the game mode in which the vanilla game plays it. */
    public void classicV1Preset() {
        vanillaModes(true);
    }

    /** Every track, each in the game mode in which the vanilla game plays it. */
    public void vanillaPreset() {
        vanillaModes(false);
    }

    private void vanillaModes(boolean c418Only) {
        for (TrackDefinition track : TrackCatalog.ALL) {
            Setting setting = setting(track);
            // With c418Only true, a non-C418 track becomes disabled and keeps its mode. With
            // false, every track is enabled.
            setting.enabled = !c418Only || track.isC418();
            if (setting.enabled) {
                // Creative-only tracks get CREATIVE and all others BOTH.
                setting.mode = track.creativeOnly() ? TrackMode.CREATIVE : TrackMode.BOTH;
            }
        }
    }

    public void resetModDefaults() {
        for (TrackDefinition track : TrackCatalog.ALL) {
            Setting setting = setting(track);
            setting.enabled = track.defaultEnabled();
            setting.mode = track.defaultMode();
        }
        // Only the flag is cleared; minDelay and maxDelay keep their values.
        customDelays = false;
    }
}
