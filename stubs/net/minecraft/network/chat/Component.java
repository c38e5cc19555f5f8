// Stand-in for the game's chat Component.
package net.minecraft.network.chat;

/**
 * Unlike the game's interface, a plain record.
 */
public record Component(String text, Style style) {

    public static Component m_237113_(String text) {
        return new Component(text, Style.f_131099_);
    }

    public Component m_6270_(Style style) {
        return new Component(text, style);
    }
}
