package com.garvavan.woodpersons.common.baseapp;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens: BaseActivity adds each screen when it is created and removes it when
 * it is destroyed.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static volatile AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The screen on top, or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes every screen above the top-most one of class cls, which then shows.
     */
    public void returnToActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                break;
            }
            activityStack.remove(i);
            activity.finish();
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
