package com.ralbero.platform;

/** ResourceManager is in charge of allocating buffers and textures used for
 * rendering.
 */
public interface ResourceManager {
	void disposeAll();

	void releaseBuffer(int id);

	void register(Disposable resource);

	void releaseTexture(Disposable owner, int id);

	/**
	 * Ids from genBuffer and genTexture come back through releaseBuffer and releaseTexture for
	 * reuse.
	 */
	int genBuffer();

	void unregister(Disposable disposable);

	int genTexture(Disposable owner);

	void trim();
}
