/*
 * Turns each & into §, the Minecraft colour code sign.
 */
package custom.api.features;

public class UtilString {

    // Replace colors
    public static String formatStr(String str) {
        return str.replace("&", "§");
    }
    
}
