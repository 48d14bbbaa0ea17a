// Stand-in for the game's net.minecraft.client.player.LocalPlayer: only its game mode.
package net.minecraft.client.player;

public class LocalPlayer {
    private final boolean creative;

    public LocalPlayer(boolean creative) {
        this.creative = creative;
    }

    public boolean isCreative() {
        return creative;
    }
}
