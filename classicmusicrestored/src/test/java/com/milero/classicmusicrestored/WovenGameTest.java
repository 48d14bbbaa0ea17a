/*
 * Runs the mixin-woven game through Game and checks what getSituationalMusic returns: a catalog
 * track that fits the occasion and game mode, custom delays in a world but vanilla ones on the
 * title screen, and the playing track kept until it ends. It also checks that Ctrl+M opens the
 * Music Manager once per press and that sounds.json holds an entry for each catalog track. Every
 * test builds a Game first, which resets the shared ClassicMusicConfig.INSTANCE.
 */
package com.milero.classicmusicrestored;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.milero.classicmusicrestored.client.gui.MusicManagerScreen;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.Music;

import org.junit.jupiter.api.Test;

/** The game with the mod's mixins woven in by the stand-in loader, as Surefire's -javaagent starts it. */
class WovenGameTest {
    /**
     * Prefix of each mod track's sound location; what follows it is the track id that
     * TrackCatalog.byId looks up.
     */
    private static final String TRACK = "classicmusicrestored:track.";

    private final ClassicMusicConfig config = ClassicMusicConfig.INSTANCE;

    @Test
    void situationalMusicIsAnEnabledTrackOfTheOccasionThatTheGameModeAllows() {
        Game game = new Game();
        // Each change of game mode makes the mod choose again
        for (int round = 0; round < 40; round++) {
            for (boolean creative : new boolean[] {false, true}) {
                game.minecraft.player = new LocalPlayer(creative);
                assertEligible(game.play("minecraft:music.game", 12000, 24000), TrackZone.OVERWORLD, creative);
            }
        }
        // Passing true here also requires the chosen track's mode to allow a creative player.
        assertEligible(game.play("minecraft:music.nether.crimson_forest", 12000, 24000), TrackZone.NETHER, true);
        assertEligible(game.play("minecraft:music.under_water", 12000, 24000), TrackZone.WATER, true);
        assertEligible(game.play("minecraft:music.dragon", 0, 0), TrackZone.DRAGON, true);
        // No player stands for the title screen; assertEligible skips the mode check for MENU.
        game.minecraft.player = null;
        assertEligible(game.play("minecraft:music.menu", 20, 600), TrackZone.MENU, false);

        // A music disc is not replaced: the very same Music object comes back.
        Music disc = game.play("minecraft:music_disc.cat", 0, 0);
        assertSame(disc, game.minecraft.getSituationalMusic());

        // Credits ignore the game mode; the End's only track in survival mode leaves a creative player none
        game.pressBeside("Alpha", 2);
        game.pressBeside("The End", 2);
        game.minecraft.player = new LocalPlayer(true);
        // The credits give Alpha to a creative player, since the mode is not checked there.
        assertEquals(TRACK + "alpha", Game.location(game.play("minecraft:music.credits", 0, 0)));
        // With no track left for a creative player at the End, the result is null rather than the
        // vanilla music.
        assertNull(game.play("minecraft:music.end", 6000, 24000));
        game.minecraft.player = new LocalPlayer(false);
        assertEquals(TRACK + "the_end", Game.location(game.play("minecraft:music.end", 6000, 24000)));
    }

    /**
     * The music must be a mod track of the zone and enabled, and outside MENU its mode must allow
     * the given game mode.
     */
    private void assertEligible(Music music, TrackZone zone, boolean creative) {
        String location = Game.location(music);
        assertTrue(location.startsWith(TRACK), location);
        TrackDefinition track = TrackCatalog.byId(location.substring(TRACK.length()));
        assertTrue(track.zones().contains(zone) && config.isEnabled(track), location);
        assertTrue(zone == TrackZone.MENU || config.mode(track).allows(creative), location);
    }

