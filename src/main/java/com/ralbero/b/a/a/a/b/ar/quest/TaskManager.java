/*
 * Singleton that splits QuestManager's quests into an acceptable list and a submittable list,
 * which TaskPanel shows as tabs. refresh rebuilds both lists from scratch. reset drops the
 * singleton, so the next getInstance returns a fresh manager.
 */
package com.ralbero.b.a.a.a.b.ar.quest;

import com.ralbero.quest.model.Quest;
import com.ralbero.quest.model.QuestManager;

import java.util.Vector;

public final class TaskManager {

    private static TaskManager instance;
    private Vector acceptableTasks = new Vector();
    private Vector submittableTasks = new Vector();
	
	public static TaskManager getInstance(){
		
		if(TaskManager.instance == null){
			TaskManager.instance = new TaskManager();
		}
		return TaskManager.instance;
		
	}

	/**
	 * @return the acceptableTasks
	 */
	public final Vector getAcceptableTasks() {
		// Returns the live vector, not a copy, so a later refresh or reset changes it in place.
		return acceptableTasks;
	}

	/**
	 * @return the submittableTasks
	 */
	public final Vector getSubmittableTasks() {
		return submittableTasks;
	}

	/**
	 * Sorts the quests into both lists, quests of category 1 first.
	 */
	public final void refresh(){
    	
		int i = 0;
		
    	acceptableTasks.removeAllElements();
    	submittableTasks.removeAllElements();
    	
    	Vector tmp_accept = new Vector();
    	Vector tmp_submit = new Vector();
    	
        Vector quests = QuestManager.getInstance().getQuests();

        if (quests.size() == 0) {
            return;
    	}
        
        for(i=0 ; i< quests.size() ; i++){
        	
        	// Statuses 0 and 4 are never listed. Status 1 goes to acceptable and status 3 to
        	// submittable; category 1 goes in directly and other categories go to a temporary list
        	// appended afterwards.
        	if(((Quest)quests.get(i)).getStatus() == 4 || ((Quest)quests.get(i)).getStatus() == 0){
        		continue;
        	}
        	if(((Quest)quests.get(i)).getStatus() == 1){
        		if(((Quest)quests.get(i)).getCategory() == 1){
            		acceptableTasks.add((Quest)quests.get(i));
            	}
            	else{
            		tmp_accept.add((Quest)quests.get(i));
            	}
        	}
        	else if(((Quest)quests.get(i)).getStatus() == 3){
        		if(((Quest)quests.get(i)).getCategory() == 1){
            		submittableTasks.add((Quest)quests.get(i));
            	}
            	else{
            		tmp_submit.add((Quest)quests.get(i));
            	}
        		
        	}
        	
        }
        
        acceptableTasks.addAll(tmp_accept);
        
        // status 2 quests come after the status 3 ones
        for(i=0 ; i< quests.size() ; i++){
        	
        	if(((Quest)quests.get(i)).getStatus() == 4 || ((Quest)quests.get(i)).getStatus() == 0){
        		continue;
        	}
        	else if(((Quest)quests.get(i)).getStatus() == 2){
        		if(((Quest)quests.get(i)).getCategory() == 1){
            		submittableTasks.add((Quest)quests.get(i));
            	}
            	else{
            		tmp_submit.add((Quest)quests.get(i));
            	}
        		
        	}
        }
        
        // Final submittable order is status 3 category 1, then status 2 category 1, then status 3
        // others, then status 2 others. For example, A(3, cat 2), B(2, cat 1), C(3, cat 1) gives
        // C, B, A.
        submittableTasks.addAll(tmp_submit);
        
        tmp_accept.removeAllElements();
        tmp_submit.removeAllElements();
    }
    
    public final void reset() {
        // Clearing the lists after dropping the singleton also empties any vectors callers still
        // hold.
        TaskManager.instance = null;
        acceptableTasks.removeAllElements();
        submittableTasks.removeAllElements();
    }

	
}
