package com.melvidex.everyenjoy.library.base.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * @Description 不带 ViewBinding 的 FragmentActivity 基类
 * <p>
 * Base of BaseSwipeBackFragmentActivity, the FragmentActivity twin of
 * BaseSwipeBackCompatActivity: subclasses set their own content view. AppManager follows these
 * activities through the application's lifecycle callbacks, as it does every other one.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
}
