package custom.api.features.scoreboard.common;

import custom.api.features.scoreboard.type.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds sidebar lines in order, the first line on top.
 */
public class EntryBuilder {

    private final List<String> lines = new ArrayList<>();
    private int blanks = 0;

    /**
     * The n-th blank line is n spaces, so blanks stay distinct lines in the sidebar.
     */
    public EntryBuilder blank() {
        blanks++;
        return next(new String(new char[blanks]).replace('\0', ' '));
    }

    public EntryBuilder next(String string) {
        lines.add(string);
        return this;
    }

    public List<Entry> build() {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            entries.add(new Entry(lines.get(i), lines.size() - 1 - i));
        }
        return entries;
    }

}
