/*
 * Wraps one MediaPlayer for background music. load resets the player and prepares it from the data
 * directory or else the assets. play, pause and stop act at once when prepared; otherwise they
 * record pendingAction, which MusicPreparedListener reads when preparation ends.
 */
package com.ralbero.platform.a;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.ralbero.platform.ByteListener;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Music;

import java.io.File;
import java.io.IOException;

/**
 * 音乐播放器;
 * */
public final class MusicPlayer implements Music {
	/**
	 * Percent; setVolume divides by 100, so 50 sets both channels to 0.5.
	 */
	private int volume = 100;
	
	private MediaPlayer player;
	ByteListener listener;
	
	/* 对应加载的文件，可以反复播放 */
	String currentPath;
	/* 是否已就绪 */
	boolean prepared;

	/* 指定循环次数，0: 不循环; -1, 一直循环;无限制; n: 循环次数; */
	int loopCount = 1;
	
	/* 未就绪时记录的操作：0 暂停，1 播放，2 停止 */
	byte pendingAction;

	public MusicPlayer() {

		player = new MediaPlayer();
		player.setLooping(true);
		player.setOnPreparedListener(new MusicPreparedListener(this));
		player.setOnCompletionListener(new MusicCompletionListener(this));
	}

	@Override
	public void loopForever() {
		loopCount = -1;
		player.setLooping(true);
	}	
	@Override
	public void stop() {
		if (prepared) {
			player.stop();
			// 停止后需重新就绪才能再次播放
			prepared = false;
			pendingAction = 2;
			// prepareAsync makes the player usable again; MusicPreparedListener sees pendingAction
			// 2 and does not start it.
			player.prepareAsync();
		} else {	
			pendingAction = 2;
		}
	}
		
	@Override
	public void pause() {
		if (prepared) {
			player.pause();
		} else { 
			// Recording 0 replaces a pending play, so playback will not begin when preparation
			// finishes.
			pendingAction = 0;
		}
	}
	
	@Override
	public void setVolume(int vol) {
		this.volume = vol;
		float v = vol/100f;
		player.setVolume(v, v);
	}	
	
	@Override
	public void setListener(ByteListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void load(String name) {
        try {
			this.currentPath = name;
	        String fullPathName = DefaultPlatform.getDefault().getStorage().getDataDir() + name;
	        File f = new File(fullPathName);    
            
	        // 优先使用数据目录中的文件，没有则从 assets 读取
	        prepared = false;
	        player.reset();
	        if (f.exists()) {
	        	player.setDataSource(fullPathName);
	        } else {
	        	if (name.startsWith("/")) name=name.substring(1);
	        	AssetFileDescriptor afd = DefaultPlatform.getInstance().context.getAssets().openFd(name);
		        try {
		        	player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		        } finally {
		        	afd.close();
		        }
	        }
	        
	        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
	        // On any caught exception prepared stays false, so later play calls only record a
	        // pending action.
	        player.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}

    @Override
    public void play() {
		if (prepared) {
			player.start();
			if (listener != null) listener.onEvent((byte)0);
		} else {
			pendingAction = 1;
		}
	}
	
    @Override
    public void release() {
		if (player != null) {
			player.release();
			// After this the player is null, and later calls that use it throw
			// NullPointerException.
			player = null;
		}
	}
}
