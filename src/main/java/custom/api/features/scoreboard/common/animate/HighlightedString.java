/*
 * Draws its text in the normal colour with the character at index in the highlight colour. next()
 * and previous() move index by one, wrapping at both ends. An empty text fails in charAt and in
 * the modulo.
 */
package custom.api.features.scoreboard.common.animate;

/**
 * The text in the normal colour with one highlighted character moving along it, wrapping.
 */
public class HighlightedString implements AnimatableString {

    private final String text;
    private final String normalColor;
    private final String highlightColor;
    private int index = 0;

    public HighlightedString(String text, String normalColor, String highlightColor) {
        this.text = text;
        this.normalColor = normalColor;
        this.highlightColor = highlightColor;
    }

    public String current() {
        return normalColor + text.substring(0, index) + highlightColor + text.charAt(index) + normalColor + text.substring(index + 1);
    }

    public String next() {
        index = (index + 1) % text.length();
        return current();
    }

    public String previous() {
        // Adding the length first keeps the value non-negative: at index 0 of a 3-character text,
        // (0 + 3 - 1) % 3 gives 2, the last character.
        index = (index + text.length() - 1) % text.length();
        return current();
    }

}