    @Test
    void customDelaysAreCarriedInAWorldAndVanillaOnesOnTheTitleScreen() {
        Game game = new Game();
        // The custom 100 and 200 replace the world music's 12000 and 24000, while the title screen
        // keeps its own 20 and 600.
        game.applyDelays("100", "200");
        game.minecraft.player = new LocalPlayer(false);
        Music world = game.play("minecraft:music.game", 12000, 24000);
        assertEquals(100, world.minDelay());
        assertEquals(200, world.maxDelay());
        game.minecraft.player = null;
        Music title = game.play("minecraft:music.menu", 20, 600);
        assertEquals(20, title.minDelay());
        assertEquals(600, title.maxDelay());
    }

    @Test
    void keepsTheTrackWhileItPlaysAndChoosesAgainOnceItEnds() {
        Game game = new Game();
        // Delays of one tick let the next track start within the few ticks below.
        game.applyDelays("1", "1");
        game.minecraft.player = new LocalPlayer(false);
        Music playing = game.play("minecraft:music.game", 12000, 24000);
        // One tick is enough for the music manager to start the chosen track.
        game.minecraft.tick();
        assertTrue(game.minecraft.musicManager.isPlayingMusic(playing));

        // Disabled while it plays, the track still plays on
        TrackDefinition track = TrackCatalog.byId(Game.location(playing).substring(TRACK.length()));
        // Offset 1 disables the playing track, yet the same Music object keeps being returned
        // while it plays.
        game.pressBeside(track.title(), 1);
        game.minecraft.tick();
        assertSame(playing, game.minecraft.getSituationalMusic());

        // Once playback stops, two ticks bring a new choice; it differs from the first because
        // that track is now disabled.
        game.minecraft.musicManager.stopPlaying();
        game.minecraft.tick();
        game.minecraft.tick();
        Music next = game.minecraft.getSituationalMusic();
        assertNotEquals(Game.location(playing), Game.location(next));
        assertTrue(game.minecraft.musicManager.isPlayingMusic(next));
    }

    @Test
    void ctrlMOpensTheMusicManagerOverTheCurrentScreenOnceAPress() {
        Game game = new Game();
        Screen pause = new Screen(Component.literal("Game Menu")) {
        };
        game.minecraft.gui.setScreen(pause);
        // M alone, without Ctrl, leaves the pause screen open.
        game.minecraft.getWindow().keysDown.add(InputConstants.KEY_M);
        game.minecraft.tick();
        assertSame(pause, game.minecraft.gui.screen());

        game.minecraft.getWindow().keysDown.add(InputConstants.KEY_LCONTROL);
        game.minecraft.tick();
        Screen opened = game.minecraft.gui.screen();
        assertInstanceOf(MusicManagerScreen.class, opened);
        // Further ticks with both keys held, then releasing and pressing M again, leave the same
        // screen rather than opening another over it.
        game.minecraft.tick();
        game.minecraft.getWindow().keysDown.remove(InputConstants.KEY_M);
        game.minecraft.tick();
        game.minecraft.getWindow().keysDown.add(InputConstants.KEY_M);
        game.minecraft.tick();
        assertSame(opened, game.minecraft.gui.screen());

        // DONE returns to the screen the manager was opened over.
        game.press("DONE");
        assertSame(pause, game.minecraft.gui.screen());
    }

    @Test
    void everyTrackHasItsSoundEvent() throws Exception {
        // sounds.json is read from the class path, as the game would find it.
        try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("/assets/classicmusicrestored/sounds.json"),
                StandardCharsets.UTF_8)) {
            JsonObject sounds = new Gson().fromJson(reader, JsonObject.class);
            // The entry count must equal the catalog size, so no extra entries are allowed.
            assertEquals(TrackCatalog.ALL.size(), sounds.entrySet().size());
            for (TrackDefinition track : TrackCatalog.ALL) {
                // Each entry's first sound must name minecraft: plus the track's soundPath and be
                // streamed.
                JsonObject sound = sounds.getAsJsonObject("track." + track.id()).getAsJsonArray("sounds").get(0).getAsJsonObject();
                assertEquals("minecraft:" + track.soundPath(), sound.get("name").getAsString());
                assertTrue(sound.get("stream").getAsBoolean());
            }
        }
    }
}
