/*
 * A modal journey window that shows one tab per chapter group. On opening, it loads the shared
 * images, covers the content area with a loading overlay and sends the chapter list request. When
 * the reply arrives, ChapterPacketHandler calls populateChapters, which replaces the overlay with
 * the tabbed panel. Closing clears the singleton, frees the images and resets the registry, so
 * isOpen reports false and later replies are discarded.
 */
package com.ralbero.journey;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.TabbedPanel;

import java.util.Vector;

public final class JourneyScreen extends AnimatedScreen
{
private static JourneyScreen instance; 

TabbedPanel listPanel = new TabbedPanel();

    private JourneyScreen()
    {
        super.setTitle("历程");
        // The window is 1220 by 680, centered on the screen; for example, a 1280 by 720 screen
        // places it at x 30, y 20.
        super.setBounds((DefaultPlatform.getDefault().getWidth() - 1220) / 2, (DefaultPlatform.getDefault().getHeight() - 680) / 2, 1220, 680);
        super.setModal();
    }

    public static JourneyScreen getInstance() 
    {
        if(instance == null) 
        {
        	instance = new JourneyScreen();
        }
        return instance;
    }

    public static boolean isOpen() 
    {
        // This is true from the first getInstance until cancel clears the instance.
        return instance != null;
    }

    @Override
    public final void onInit()
    {
      CourseImages.ensureInstance();

      LoadingOverlay loadingOverlay = new LoadingOverlay();
      loadingOverlay.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
      super.getContentArea().addChild(loadingOverlay);
      Packet.create(12880).send();
        

    }

    @Override
    public final void cancel() 
    {
    	instance = null;
        CourseImages.getInstance().dispose();
        ChapterGroupRegistry.getInstance().reset();

    }

	public final TabbedPanel getListPanel() 
	{
		return listPanel;
	}
	       public final void populateChapters()
    {
        
    	// The reset removes the loading overlay and any earlier tabs before the rebuild.
    	super.getContentArea().reset();
        Vector chapters = ChapterGroupRegistry.getInstance().getGroups();
        listPanel.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
        // The listener shares the registry's live vector, so tab index i refers to group i.
        listPanel.setSelectionListener(new ChapterTypeSelectListener(this, chapters));
        super.getContentArea().addChild(listPanel);

        for(int i = 0; i < chapters.size(); ++i)
        {
        	ChapterPanel chapterPanel = new ChapterPanel();
        	// Each panel is added before showGroup runs, and showGroup lays out its children from
        	// the panel's own width and height.
        	listPanel.addChild(chapterPanel);
        	chapterPanel.showGroup((ChapterGroup)chapters.get(i));
        }       
    }
}
