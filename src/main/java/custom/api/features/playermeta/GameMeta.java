/*
 * Pairs an untyped value with a display name; callers must cast value to the type they expect.
 */
package custom.api.features.playermeta;

public class GameMeta {

    private Object value;
    private String visibleName;

    public GameMeta(Object value, String visibleName)
    {
        this.value = value;
        this.visibleName = visibleName;
    }

    public Object value()
    {
        return value;
    }

    public String customName()
    {
        return visibleName;
    }

}
