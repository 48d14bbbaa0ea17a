/*
 * Drives the Music Manager screen through Game: buttons are pressed and fields typed as a player
 * would, then widget labels and the shared ClassicMusicConfig.INSTANCE are checked. Each test
 * first builds a Game, which presses RESET MOD DEFAULTS and VANILLA DELAYS, so the shared config
 * starts from the mod's defaults. The last test reads the settings back through a new
 * ClassicMusicConfig to show that DONE stored them, not just changed the shared instance.
 */
package com.milero.classicmusicrestored;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milero.classicmusicrestored.client.gui.MusicManagerScreen;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class MusicManagerScreenTest {
    /**
     * The shared singleton: the presses below change it, so the assertions read their effect here.
     */
    private final ClassicMusicConfig config = ClassicMusicConfig.INSTANCE;
    private final TrackDefinition clark = TrackCatalog.byId("clark");
    private final TrackDefinition ancestry = TrackCatalog.byId("ancestry");

    @Test
    void browsesPagesAndNarrowsBySearchArtistAndOccasion() {
        Game game = new Game();
        // 24 pages for 70 tracks fits three rows a page: 70 / 3 rounds up to 24, as 32 tracks give
        // 11 and 18 give 6 below.
        assertEquals("PAGE 1/24  |  70 TRACKS", game.label("PAGE"));
        game.press("NEXT >");
        assertEquals("PAGE 2/24  |  70 TRACKS", game.label("PAGE"));
        assertEquals("Below and Above  |  Amos Roddy  |  OVERWORLD", game.label("Below"));
        game.press("< PREV");
        // The second press leaves page 1 as it is, so PREV does not wrap round to page 24.
        game.press("< PREV");
        assertEquals("PAGE 1/24  |  70 TRACKS", game.label("PAGE"));

        // One track matches "wet"; its row label reads title, artist and occasion.
        game.search("wet");
        assertEquals("PAGE 1/1  |  1 TRACKS", game.label("PAGE"));
        assertEquals("Wet Hands  |  C418  |  OVERWORLD", game.label("Wet"));

        game.search("");
        // One press moves the artist filter off ALL to the next artist, leaving 32 of the 70
        // tracks.
        game.press("ARTIST: ALL");
        assertEquals("PAGE 1/11  |  32 TRACKS", game.label("PAGE"));
        game.press("OCCASION: ALL");
        assertEquals("OCCASION: OVERWORLD", game.label("OCCASION"));
        assertEquals("PAGE 1/6  |  18 TRACKS", game.label("PAGE"));
        // Six more presses reach MENU and one more returns to ALL, so the cycle holds eight
        // values: ALL, OVERWORLD, five others, then MENU.
        for (int press = 0; press < 6; press++) {
            game.press("OCCASION");
        }
        assertEquals("OCCASION: MENU", game.label("OCCASION"));
        game.press("OCCASION");
        assertEquals("OCCASION: ALL", game.label("OCCASION"));
    }

    @Test
    void togglesATrackAndCyclesItsMode() {
        Game game = new Game();
        // Offset 1 is the ENABLED/DISABLED button; one press turns Clark off while its mode stays
        // SURVIVAL.
        game.pressBeside("Clark", 1);
        assertEquals(List.of("DISABLED", "SURVIVAL"), game.beside("Clark"));
        assertFalse(config.isEnabled(clark));
        game.pressBeside("Clark", 2);
        assertEquals(List.of("DISABLED", "CREATIVE"), game.beside("Clark"));
        assertEquals(TrackMode.CREATIVE, config.mode(clark));
        // Two more presses bring CREATIVE back to SURVIVAL, so the mode cycles through three
        // values and still changes while the track is disabled.
        game.pressBeside("Clark", 2);
        game.pressBeside("Clark", 2);
        assertEquals(List.of("DISABLED", "SURVIVAL"), game.beside("Clark"));
    }

    @Test
    void presetsSetTracksFromTheirOwnFields() {
        Game game = new Game();
        game.press("VANILLA");
        assertTracks(track -> true);
        // assertTracks also checks that each enabled track's mode follows its creativeOnly field.
        game.press("CLASSIC v1");
        assertTracks(TrackDefinition::isC418);

        game.press("VANILLA");
        game.pressBeside("Clark", 1);
        // Only non-C418 tracks are turned off; C418 tracks keep their state, so Clark, turned off
        // by hand, stays off.
        game.press("NON-C418 OFF");
        assertTracks(track -> track.isC418() && track != clark);
        game.pressBeside("Ancestry", 1);
        // Every C418 track comes on, Clark included, while Ancestry, turned on by hand, stays on.
        game.press("C418 ON");
        assertTracks(track -> track.isC418() || track == ancestry);

        // Delays are applied first so the reset must also turn custom delays off.
        game.applyDelays("10", "20");
        game.press("RESET MOD DEFAULTS");
        for (TrackDefinition track : TrackCatalog.ALL) {
            assertEquals(track.defaultEnabled(), config.isEnabled(track), track.id());
            assertEquals(track.defaultMode(), config.mode(track), track.id());
        }
        assertFalse(config.customDelays());
    }

    /**
     * Each track's enabled state must match the predicate; an enabled track must have CREATIVE if
     * creativeOnly, otherwise BOTH.
     */
    private void assertTracks(Predicate<TrackDefinition> enabled) {
        for (TrackDefinition track : TrackCatalog.ALL) {
            assertEquals(enabled.test(track), config.isEnabled(track), track.id());
            if (config.isEnabled(track)) {
                assertEquals(track.creativeOnly() ? TrackMode.CREATIVE : TrackMode.BOTH, config.mode(track), track.id());
            }
        }
    }

    @Test
    void delayFieldsSetCustomDelaysOnlyFromNumbers() {
        Game game = new Game();
        game.applyDelays("100", "200");
        assertTrue(config.customDelays());
        // Applying delays leaves these labels as they were.
        assertEquals("PLAYBACK DELAY (ticks)", game.label("PLAYBACK"));
        assertEquals("VANILLA DELAYS", game.label("VANILLA DELAYS"));

        // The minimum is not a number, so neither value is taken: the stored 100 and 200 stay, the
        // valid 300 included.
        game.applyDelays("soon", "300");
        assertEquals(100, config.minDelay());
        assertEquals(200, config.maxDelay());

        game.press("VANILLA DELAYS");
        assertFalse(config.customDelays());
        // The minimum field, index 1 in the field list, is rewritten to read VANILLA.
        assertEquals("VANILLA", game.fields().get(1).getValue());
    }

    @Test
    void doneSavesTheSettingsAndGoesBack() {
        Game game = new Game();
        // An empty anonymous subclass, since the Screen constructor is protected.
        Screen pause = new Screen(Component.literal("Game Menu")) {
        };
        game.minecraft.gui.setScreen(new MusicManagerScreen(pause));
        game.pressBeside("Clark", 1);
        // The values are typed but never applied; DONE still stores them, as the checks on saved
        // show.
        game.type(2, "300");
        game.type(3, "400");
        game.press("DONE");
        assertSame(pause, game.minecraft.gui.screen());

        // A new config loads from storage, so it shows what DONE wrote rather than the shared
        // instance's memory.
        ClassicMusicConfig saved = new ClassicMusicConfig();
        saved.ensureLoaded();
        assertFalse(saved.isEnabled(clark));
        assertTrue(saved.customDelays());
        assertEquals(300, saved.minDelay());
        assertEquals(400, saved.maxDelay());
    }
}
