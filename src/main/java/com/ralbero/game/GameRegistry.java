/*
 * Lazily created singleton that holds the shared GameSession and GameFacade. The session is null
 * until setSession is called, and the facade is built as DefaultGameFacade on first request.
 */
package com.ralbero.game;

public final class GameRegistry
{
    private static GameRegistry instance = null;
    private GameSession session;
    private GameFacade facade;

    public static GameRegistry getInstance()
    {
        if(instance == null)
        {
            instance = new GameRegistry();
        }
        return instance;
    }

    public final void setSession(GameSession session)
    {
        this.session = session;
    }

    public final GameFacade getFacade()
    {
        if(facade == null)
        {
            facade = new DefaultGameFacade();
        }
        return facade;
    }

    public final GameSession getSession()
    {
        return session;
    }
}
