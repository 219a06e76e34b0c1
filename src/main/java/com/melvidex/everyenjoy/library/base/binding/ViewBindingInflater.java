/*
 * Creates the view binding for a base activity or fragment by reflection, without naming any
 * binding class in code. Both public entry points delegate to a create method. That method first
 * calls findBindingClass to read the ViewBinding type argument from the object's superclass chain,
 * then invokes that class's static inflate method. A null from the lookup makes the create method
 * return null, so callers must handle a null binding. A missing or failing inflate method surfaces
 * as a RuntimeException instead. The unchecked cast to VB relies on the caller's type parameter
 * matching the class that was found.
 */
package com.melvidex.everyenjoy.library.base.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.fragment.BaseFragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ViewBindingInflater {

    public static <VB extends ViewBinding> VB inflateActivity(BaseAppCompatActivity<? extends ViewBinding> activity, LayoutInflater layoutInflater) {
        return createActivityBinding(activity,layoutInflater);
    }

    public static <VB extends ViewBinding> VB inflateFragment(BaseFragment<? extends ViewBinding> fragment, LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return createFragmentBinding(fragment, layoutInflater, viewGroup,attachToParent);
    }

    /**
     * Returns null for any object that is neither a BaseAppCompatActivity nor a BaseFragment.
     * Otherwise it climbs the superclass chain one level per loop pass: genericSuperType is the
     * level being checked and superT is the class whose generic superclass is read next. For
     * example, with MyFragment extends HomeFragment and HomeFragment extends
     * BaseFragment<FragmentHomeBinding>, the first pass sees the raw class HomeFragment and moves
     * up, and the second sees the parameterized BaseFragment<FragmentHomeBinding> and returns
     * FragmentHomeBinding.
     */
    private static Class<?> findBindingClass(Object viewObj) {
        if(!BaseAppCompatActivity.class.isAssignableFrom(viewObj.getClass())
                && !BaseFragment.class.isAssignableFrom(viewObj.getClass())){
            return null;
        }
        //沿父类链查找实现ViewBinding的泛型参数
        Class<?> bindClass = null;
        Type genericSuperType = viewObj.getClass().getGenericSuperclass();
        Class<?> superT = viewObj.getClass().getSuperclass();
        if(genericSuperType == null){
            return null;
        }

        while (bindClass==null){
            if(genericSuperType instanceof Class){
                Class<?> theClass = (Class<?>) genericSuperType;
                // Reaching the raw Fragment or AppCompatActivity means no level supplied a
                // concrete binding type, for instance when a subclass passes a type variable
                // through, so the search ends with null.
                if(theClass.getName().equals(Fragment.class.getName()) ||
                        theClass.getName().equals(AppCompatActivity.class.getName())){
                    return null;
                }
            }else if(genericSuperType instanceof ParameterizedType){
                Type[] types = ((ParameterizedType) genericSuperType).getActualTypeArguments();
                if(types.length>0){
                    for (Type type:types) {
                        // Type variables and other arguments that are not Class objects are
                        // skipped; the first argument that is a ViewBinding subclass wins.
                        if(type instanceof Class){
                            if(ViewBinding.class.isAssignableFrom((Class<?>) type)){
                                bindClass = (Class<?>) type;
                                break;
                            }
                        }
                    }
                }
            }
            if(bindClass!= null){
                break;
            }
            if(superT!=null){
                genericSuperType = superT.getGenericSuperclass();
                superT = superT.getSuperclass();
            }else {
                break;
            }
        }
        return bindClass;
    }

    private static <VB extends ViewBinding> VB createFragmentBinding(BaseFragment<? extends ViewBinding> fragment, LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        Object baseBinding = null;
        Class<?> vbClass = findBindingClass(fragment);
        if(vbClass == null){
            return null;
        }

        try {
            // Matches the generated inflate(LayoutInflater, ViewGroup, boolean). A failure is
            // rethrown as an unchecked exception.
            Method inflateMethod = vbClass.getMethod("inflate", LayoutInflater.class,ViewGroup.class,boolean.class);
            // The receiver is null because the generated inflate method is static.
            baseBinding = inflateMethod.invoke(null, layoutInflater, viewGroup, attachToParent);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException("Failed to inflate " + vbClass.getName(), e);
        }
        return (VB)  baseBinding;
    }

    private static <VB extends ViewBinding> VB createActivityBinding(BaseAppCompatActivity<? extends ViewBinding> activity, LayoutInflater layoutInflater) {
        Object baseBinding = null;
        Class<?> vbClass = findBindingClass(activity);
        if(vbClass == null){
            return null;
        }

        try {
            // Activities use the single-argument inflate(LayoutInflater) overload, and failures
            // are likewise rethrown.
            Method inflateMethod = vbClass.getMethod("inflate", LayoutInflater.class);
            baseBinding = inflateMethod.invoke(null, layoutInflater);

        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException("Failed to inflate " + vbClass.getName(), e);
        }

        return (VB) baseBinding;
    }


}
