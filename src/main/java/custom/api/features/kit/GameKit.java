/*
 * Groups a kit's internal name, display name and item array.
 */
package custom.api.features.kit;

import custom.api.features.UtilItemStack;

public class GameKit {


    private String kitName;
    private String visibleName;
    private UtilItemStack[] kitItems;

    public GameKit(String kitName, String visibleName, UtilItemStack[] kitItems)
    {
        this.kitName = kitName;
        this.visibleName = visibleName;
        this.kitItems = kitItems;
    }


    public String name()
    {
        return kitName;
    }

    public String customName()
    {
        return visibleName;
    }

    /**
     * Returns the stored array itself, so changes to its elements change the kit.
     */
    public UtilItemStack[] getItems()
    {
        return kitItems;
    }


}
