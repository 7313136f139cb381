/*
 * Counts bytes consumed in the current frame's payload and a running total. ReadTask sets
 * chunkSize to the payload length and resets consumed for each frame. After a verbose packet it
 * skips chunkSize minus consumed minus one bytes.
 */
package com.ralbero.net.socket;

final public class ReadCounter {
	private int chunkSize;
	private int consumed;
	private int[] samples;
	private long totalConsumed;
	private long startTime;
	private long endTime;

	public ReadCounter() {
		chunkSize = 1;
		consumed = 0;
		totalConsumed = 0L;
		samples = new int[2];
	}

	public final int getConsumed() {
		return consumed;
	}

	public final void setChunkSize(int chunkSize) {
		this.chunkSize = chunkSize;
	}

	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public final int getChunkSize() {
		return chunkSize;
	}

	public final void addConsumed(int consumed) {
		this.consumed += consumed;
		totalConsumed += consumed;
	}

	public final void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public final void resetConsumed() {
		consumed = 0;
	}
}
