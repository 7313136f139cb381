/*
 * Recycles OpenGL texture and buffer names. Released ids go onto free lists, and the next gen call
 * reuses the oldest one before asking GL for a new one. Before handing out an id, each gen call
 * cuts its free list to at most 16 entries and deletes the excess from GL; trim does the same on
 * demand. Texture ids are tracked with their owners, so disposeAll can dispose every current
 * owner. One shared instance comes from getInstance.
 */
package com.ralbero.platform;

import android.opengl.GLES20;

import java.util.Vector;

public final class GlResources implements ResourceManager {
	private int textureCount;

	private int bufferCount;

	private final Vector freeTextureIds = new Vector();

	private final Vector freeBufferIds = new Vector();

	private Vector resources = new Vector();
	
	private Vector textureOwners = new Vector();

	static ResourceManager instance;

	private GlResources() {
		super();
	}

	public static ResourceManager getInstance() {
		if (instance == null) {
			instance = new GlResources();
		}
		return instance;
	}

	private void deleteTextures() {
		if (freeTextureIds.size() > 16) {
			// With 20 free ids, the 4 at the front, the oldest, are removed and deleted, and 16
			// stay.
			int[] discardTextures = new int[freeTextureIds.size()-16];
			for (int k = 0; k < discardTextures.length; k++) {
				int z = ((Integer) freeTextureIds.remove(0)).intValue();
				discardTextures[k] = z;
			}
			GLES20.glDeleteTextures(discardTextures.length, discardTextures, 0);
		}
	}
	
	private void deleteBuffers() {
		if (freeBufferIds.size() >16) {
			int[] discardBuffers = new int[freeBufferIds.size()-16];
			for (int k = 0; k < discardBuffers.length; k++) {
				int z = ((Integer) freeBufferIds.remove(0)).intValue();
				discardBuffers[k] = z;
			}
			GLES20.glDeleteBuffers(discardBuffers.length, discardBuffers, 0);
		}
	}
	
	@Override
	public final void disposeAll() {
		for (int k = 0; k < textureOwners.size(); k++) {
			Disposable texture = (Disposable)textureOwners.get(k);
			texture.dispose();
		}
	}

	@Override
	public final void releaseBuffer(int id) {
		bufferCount--;
		freeBufferIds.add(Integer.valueOf(id));
	}

	@Override
	public final void register(Disposable resource) {
		// contains uses equals, so a resource is registered at most once.
		if (!resources.contains(resource)) {
			resources.add(resource);
		}
	}

	@Override
	public final void releaseTexture(Disposable owner, int textureId) {
		textureCount--;
		freeTextureIds.addElement((textureId));
		textureOwners.removeElement(owner);
	}

	@Override
	public final int genBuffer() {
		bufferCount++;
		deleteBuffers();
		if (freeBufferIds.size() > 0) {
			return ((Integer) freeBufferIds.remove(0)).intValue();	
		} else {
			int[] buffers = new int[1];
			// GLES20 calls act on the GL context current on the calling thread, so the gen and
			// trim calls belong on the GL thread.
			GLES20.glGenBuffers(1, buffers, 0);
			return buffers[0];			
		}

	}

	@Override
	public final void unregister(Disposable disposable) {
		resources.remove(disposable);
	}

	@Override
	public final int genTexture(Disposable owner) {
		textureCount++;
		// The owner is recorded for disposeAll; releaseTexture removes it again.
		textureOwners.add(owner);
		deleteTextures();
		if (freeTextureIds.size() > 0) {
			return ((Integer) freeTextureIds.remove(0)).intValue();	
		} else {
			int[] textures = new int[1];
			GLES20.glGenTextures(1, textures, 0);
			return textures[0];			
		}

		
	}

	@Override
	public final void trim() {

		deleteTextures();
		deleteBuffers();
	}
}
