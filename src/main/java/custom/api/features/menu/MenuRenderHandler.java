/*
 * Supplies the buttons and row count a menu is drawn from.
 */
package custom.api.features.menu;

import java.util.List;

public interface MenuRenderHandler { // Мета для меню
    List<MenuItem> getItems();
    int rowCount();

}
