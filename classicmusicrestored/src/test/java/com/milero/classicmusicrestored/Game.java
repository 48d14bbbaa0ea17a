package com.milero.classicmusicrestored;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.milero.classicmusicrestored.client.gui.MusicManagerScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;

/** A woven game with the Music Manager open, its settings back at the mod's defaults, as a player drives it. */
final class Game {
    final Minecraft minecraft = new Minecraft();

    Game() {
        minecraft.gui.setScreen(new MusicManagerScreen(null));
        // ClassicMusicConfig.INSTANCE is shared by every test, so each Game starts from defaults;
        // "VANILLA DELAYS" matches that button whether or not it is marked [ACTIVE].
        press("RESET MOD DEFAULTS");
        press("VANILLA DELAYS");
    }

    List<AbstractWidget> widgets() {
        return minecraft.gui.screen().children();
    }

    /** The label of the first widget whose label starts with the given text. */
    String label(String start) {
        return widget(start).getMessage().getString();
    }

    /**
     * Widgets are searched in the order the screen adds them, so press("VANILLA") hits the preset
     * button, which comes before VANILLA DELAYS.
     */
    private AbstractWidget widget(String start) {
        AbstractWidget found = widgets().stream()
                .filter(widget -> widget.getMessage().getString().startsWith(start)).findFirst().orElse(null);
        assertNotNull(found, "no widget starts with " + start);
        return found;
    }

    void press(String start) {
        ((Button) widget(start)).onPress();
    }

    /** Types into the n-th text field: 1 search, 2 minimum delay, 3 maximum delay. */
    void type(int field, String text) {
        fields().get(field - 1).setValue(text);
    }

    List<EditBox> fields() {
        return widgets().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
    }

    void applyDelays(String min, String max) {
        type(2, min);
        type(3, max);
        press("APPLY");
    }

    void search(String text) {
        type(1, text);
        press("SEARCH");
    }

    /** Finds a track by its title and presses the button beside it: 1 its ENABLED/DISABLED, 2 its mode. */
    void pressBeside(String title, int offset) {
        ((Button) row(title).get(offset)).onPress();
    }

    /** The labels beside a track's title: its ENABLED/DISABLED and its mode. */
    List<String> beside(String title) {
        return row(title).subList(1, 3).stream().map(widget -> widget.getMessage().getString()).toList();
    }

    private List<AbstractWidget> row(String title) {
        // Searching first brings the track onto page 1; the "  |" after the title keeps a longer
        // title that starts the same from matching.
        search(title);
        int start = widgets().indexOf(widget(title + "  |"));
        return widgets().subList(start, start + 3);
    }

    /** What the game asks for when the situation calls for the given vanilla music. */
    Music play(String event, int minDelay, int maxDelay) {
        // The event is "namespace:path", as in "minecraft:music.game".
        String[] name = event.split(":");
        minecraft.situationalMusic = new Music(Holder.direct(SoundEvent.createVariableRangeEvent(
                Identifier.fromNamespaceAndPath(name[0], name[1]))), minDelay, maxDelay, false);
        return minecraft.getSituationalMusic();
    }

    static String location(Music music) {
        return music.sound().value().location().toString();
    }
}
