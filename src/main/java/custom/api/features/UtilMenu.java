package custom.api.features;

import custom.api.features.menu.MenuRenderHandler;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class UtilMenu {

    public static void showMenu(Player p, MenuRenderHandler handler) {
        new ArrayList<>();

        handler.rowCount();

    }

}
