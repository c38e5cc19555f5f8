// Stand-in for the game's chat Style.
package net.minecraft.network.chat;

/**
 * Only color, bold and click event; the game's Style has more.
 */
public record Style(TextColor color, Boolean bold, ClickEvent clickEvent) {

    public static final Style f_131099_ = new Style(null, null, null);

    public Style m_131148_(TextColor color) {
        return new Style(color, bold, clickEvent);
    }

    public Style m_131162_(Boolean bold) {
        return new Style(color, bold, clickEvent);
    }

    public Style m_131142_(ClickEvent clickEvent) {
        return new Style(color, bold, clickEvent);
    }
}
