package com.melvidex.everyenjoy.library.base.file;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import com.melvidex.everyenjoy.library.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description Activity 栈管理
 * <p>
 * Keeps the open activities in creation order, the newest last. Screens add themselves when created
 * and remove themselves when destroyed (the base screens do this for their subclasses).
 */
public class AppManager {

    private static volatile AppManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * The application context.
     */
    public Context getContext() {
        return MyApplication.getAppContext();
    }

    /**
     * 添加Activity到栈；已在栈中的不重复添加
     */
    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 从栈中移除Activity（不结束它）
     */
    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 当前（最后创建且未销毁的）Activity；栈空时为 null
     */
    public synchronized Activity currentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<>(activities);
            activities.clear();
        }
        // finish() of a base activity removes it again; the stack is already empty by then.
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：结束所有Activity并结束进程
     */
    public void exitApp() {
        finishAllActivity();
        Process.killProcess(Process.myPid());
    }
}
