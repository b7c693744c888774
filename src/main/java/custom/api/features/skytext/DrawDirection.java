package custom.api.features.skytext;

/**
 * Axis and way along which sky text is drawn.
 */
public enum DrawDirection {
    X_PLUS, X_MINUS, Z_PLUS, Z_MINUS
}
