package custom.api.features.menu;

import org.bukkit.entity.Player;

public interface MenuCallback { // Когда игрок нажмет на кнопку меню
    /**
     * Called with the clicking player. Each MenuItem holds one.
     */
    void onClick(Player player);
}
