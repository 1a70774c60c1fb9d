/*
 * Runs every task in one static stack whose canRun returns true on each runAll call. Tasks leave
 * only through clearTasks or when a new scheduler replaces the stack.
 */
package com.telleria.JellyBallsFree.LogicSystem;

import com.telleria.JellyBallsFree.ObjectStack;

public class TaskScheduler {
    
    private static ObjectStack tasks;
    
    public TaskScheduler() {
        tasks = new ObjectStack(50);
    }
    
    public static void addTask(ConditionalTask task) {
        tasks.push(task);
    }
    
    public static void clearTasks() {
        tasks.clear();
    }
    
    public void runAll() {
        for(int i=0; i<tasks.size(); i++) {
            if(((ConditionalTask)tasks.get(i)).canRun()) {
                ((ConditionalTask)tasks.get(i)).run();
            }
        }
    }
}
