// Stand-in for the game's net.minecraft.client.sounds.MusicManager: plays a song by printing it.
package net.minecraft.client.sounds;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.Music;

public class MusicManager {
    private final Minecraft minecraft;
    private Music playing;
    private int nextSongDelay;

    public MusicManager(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Starts the music that the situation calls for once nothing plays and the delay after the last song ran out. */
    public void tick() {
        Music music = minecraft.getSituationalMusic();
        if (music != null && playing == null && nextSongDelay-- <= 0) {
            playing = music;
            System.out.println("Now playing " + music.sound().value().location()
                    + " (delays " + music.minDelay() + "-" + music.maxDelay() + " ticks)");
        }
    }

    public boolean isPlayingMusic(Music music) {
        return playing != null && playing.sound().value().location().equals(music.sound().value().location());
    }

    /** Ends the playing song, as its running out does; the next one waits its delays. */
    public void stopPlaying() {
        if (playing != null) {
            nextSongDelay = ThreadLocalRandom.current().nextInt(playing.minDelay(), playing.maxDelay() + 1);
            playing = null;
        }
    }
}
