/*
 * Exposes a string sequence's current value and its next and previous values.
 */
package custom.api.features.scoreboard.common.animate;

public interface AnimatableString {

    public String current();

    public String next();

    public String previous();

}
