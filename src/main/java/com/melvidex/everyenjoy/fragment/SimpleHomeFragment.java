package com.melvidex.everyenjoy.fragment;

import com.melvidex.everyenjoy.adapter.NewHomeAdapter;
import com.melvidex.everyenjoy.adapter.SimpleHomeAdapter;
import com.melvidex.everyenjoy.holder.home.HomeAdHolderFactory;
import com.melvidex.everyenjoy.holder.home.HomeTopHolderFactory;

public class SimpleHomeFragment extends NewHomeFragment{

    @Override
    protected NewHomeAdapter createAdapter(){
        return new SimpleHomeAdapter(getContext(), dataList,
                new HomeAdHolderFactory(this), moduleList, new HomeTopHolderFactory(this));
    }

    @Override
    protected int getSpanSize2(int position){
        int headersSize = homeAdapter.q();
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
    protected void refreshData(){
        requestHomeData();
    }
}
