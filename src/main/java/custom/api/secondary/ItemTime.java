/*
 * Reports whether a set lifetime has run out on a UtilTimer created with the object.
 */
package custom.api.secondary;

import custom.api.features.UtilTimer;

public class ItemTime {
	
	private UtilTimer timer;
	
	private long liveTime;
	
	public ItemTime(long liveTime) {
		this.timer = new UtilTimer(true);
		this.liveTime = liveTime;
	}
	
	public boolean isTimeToDie() {
		return this.timer.hasReached(this.liveTime);
	}
	
}
