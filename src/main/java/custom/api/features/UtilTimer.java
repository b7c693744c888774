package custom.api.features;

/**
 * Millisecond timer counting from its last reset.
 */
public class UtilTimer {

    private long prevMS;

    /**
     * True starts counting now; false starts as already reached, so the first use is never blocked.
     */
    public UtilTimer(boolean startNow) {
        this.prevMS = startNow ? getTime() : 0;
    }

    public boolean hasReached(long ms) {
        return getTime() - prevMS >= ms;
    }

    public void reset() {
        prevMS = getTime();
    }

    public long getTime() {
        return System.currentTimeMillis();
    }

    public long getPrevMS() {
        return prevMS;
    }

}
