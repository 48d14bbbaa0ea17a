// Stand-in for the game's start: it creates the game and takes the player's actions from standard input, one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;

public final class Main {
    private static final String HELP = "actions: survival | creative | title | music <event> <minDelay> <maxDelay> | tick [n]"
            + " | end | hold ctrl|m | release ctrl|m | press <label start> | type <n> <text> | show";

    private Main() {
    }

    /**
     * The launch arguments are ignored here; the game's own Main parses them to set up and start
     * the client.
     */
    public static void main(String[] args) throws Exception {
        Minecraft minecraft = new Minecraft();
        System.out.println(HELP);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "" -> {
                }
                case "survival", "creative" -> minecraft.player = new LocalPlayer(words[0].equals("creative"));
                case "title" -> minecraft.player = null;
                case "music" -> {
                    String[] music = rest.split(" ");
                    String[] event = music[0].split(":", 2);
                    minecraft.situationalMusic = new Music(Holder.direct(SoundEvent.createVariableRangeEvent(
                            Identifier.fromNamespaceAndPath(event[0], event[1]))),
                            Integer.parseInt(music[1]), Integer.parseInt(music[2]), false);
                }
                case "tick" -> {
                    for (int tick = rest.isEmpty() ? 1 : Integer.parseInt(rest); tick > 0; tick--) {
                        minecraft.tick();
                    }
                }
                case "end" -> minecraft.musicManager.stopPlaying();
                case "hold" -> minecraft.getWindow().keysDown.add(key(rest));
                case "release" -> minecraft.getWindow().keysDown.remove(key(rest));
                case "press" -> {
                    String before = describe(minecraft.gui.screen());
                    widgets(minecraft).stream()
                            .filter(widget -> widget instanceof Button && widget.getMessage().getString().startsWith(rest))
                            .findFirst().ifPresentOrElse(widget -> ((Button) widget).onPress(),
                                    () -> System.out.println("No button starts with \"" + rest + "\""));
                    String after = describe(minecraft.gui.screen());
                    if (!after.equals(before)) {
                        System.out.print(after);
                    }
                }
                case "type" -> {
                    String[] typed = rest.split(" ", 2);
                    List<EditBox> fields = widgets(minecraft).stream()
                            .filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
                    fields.get(Integer.parseInt(typed[0]) - 1).setValue(typed.length > 1 ? typed[1] : "");
                }
                case "show" -> System.out.print(describe(minecraft.gui.screen()));
                default -> System.out.println(HELP);
            }
        }
    }

    private static int key(String name) {
        return name.equalsIgnoreCase("ctrl") ? InputConstants.KEY_LCONTROL : InputConstants.KEY_M;
    }

    private static List<AbstractWidget> widgets(Minecraft minecraft) {
        Screen screen = minecraft.gui.screen();
        return screen == null ? List.of() : screen.children();
    }

    private static String describe(Screen screen) {
        if (screen == null) {
            return "No screen open\n";
        }
        StringBuilder text = new StringBuilder("== " + screen.getTitle().getString() + " ==\n");
        for (AbstractWidget widget : screen.children()) {
            String label = widget instanceof EditBox field
                    ? "{" + field.getValue() + "}  (" + field.getMessage().getString() + ")"
                    : "[" + widget.getMessage().getString() + "]";
            text.append(label).append(widget.active ? "" : "  (inactive)").append('\n');
        }
        return text.toString();
    }
}
