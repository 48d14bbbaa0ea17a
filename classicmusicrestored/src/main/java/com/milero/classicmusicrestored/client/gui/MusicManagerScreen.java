/*
 * Shows a screen for browsing the track catalog and editing per-track enable and mode settings,
 * presets and playback delays. buildWidgets clears and recreates every widget from the current
 * config and from this screen's filter, search and page fields. Each handler changes the config or
 * those fields and then calls rebuild, so labels and colors always match the latest state. Config
 * edits notify MusicSelector so the next music pick follows them, and closing saves the config and
 * returns to the screen that opened this one.
 */
package com.milero.classicmusicrestored.client.gui;

import com.milero.classicmusicrestored.ClassicMusicConfig;
import com.milero.classicmusicrestored.MusicSelector;
import com.milero.classicmusicrestored.TrackCatalog;
import com.milero.classicmusicrestored.TrackDefinition;
import com.milero.classicmusicrestored.TrackZone;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class MusicManagerScreen extends Screen {
    private static final int ENABLED_COLOR = 0x55FF55;
    private static final int DISABLED_COLOR = 0xFF5555;
    /**
     * Index 0 means no artist filter; other entries must equal a track's artist exactly.
     */
    private static final String[] ARTISTS = {"ALL", "C418", "Lena Raine", "Aaron Cherof", "Kumi Tanioka", "Amos Roddy", "fingerspit"};

    /**
     * Screen shown again when this one closes.
     */
    private final Screen previous;
    /**
     * These fields outlive rebuilds, which is why the search box is refilled from searchText each
     * time widgets are recreated.
     */
    private String searchText = "";
    private int artistFilter = 0;
    /**
     * -1 means every zone; any other value indexes TrackZone.values().
     */
    private int zoneFilter = -1;
    private int page = 0;
    /**
     * Replaced on every rebuild; applyDelayFields reads whichever boxes are current.
     */
    private EditBox searchBox;
    private EditBox minBox;
    private EditBox maxBox;

    public MusicManagerScreen(Screen previous) {
        super(Component.literal("Classic Music Restored - Music Manager"));
        this.previous = previous;
    }

    @Override
    protected void init() {
        buildWidgets();
    }

    private MutableComponent colored(String text, boolean enabled) {
        return Component.literal(text).withColor(enabled ? ENABLED_COLOR : DISABLED_COLOR);
    }

    private void buildWidgets() {
        this.clearWidgets();
        ClassicMusicConfig config = ClassicMusicConfig.INSTANCE;
        config.ensureLoaded();

        int margin = 8;
        // Panel width is the screen width minus margins, clamped to 300..650; an 800-wide screen
        // gives 650 with left at 75.
        int width = Math.max(300, Math.min(650, this.width - margin * 2));
        int left = (this.width - width) / 2;
        int y = 10;

        // Disabled buttons with empty handlers serve as labels throughout this screen.
        Button title = Button.builder(Component.literal("Classic Music Restored 2.1  |  Ctrl+M"), button -> {
        }).pos(left, y).size(width, 20).build();
        title.active = false;
        this.addRenderableWidget(title);

        y += 24;
        // Four buttons share the row with three 3-pixel gaps; a 650 width gives (650 - 9) / 4 =
        // 160 each.
        int quarter = (width - 3 * 3) / 4;
        this.addRenderableWidget(Button.builder(Component.literal("C418 ON"), button -> {
            config.enableAllC418();
            // Every preset notifies the selector and rebuilds so row colors and labels show the
            // new enabled states.
            MusicSelector.configChanged(true);
            rebuild();
        }).pos(left, y).size(quarter, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("NON-C418 OFF"), button -> {
            config.disableNonC418();
            MusicSelector.configChanged(true);
            rebuild();
        }).pos(left + quarter + 3, y).size(quarter, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("CLASSIC v1"), button -> {
            config.classicV1Preset();
            MusicSelector.configChanged(true);
            rebuild();
        }).pos(left + (quarter + 3) * 2, y).size(quarter, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("VANILLA"), button -> {
            config.vanillaPreset();
            MusicSelector.configChanged(true);
            rebuild();
        }).pos(left + (quarter + 3) * 3, y).size(quarter, 20).build());

        y += 24;
        // Leaves 73 pixels for the 70-wide SEARCH button and its gap, but keeps the box at least
        // 90 wide.
        int searchWidth = Math.max(90, width - 73);
        searchBox = new EditBox(this.font, left, y, searchWidth, 20, Component.literal("Search tracks"));
        searchBox.setValue(searchText);
        // Typing only stores the text; the list is refiltered on the next rebuild, whether from
        // SEARCH or any other button.
        searchBox.setResponder(text -> searchText = text);
        this.addRenderableWidget(searchBox);
        this.addRenderableWidget(Button.builder(Component.literal("SEARCH"), button -> {
            page = 0;
            rebuild();
        }).pos(left + searchWidth + 3, y).size(70, 20).build());

        y += 26;
        int filterHalf = (width - 3) / 2;
        this.addRenderableWidget(Button.builder(Component.literal("ARTIST: " + ARTISTS[artistFilter]), button -> {
            // Cycles through the artists and wraps back to ALL; the page resets because the
            // filtered count changes.
            artistFilter = (artistFilter + 1) % ARTISTS.length;
            page = 0;
            rebuild();
        }).pos(left, y).size(filterHalf, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("OCCASION: " + zoneFilterLabel()), button -> {
            // Steps -1, 0, ..., last zone index, then wraps back to -1.
            zoneFilter++;
            if (zoneFilter >= TrackZone.values().length) {
                zoneFilter = -1;
            }
            page = 0;
            rebuild();
        }).pos(left + filterHalf + 3, y).size(width - filterHalf - 3, 20).build());

        y += 26;
        List<TrackDefinition> tracks = filtered();
        // Row count fits the space between the header rows and the bottom rows, clamped to 3..8;
        // height 400 gives 206 / 22 = 9, capped to 8, and height 240 gives 2, raised to 3.
        int rows = Math.max(3, Math.min(8, (this.height - 194) / 22));
        // Ceiling division with at least one page: 17 tracks at 8 rows give 3 pages, and an empty
        // list still gives page 1 of 1.
        int pages = Math.max(1, (tracks.size() + rows - 1) / rows);
        // Clamps the page when a filter shrinks the list; the start and end clamps below then give
        // an empty range for an empty list.
        if (page >= pages) {
            page = pages - 1;
        }
        if (page < 0) {
            page = 0;
        }
        int start = Math.min(tracks.size(), page * rows);
        int end = Math.min(tracks.size(), start + rows);
        // At width 650 the enabled column is 92, the mode column 108, and the title column 650 -
        // 92 - 108 - 6 = 444.
        int enabledWidth = Math.max(72, Math.min(92, width / 6));
        int modeWidth = Math.max(86, Math.min(108, width / 5));
        int musicWidth = width - enabledWidth - modeWidth - 6;
        for (int index = start; index < end; index++) {
            TrackDefinition track = tracks.get(index);
            // The setting is read once per row; toggling or cycling then rebuilds so the row reads
            // the new values.
            ClassicMusicConfig.Setting setting = config.setting(track);
            boolean enabled = setting.enabled;
            Button trackButton = Button.builder(colored(track.title() + "  |  " + track.artist()
                    + "  |  " + displayZones(track), enabled), button -> {
            }).pos(left, y).size(musicWidth, 20).build();
            trackButton.active = false;
            this.addRenderableWidget(trackButton);
            this.addRenderableWidget(Button.builder(colored(enabled ? "ENABLED" : "DISABLED", enabled), button -> {
                config.toggleEnabled(track);
                MusicSelector.configChanged(true);
                rebuild();
            }).pos(left + musicWidth + 3, y).size(enabledWidth, 20).build());
            this.addRenderableWidget(Button.builder(colored(setting.mode.name(), enabled), button -> {
                config.cycleMode(track);
                MusicSelector.configChanged(true);
                rebuild();
            }).pos(left + musicWidth + enabledWidth + 6, y).size(modeWidth, 20).build());
            y += 22;
        }

        // The page bar follows the list but stays at or above height - 78, clear of the delay row
        // at height - 53 and the bottom row at height - 28.
        int pageY = Math.min(this.height - 78, y + 2);
        int pageButtonWidth = 70;
        this.addRenderableWidget(Button.builder(Component.literal("< PREV"), button -> {
            if (page > 0) {
                page--;
            }
            rebuild();
        }).pos(left, pageY).size(pageButtonWidth, 20).build());
        // Takes the width left between the two 70-wide page buttons and their gaps.
        Button pageLabel = Button.builder(Component.literal("PAGE " + (page + 1) + "/" + pages
                + "  |  " + tracks.size() + " TRACKS"), button -> {
        }).pos(left + pageButtonWidth + 3, pageY).size(width - pageButtonWidth * 2 - 6, 20).build();
        pageLabel.active = false;
        this.addRenderableWidget(pageLabel);
        this.addRenderableWidget(Button.builder(Component.literal("NEXT >"), button -> {
            if (page + 1 < pages) {
                page++;
            }
            rebuild();
        }).pos(left + width - pageButtonWidth, pageY).size(pageButtonWidth, 20).build());

        int delayY = this.height - 53;
        int labelWidth = Math.max(130, width * 31 / 100);
        int fieldWidth = Math.max(70, width * 13 / 100);
        Button delayLabel = Button.builder(Component.literal(config.customDelays()
                ? "PLAYBACK DELAY (ticks)" : "PLAYBACK DELAY (VANILLA)"), button -> {
        }).pos(left, delayY).size(labelWidth, 20).build();
        delayLabel.active = false;
        this.addRenderableWidget(delayLabel);
        int minX = left + labelWidth + 3;
        minBox = new EditBox(this.font, minX, delayY, fieldWidth, 20, Component.literal("Minimum delay ticks"));
        // With custom delays off the fields show "VANILLA", which applyDelayFields treats as
        // "leave unchanged".
        minBox.setValue(config.customDelays() ? Integer.toString(config.minDelay()) : "VANILLA");
        this.addRenderableWidget(minBox);
        int maxX = minX + fieldWidth + 3;
        maxBox = new EditBox(this.font, maxX, delayY, fieldWidth, 20, Component.literal("Maximum delay ticks"));
        maxBox.setValue(config.customDelays() ? Integer.toString(config.maxDelay()) : "VANILLA");
        this.addRenderableWidget(maxBox);
        int applyX = maxX + fieldWidth + 3;
        int applyWidth = 60;
        this.addRenderableWidget(Button.builder(Component.literal("APPLY"), button -> applyDelayFields())
                .pos(applyX, delayY).size(applyWidth, 20).build());
        int vanillaX = applyX + applyWidth + 3;
        // Fills the rest of the row, but is at least 80 wide.
        int vanillaWidth = Math.max(80, left + width - vanillaX);
        this.addRenderableWidget(Button.builder(Component.literal(config.customDelays()
                ? "VANILLA DELAYS" : "VANILLA DELAYS [ACTIVE]"), button -> {
            config.useVanillaDelays();
            // Delay changes clear the selection even while music plays, since the cached Music
            // holds the old delays.
            MusicSelector.invalidate();
            rebuild();
        }).pos(vanillaX, delayY).size(vanillaWidth, 20).build());

        int bottomY = this.height - 28;
        this.addRenderableWidget(Button.builder(Component.literal("RESET MOD DEFAULTS"), button -> {
            config.resetModDefaults();
            MusicSelector.configChanged(true);
            rebuild();
        }).pos(left, bottomY).size(width / 2 - 2, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("DONE"), button -> {
            // Typed delays are applied before closing, so they are kept even without pressing
            // APPLY.
            applyDelayFields();
            onClose();
        }).pos(left + width / 2 + 2, bottomY).size(width / 2 - 2, 20).build());
    }

    /**
     * The switch expression has no default, so a new TrackZone constant needs a case here before
     * this compiles.
     */
    private String zoneFilterLabel() {
        if (zoneFilter < 0) {
            return "ALL";
        }
        return switch (TrackZone.values()[zoneFilter]) {
            case OVERWORLD -> "OVERWORLD";
            case NETHER -> "NETHER";
            case WATER -> "UNDERWATER";
            case END -> "END";
            case DRAGON -> "BOSS (DRAGON)";
            case CREDITS -> "CREDITS";
            case MENU -> "MENU";
        };
    }

    /**
     * Joins a track's zones with '/' in the order track.zones() yields them, e.g. OVERWORLD and
     * MENU give "OVERWORLD/MENU".
     */
    private String displayZones(TrackDefinition track) {
        StringBuilder text = new StringBuilder();
        for (TrackZone zone : track.zones()) {
            if (!text.isEmpty()) {
                text.append('/');
            }
            text.append(switch (zone) {
                case OVERWORLD -> "OVERWORLD";
                case NETHER -> "NETHER";
                case WATER -> "UNDERWATER";
                case END -> "END";
                case DRAGON -> "BOSS";
                case CREDITS -> "CREDITS";
                case MENU -> "MENU";
            });
        }
        return text.toString();
    }

    /**
     * Applies the artist, zone and search filters in catalog order; the query is trimmed and
     * lowercased with Locale.ROOT and matched as a substring of title, artist and zone label
     * joined by spaces, and an empty query matches every track.
     */
    private List<TrackDefinition> filtered() {
        String query = searchText.trim().toLowerCase(Locale.ROOT);
        List<TrackDefinition> result = new ArrayList<>();
        for (TrackDefinition track : TrackCatalog.ALL) {
            if (artistFilter > 0 && !ARTISTS[artistFilter].equals(track.artist())) {
                continue;
            }
            if (zoneFilter >= 0 && !track.zones().contains(TrackZone.values()[zoneFilter])) {
                continue;
            }
            if (!query.isEmpty()) {
                String text = (track.title() + ' ' + track.artist() + ' ' + track.zoneLabel()).toLowerCase(Locale.ROOT);
                if (!text.contains(query)) {
                    continue;
                }
            }
            result.add(track);
        }
        return result;
    }

    private void applyDelayFields() {
        // The boxes are created only in buildWidgets, so this is a no-op until the screen has been
        // built.
        if (minBox == null || maxBox == null) {
            return;
        }
        String minText = minBox.getValue().trim();
        String maxText = maxBox.getValue().trim();
        // If either field still reads VANILLA, the config is left as is.
        if (minText.equalsIgnoreCase("VANILLA") || maxText.equalsIgnoreCase("VANILLA")) {
            return;
        }
        // Non-numeric input is silently ignored, leaving the config and the selection unchanged.
        try {
            int min = Integer.parseInt(minText);
            int max = Integer.parseInt(maxText);
            ClassicMusicConfig.INSTANCE.setDelays(min, max);
            MusicSelector.invalidate();
            rebuild();
        } catch (NumberFormatException ignored) {
        }
    }

    private void rebuild() {
        this.buildWidgets();
    }

    @Override
    public void onClose() {
        // Saves before switching screens so every edit made here is kept.
        ClassicMusicConfig.INSTANCE.save();
        minecraft.gui.setScreen(previous);
    }
}
