/*
 * Holds the shared exploration state as an eagerly created singleton: one challenge, exchange and
 * session object that the protocol handlers fill and the panel reads, plus one reusable cursor
 * label. getHint rewrites that label's text on each call from a cooldown deadline, which
 * startCooldown sets in epoch seconds.
 */
package com.ralbero.activity.challenge;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class ExploreManager {
    private static ExploreManager INSTANCE = new ExploreManager();

    private ChallengeData stage;
    private CountdownTimer exchange;
    private PlayerStatus session;
    private Cursor hintLabel;
    private int expireTime;

    private ExploreManager() {
        this.stage = new ChallengeData();
        
        this.exchange = new CountdownTimer();
        this.session = new PlayerStatus();
        this.hintLabel = DefaultPlatform.getDefault().createCursor("");
    }

    public static ExploreManager getInstance() {
        return INSTANCE;
    }
    
    public final ChallengeData getStage() {
        return this.stage;
    }
    

    public final Cursor getHint() {
        
        int i = new Long(System.currentTimeMillis() / 1000L).intValue();
        // Seconds left before expireTime. Since expireTime starts at 0, this is negative before
        // startCooldown runs and the default label shows. For example, 12 s after startCooldown, j
        // = 18 and the text shows 18 in parentheses.
        int j = this.expireTime - i;
        
        if (j > 0)
            this.hintLabel .setText("等待(" + j + ")");
        else {
        	this.hintLabel .setText("招聘助手");
        }
        return this.hintLabel;
    }
 
    public final CountdownTimer getExchange() {
        return this.exchange;
    }
    
    public final PlayerStatus getSession() {
        return this.session;
    }

    // Blocks the helper recruitment for the next 30 seconds.
    public final void startCooldown() {
        this.expireTime = (new Long(System.currentTimeMillis() / 1000L).intValue() + 30);
    }
}
