/*
 * Mixin into the Minecraft client class that makes two changes. Every situational music choice the
 * game returns is passed through MusicSelector before it takes effect. A Ctrl+M check added to
 * each client tick opens the music manager screen.
 */
package com.milero.classicmusicrestored.client.mixin;

import com.milero.classicmusicrestored.MusicSelector;
import com.milero.classicmusicrestored.client.gui.MusicManagerScreen;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.sounds.Music;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.client.Minecraft")
public abstract class MinecraftMusicMixin {

    /**
     * Tracks whether Ctrl+M was down on the previous tick, so holding the keys opens the screen
     * once instead of every tick.
     */
    @Unique
    private boolean classicmusicrestored$menuKeyDown;

    @Inject(method = "getSituationalMusic", at = @At("RETURN"), cancellable = true)
    private void classicmusicrestored$selectConfiguredMusic(CallbackInfoReturnable<Music> returnable) {
        Music original = returnable.getReturnValue();
        // A null result is passed on unchanged, so MusicSelector only ever receives an actual
        // track.
        if (original == null) {
            return;
        }
        returnable.setReturnValue(MusicSelector.apply((Minecraft) (Object) this, original));
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void classicmusicrestored$openMenu(CallbackInfo info) {
        Minecraft minecraft = (Minecraft) (Object) this;
        boolean keyDown = minecraft.hasControlDown()
                && InputConstants.isKeyDown(minecraft.getWindow(), GLFW.GLFW_KEY_M);
        // Open the menu only on the press edge of Ctrl+M, not while it is held
        if (keyDown && !classicmusicrestored$menuKeyDown) {
            Screen current = minecraft.gui.screen();
            // Skips the case where the manager is already showing; otherwise the screen that was
            // open becomes its parent.
            if (!(current instanceof MusicManagerScreen)) {
                minecraft.gui.setScreen(new MusicManagerScreen(current));
            }
        }
        // Updated every tick, even when no screen opens, so releasing either key re-arms the next
        // press.
        classicmusicrestored$menuKeyDown = keyDown;
    }
}
