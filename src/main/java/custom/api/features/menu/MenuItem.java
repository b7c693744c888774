/*
 * Describes one menu button: its title, lore lines, slot and the action to run when it is clicked.
 */
package custom.api.features.menu;

public class MenuItem {

    private String name;
    private String[] lore;
    private int slot;
    /**
     * Called with the clicking player.
     */
    private MenuCallback onClick;

    public MenuItem(String name, String[] lore, int slot, MenuCallback onClick) {
        this.name = name;
        this.lore = lore;
        this.slot = slot;
        this.onClick = onClick;
    }

    public String name() {
        return name;
    }

    public String[] lore() {
        return lore;
    }

    public int slot() {
        return slot;
    }

    public MenuCallback callback() {
        return onClick;
    }

}
