/*
 * Background task that SoundBank's constructor starts on a new thread; run() calls SoundBank.load
 * for each id and resource path in the order written. Because load and play are both synchronized
 * on the SoundBank, a play() on another thread waits only for the load in progress. Ids that have
 * not been reached yet have no entry, so play() ignores them. Id 1007 is loaded in the constructor
 * before this thread starts.
 */
package com.ralbero.app.sound;

final class SoundLoader implements Runnable{
	final SoundBank owner;
	
	SoundLoader( SoundBank owner ){
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		// Each call adds the id to SoundBank's list and has the mixer load the file before it
		// returns.
		owner.load(1001, "/sounds/effect/1001.ogg");
		owner.load(1002, "/sounds/effect/1002.ogg");
		owner.load(1003, "/sounds/effect/1003.ogg");
		owner.load(1004, "/sounds/effect/1004.ogg");
		
		// Sounds become playable group by group, so moving a group earlier makes its ids available
		// sooner after start-up.
		owner.load(3001, "/sounds/effect/3001.ogg");
		owner.load(3002, "/sounds/effect/3002.ogg");
		owner.load(3004, "/sounds/effect/3004.ogg");
		
		owner.load(3005, "/sounds/effect/3005.ogg");
		owner.load(3006, "/sounds/effect/3006.ogg");
		owner.load(3007, "/sounds/effect/3007.ogg");
		owner.load(3008, "/sounds/effect/3008.ogg");
		owner.load(3009, "/sounds/effect/3009.ogg");
		owner.load(3010, "/sounds/effect/3010.ogg");
		owner.load(3011, "/sounds/effect/3011.ogg");
		owner.load(3012, "/sounds/effect/3012.ogg");		
		
		owner.load(4001, "/sounds/effect/4001.ogg");
		
		owner.load(2101, "/sounds/effect/2201.ogg");
		owner.load(2102, "/sounds/effect/2102.ogg");
		owner.load(4102, "/sounds/effect/4102.ogg");
		owner.load(2105, "/sounds/effect/2105.ogg");
		owner.load(2106, "/sounds/effect/2106.ogg");
		owner.load(2107, "/sounds/effect/2107.ogg");
		owner.load(2108, "/sounds/effect/2108.ogg");
		owner.load(4108, "/sounds/effect/4108.ogg");
		owner.load(2109, "/sounds/effect/2109.ogg");
		
		owner.load(2113, "/sounds/effect/2113.ogg");
		owner.load(2112, "/sounds/effect/2112.ogg");
		owner.load(2111, "/sounds/effect/2111.ogg");
		owner.load(2201, "/sounds/effect/2201.ogg");
		owner.load(2202, "/sounds/effect/2202.ogg");
		owner.load(2206, "/sounds/effect/2206.ogg");
		owner.load(2207, "/sounds/effect/2207.ogg");
		owner.load(2208, "/sounds/effect/2208.ogg");
		owner.load(2209, "/sounds/effect/2209.ogg");
		owner.load(2210, "/sounds/effect/2210.ogg");
		owner.load(2301, "/sounds/effect/2301.ogg");
		
		owner.load(2302, "/sounds/effect/2302.ogg");
		owner.load(2304, "/sounds/effect/2304.ogg");
		owner.load(2305, "/sounds/effect/2305.ogg");
		owner.load(2306, "/sounds/effect/2306.ogg");
		owner.load(2307, "/sounds/effect/2306.ogg");
		owner.load(2308, "/sounds/effect/2308.ogg");
		owner.load(2309, "/sounds/effect/2309.ogg");
		owner.load(2310, "/sounds/effect/2310.ogg");
		owner.load(2311, "/sounds/effect/2311.ogg");
		owner.load(2312, "/sounds/effect/2312.ogg");
		owner.load(2313, "/sounds/effect/2313.ogg");
		owner.load(2314, "/sounds/effect/2314.ogg");
		owner.load(4301, "/sounds/effect/4301.ogg");
		owner.load(4304, "/sounds/effect/4304.ogg");
		
		
		owner.load(2401, "/sounds/effect/2201.ogg");
		owner.load(2402, "/sounds/effect/2402.ogg");
		
		owner.load(2406, "/sounds/effect/2407.ogg");
		owner.load(2407, "/sounds/effect/2406.ogg");
		owner.load(2408, "/sounds/effect/2408.ogg");
		
		owner.load(2409, "/sounds/effect/2409.ogg");
		owner.load(2410, "/sounds/effect/2410.ogg");
		// After this last load run() returns and the thread ends; nothing records that loading has
		// finished.
		owner.load(2411, "/sounds/effect/2411.ogg");
		
	}
}
