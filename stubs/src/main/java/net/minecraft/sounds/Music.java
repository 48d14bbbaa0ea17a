// Stand-in for the game's net.minecraft.sounds.Music: a sound event and the delays around it.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public record Music(Holder<SoundEvent> sound, int minDelay, int maxDelay, boolean replaceCurrentMusic) {
}
