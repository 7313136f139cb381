/*
 * On a successful load (status 0), marks the first sounds entry with the matching id as ready.
 * Failed loads leave entries not ready, so play skips them.
 */
package com.ralbero.platform.a;

import android.media.SoundPool;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
	final SoundEffectPlayer owner;
	
	SoundLoadListener(SoundEffectPlayer owner) {
		this.owner = owner;
	}
	
	@Override
	public void onLoadComplete(SoundPool pool, int soundId, int status) {
		if (status == 0) {
			for (int i = 0; i < owner.sounds.size(); i++) {
				SoundEntry item = (SoundEntry)owner.sounds.get(i);
				if (item.soundId == soundId) {
					item.ready = true;
					break;
				}
			}
		}
	}
}
