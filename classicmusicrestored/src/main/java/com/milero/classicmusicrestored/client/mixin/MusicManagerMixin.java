/*
 * Hooks the end of every vanilla music manager tick and hands the manager to MusicSelector.
 */
package com.milero.classicmusicrestored.client.mixin;

import com.milero.classicmusicrestored.MusicSelector;

import net.minecraft.client.sounds.MusicManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.client.sounds.MusicManager")
public abstract class MusicManagerMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    private void classicmusicrestored$observeSongEnd(CallbackInfo info) {
        // Injected at TAIL, so MusicSelector sees the manager's state after the vanilla tick has
        // finished.
        MusicSelector.observe((MusicManager) (Object) this);
    }
}
