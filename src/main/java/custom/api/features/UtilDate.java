package custom.api.features;

import java.util.Calendar;

public class UtilDate {

    // Current month, 0 (January) to 11 (December)
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    // Season name of a 0-based month
    public static String getSeason(int month) {
        return new String[] {"winter", "spring", "summer", "autumn"}[(month + 1) % 12 / 3];
    }

}
