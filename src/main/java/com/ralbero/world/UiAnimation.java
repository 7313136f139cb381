package com.ralbero.world;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.GlResources;
import com.ralbero.platform.ObjectStack;
import com.ralbero.util.StreamUtils;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * An animation loaded from a UI resource file, registered under its own id.
 *
 */
public final class UiAnimation extends AnimationData {

	/**
	 * An internal registry of the UI animations by id
	 */
    private static final ObjectStack registry = DefaultPlatform.getDefault().createObjectStack();
    
    /**
     * Ids that were once used but have since been released. These are
     * reused before new ids are claimed.
     */
    private static final Vector freeIds = new Vector();
    
    /**
     * The next id available for use by a newly created resource.
     */
    private static short nextId;

	/**
	 * The path to the file that contains media information
	 */
	private String resourcePath;

	/**
	 * Constructs an animation for a resource path
	 * @param path to file that contains animation data
	 */
	public UiAnimation(String path) {
		// The super constructor receives nextId before key is chosen, so it may differ from the
		// final key when a freed id is reused.
		super(nextId);
		
		int size = freeIds.size();
		if(size == 0)
			key = nextId++;
		else {
			// The most recently freed id is reused first.
			key = (Short) freeIds.elementAt(size-1);
			freeIds.removeElementAt(size-1);
		}
		
		this.resourcePath = path;

		registry.put(key, this);
	}
	
	public static UiAnimation getById(int id) {
		return (UiAnimation) registry.get(id);
	}
	
	/**
	 * Loads the Animation from file and places it in internal
	 * memory.
	 */
	    @Override
		final void load() {
	    	// Registered before the file is opened, so the animation is registered even when no
	    	// file is found.
	    	GlResources.getInstance().register(this);
	        try {
	            InputStream f = DefaultPlatform.getDefault().getFileSystem().openStream(resourcePath);
	            if(f == null)
	            	f = getClass().getResourceAsStream(resourcePath);
	            if (f != null) {
	            	DataInputStream in = new DataInputStream(f);
	            	try {
	
	            	// The file holds an int image size and the image bytes, then a byte component
	            	// count. Each component is a short, an int size and that many bytes.
	            	int imageSize = in.readInt();
	                if (in.markSupported()) {
	                    in.mark(imageSize);
	                    image = DefaultPlatform.getDefault().loadTexture("ui ani" + key, f);
	                    // Reset to the mark and then skip imageSize bytes, so the stream sits
	                    // right after the image however much loadTexture consumed.
	                    in.reset();
	                    while (imageSize > 0) {
	                        int skipped = (int) in.skip(imageSize);
	                        if (skipped > 0)
	                            imageSize -= skipped;
	                        else if (in.read() < 0)
	                            throw new EOFException();
	                        else
	                            imageSize--;
	                    }
	                } else {
	                    byte[] imageBytes = new byte[imageSize];
	                    int read = 0;
	                    while (read != imageSize) {
	                        int n = in.read(imageBytes, read, imageSize - read);
	                        if (n < 0)
	                            throw new EOFException();
	                        read += n;
	                    }
	                    image = DefaultPlatform.getDefault().loadTextureBytes(key, imageBytes, imageSize);
	                }
	
	            	// A signed byte: counts of 128 or more read as negative and no components are
	            	// parsed.
	            	byte compCount = in.readByte();
	
	            	for (byte j = 0; j < compCount; j++) {
	            		in.readShort(); // index...doesn't seem to be used here
	            		final int size = in.readInt();
	            		byte[] _data = StreamUtils.readFully(in, size);
	            		parse(_data);
	            	}
	
	            	} finally {
	            	// close
	            	in.close();
	            	f.close();
	            	}
	            } else {
	            	// parts is null when the file opens from neither source.
	            	parts = null;
	            }
	        } catch (IOException ex) {
	            ex.printStackTrace();
	        }
	    }
	    
	@Override
	public final void unload() {
		super.unload();
        // After unload, getById returns null for this id, and the next new UiAnimation takes it.
        freeIds.add(Short.valueOf((short) key));
		UiAnimation.registry.remove(key);
	}
	
    @Override
    public final float getScale() {
        float s = super.getScale();
        // Only a scale of exactly 0.75 is reported as 1.0; other values pass through.
        return s == 0.75F ? 1.0F : s;
    }
}
