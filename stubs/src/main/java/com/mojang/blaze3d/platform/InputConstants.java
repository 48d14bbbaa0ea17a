// Stand-in for the game's com.mojang.blaze3d.platform.InputConstants: GLFW key codes and key state.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_M = 77;
    public static final int KEY_LCONTROL = 341;

    private InputConstants() {
    }

    public static boolean isKeyDown(Window window, int key) {
        return window.keysDown.contains(key);
    }
}
