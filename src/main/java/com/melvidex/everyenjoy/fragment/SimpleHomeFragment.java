/*
 * Reuses the home screen in a simple two-column mode, with its own adapter and row spans, and
 * makes a refresh only reload the home data.
 */
package com.melvidex.everyenjoy.fragment;

import com.melvidex.everyenjoy.adapter.NewHomeAdapter;
import com.melvidex.everyenjoy.adapter.SimpleHomeAdapter;
import com.melvidex.everyenjoy.holder.home.HomeAdHolderFactory;
import com.melvidex.everyenjoy.holder.home.HomeTopHolderFactory;

public class SimpleHomeFragment extends NewHomeFragment{

    @Override
    protected NewHomeAdapter createAdapter(){
        return new SimpleHomeAdapter(getContext(), adsList,
                new HomeAdHolderFactory(this), moduleList, new HomeTopHolderFactory(this));
    }

    @Override
    protected int getSpanSizeForPosition(int position){
        int headersSize = adapter.getHeaderCount();
        if(position < headersSize || position >= moduleList.size() + headersSize){
            return 2;
        }else {
            return 1;
        }
    }

    @Override
    protected int getSpanCount(){
        return 2;
    }

    @Override
    protected boolean isSimpleMode(){
        return true;
    }

    @Override
    public void onRefresh(){
        loadHomeData();
    }
}
