package custom.api.features.scoreboard.type;

/**
 * One sidebar line: its text and its score position, the highest on top.
 */
public class Entry {

    private String name;
    private int position;

    public Entry(String name, int position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
