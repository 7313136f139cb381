/*
 * Turns four move keys into a bit mask of held directions and, while active, reports the result
 * through the registry's GameSession. It sends one step per axis, a diagonal when two
 * perpendicular keys are held, and resetSession when none are held. Unmapped keys, and every key
 * while inactive, go to the platform stage's keyPressed or keyReleased instead.
 */
package com.ralbero.input;

import com.ralbero.game.GameRegistry;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.InputHandler;

public final class MoveKeyController implements InputHandler
{
    private static final int KEY_UP = 87;
    private static final int KEY_DOWN = 83;
    private static final int KEY_LEFT = 65;
    private static final int KEY_RIGHT = 68;
    private static final int DIR_NONE = 0;
    private static final int DIR_LEFT = 1;
    private static final int DIR_RIGHT = 2;
    private static final int DIR_UP = 4;
    private static final int DIR_DOWN = 8;
    /**
     * The diagonals are combined masks. Opposite keys held together, such as LEFT|RIGHT = 3, match
     * no case in runDirectionalMove, so no step is sent.
     */
    private static final int DIR_UP_LEFT = DIR_UP | DIR_LEFT;
    private static final int DIR_UP_RIGHT = DIR_UP | DIR_RIGHT;
    private static final int DIR_DOWN_LEFT = DIR_DOWN | DIR_LEFT;
    private static final int DIR_DOWN_RIGHT = DIR_DOWN | DIR_RIGHT;

    private static final MoveKeyController INSTANCE = new MoveKeyController();
    /**
     * Bits 1, 2, 4 and 8 all fit in a byte.
     */
    private byte keyMask = DIR_NONE;
    private boolean enabled = true;
    /**
     * Starts false, so keys go to the stage until setEnabled(true) is called. setEnabled writes
     * this field, not enabled.
     */
    private boolean active = false;

    private MoveKeyController()
    {
    }

    public static MoveKeyController getInstance()
    {
        return INSTANCE;
    }

    @Override
    public final void setEnabled(boolean active)
	{
		this.active = active;
	}

	public final boolean handleKeyDown(int keyCode)
    {
        boolean handled = false;
        if(enabled)
        {
            // handled becomes false again for unmapped keys. The return value reports a move key
            // even when it was forwarded to the stage while inactive.
            handled = true;
            switch(keyCode)
            {
                case KEY_LEFT:
                    keyMask |= DIR_LEFT;
                    break;
                case KEY_RIGHT:
                    keyMask |= DIR_RIGHT;
                    break;
                case KEY_UP:
                    keyMask |= DIR_UP;
                    break;
                case KEY_DOWN:
                    keyMask |= DIR_DOWN;
                    break;
                default:
                    handled = false;
            }
            if(active && handled)
            {
                // Runs on every mapped press and release, so each change sends the new combined
                // direction. Holding UP and then pressing LEFT moves the mask from 4 to 5 and
                // sends (-1, -1).
                runCurrentMove();
            }
            else
            {
                DefaultPlatform.getDefault().getStage().keyPressed(keyCode);
            }
        }
        return handled;
    }

    public final void repeatMove()
    {
        if(active)
        {
            runDirectionalMove();
        }
    }

    public final boolean handleKeyUp(int keyCode)
    {
        boolean handled = false;
        if(enabled)
        {
            handled = true;
            switch(keyCode)
            {
                case KEY_LEFT:
                    // AND with the complement clears the bit, so a release without a matching
                    // press leaves the bit clear.
                    keyMask &= ~DIR_LEFT;
                    break;
                case KEY_RIGHT:
                    keyMask &= ~DIR_RIGHT;
                    break;
                case KEY_UP:
                    keyMask &= ~DIR_UP;
                    break;
                case KEY_DOWN:
                    keyMask &= ~DIR_DOWN;
                    break;
                default:
                    handled = false;
            }
            if(active && handled)
            {
                // Releasing the last held key leaves the mask at 0, which sends resetSession
                // instead of a step.
                runCurrentMove();
            }
            else
            {
                DefaultPlatform.getDefault().getStage().keyReleased(keyCode);
            }
        }
        return handled;
    }

    @Override
    public final void reset()
    {
        // Only the mask is cleared here; active keeps its value and nothing is sent.
        keyMask = DIR_NONE;
    }

    private void runCurrentMove()
    {
        // resetSession is reached only through this path. repeatMove calls runDirectionalMove
        // directly, so an empty mask during a repeat sends nothing.
        switch(keyMask)
        {
            case DIR_NONE:
                GameRegistry.getInstance().getSession().resetSession();
                break;
            default:
                runDirectionalMove();
                break;
        }
    }

    private void runDirectionalMove()
    {
        switch(keyMask)
        {
            case DIR_UP:
                GameRegistry.getInstance().getSession().sendIntPair(0, -1);
                break;
            case DIR_DOWN:
                GameRegistry.getInstance().getSession().sendIntPair(0, 1);
                break;
            case DIR_LEFT:
                GameRegistry.getInstance().getSession().sendIntPair(-1, 0);
                break;
            case DIR_RIGHT:
                GameRegistry.getInstance().getSession().sendIntPair(1, 0);
                break;
            case DIR_UP_LEFT:
                GameRegistry.getInstance().getSession().sendIntPair(-1, -1);
                break;
            case DIR_DOWN_LEFT:
                GameRegistry.getInstance().getSession().sendIntPair(-1, 1);
                break;
            case DIR_UP_RIGHT:
                GameRegistry.getInstance().getSession().sendIntPair(1, -1);
                break;
            case DIR_DOWN_RIGHT:
                GameRegistry.getInstance().getSession().sendIntPair(1, 1);
                break;
        }
    }
}
