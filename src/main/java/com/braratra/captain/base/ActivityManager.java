/*
 * Keeps one process-wide stack of live activities in a lazily created instance. Every method locks
 * that instance, so pushes and pops from lifecycle callbacks cannot interleave with
 * finishAllActivity, which empties the stack from the top.
 */
package com.braratra.captain.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 在 onCreate 时入栈、onDestroy 时出栈
 */
public class ActivityManager {

    /**
     * Created by the first getInstance call, which is static synchronized so that only one
     * instance is ever built.
     */
    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 入栈
     */
    public synchronized void pushActivity(Activity activity) {
        if (activity != null) {
            // The same activity pushed twice appears twice; Stack.remove(Object) in popActivity
            // drops only the lowest, oldest entry.
            activityStack.push(activity);
        }
    }

    /**
     * 出栈（只移除，不结束）
     */
    public synchronized void popActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 栈顶的 Activity，栈为空时返回 null
     */
    public synchronized Activity getLastActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束栈中所有 Activity 并清空栈
     */
    public synchronized void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            // The activity is popped before finish is called, so the stack ends up empty; a later
            // popActivity from onDestroy finds nothing to remove.
            Activity activity = activityStack.pop();
            // Activities already finishing are skipped rather than asked again.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
