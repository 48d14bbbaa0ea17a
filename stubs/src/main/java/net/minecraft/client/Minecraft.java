// Stand-in for the game's net.minecraft.client.Minecraft: only what Classic Music Restored calls and the stand-in start drives.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.sounds.Music;

public class Minecraft {
    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    public final MusicManager musicManager = new MusicManager(this);
    /** The player in a world; null on the title screen. */
    public LocalPlayer player;
    /** The music that the game's situation (dimension, biome, boss, menu) calls for. */
    public Music situationalMusic;
    private final Window window = new Window();

    public Window getWindow() {
        return window;
    }

    public boolean hasControlDown() {
        return InputConstants.isKeyDown(window, InputConstants.KEY_LCONTROL);
    }

    public Music getSituationalMusic() {
        return situationalMusic;
    }

    public void tick() {
        musicManager.tick();
    }
}
