// Stand-in for the game's net.minecraft.network.chat.MutableComponent.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }

    /** Colour only matters to the renderer, which is not rebuilt. */
    public MutableComponent withColor(int color) {
        return this;
    }
}
