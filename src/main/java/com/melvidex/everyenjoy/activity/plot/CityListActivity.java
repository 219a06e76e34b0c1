/*
 * Shows a city picker sorted by pinyin initial, with a side letter bar and a floating letter
 * overlay. initViews calls requestLocation, which calls loadCities with latitude and longitude if
 * location succeeds and without them otherwise. The response fills the located-city row and the
 * cities field. LoadCitiesTask then sorts the list in the background and calls setupList on the
 * main thread. setupList builds the adapter, the letter-to-position map, the section array and the
 * overlay. Choosing a listed city or the located city posts an Event with
 * BindPlotActivity.CITY_SELECT_CODE and the City, then finishes.
 */
package com.melvidex.everyenjoy.activity.plot;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityCityListBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.http.builder.GetRequestBuilder;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.City;
import com.melvidex.everyenjoy.model.CityResult;
import com.melvidex.everyenjoy.util.CityCollector;
import com.melvidex.everyenjoy.util.LocationUtil;
import com.melvidex.everyenjoy.util.PinyinComparator;
import com.melvidex.everyenjoy.widget.MyLetterListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CityListActivity extends NewBaseActivity<ActivityCityListBinding> implements
        View.OnClickListener {

    public static final String EXTRA_CITY_ID = "cityId";
    ListView cityListView;
    /**
     * The adapter is created only in setupList, so it is null until the first successful load has
     * been sorted.
     */
    private CityAdapter adapter;// 城市列表的adapter

    /***************** 右侧字母列表显示 begin ****************/
    // overlay弹出对话框顶层的字母
    private TextView overlayText;
    // overlayAdded表示overlayText对话框是否被顶层添加了
    private boolean overlayAdded;
    private WindowManager windowManager;
    /**
     * Hides the overlay letter. It is posted on handler after each letter touch.
     */
    private ClearOverlayRunnable clearOverlayTask;
    // 用于存储右侧字母的位置
    private HashMap<String, Integer> letterPositions;
    // 显示检索到的字母位置
    private String[] sectionLetters;
    private Handler handler;
    /***************** 右侧字母列表显示 end ****************/

    // 声明一个城市数据源，用来保存城市的字符信息
    private List<City> cities = new ArrayList<>();

    /**
     * The city returned by the server for the sent coordinates. It stays null until a response
     * arrives, and onClick ignores taps while it is null.
     */
    private City location;

    /**
     * Holds latitude at index 0 and longitude at index 1 once location succeeds.
     */
    private String[] locations;

    private LocationUtil locationUtil;

    @Override
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected void handleEvent(Event event) {

    }

    private void loadCities() {
        showLoading();
        GetRequestBuilder requestBuilder = HttpClient.get(this)
                .url("https://shop.example/aapi/citiesForGarden");
        // Coordinates are sent only when exactly two values are present. A failed or disabled
        // location still loads the list, just without a located city.
        if (locations != null && locations.length == 2) {
            //请求是否获取location
            requestBuilder.addParam("latitude", locations[0]);
            requestBuilder.addParam("longitude", locations[1]);
        }
        requestBuilder.build().execute(new BaseCallback<CityResult>(CityListActivity.this, this) {
            @Override
            public void onSuccess(CityResult response, int id) {
                // A null response stops here, so no sort task runs and the list is never set up.
                if (response == null) {
                    return;
                }
                location = response.getLocation();
                showCurrentCity();
                cities = response.getList();
                // The cities field is sorted and reassigned on the background thread, and the
                // adapter is built only afterwards in onPostExecute.
                new LoadCitiesTask().execute("");
            }
        });
    }


    private void requestLocation() {
        // LocationUtil is created once and reused on later calls.
        if (locationUtil == null) {
            locationUtil = new LocationUtil(this);
        }
        // With location disabled the list loads straight away. Otherwise loadCities runs from
        // whichever callback fires.
        if (locationUtil.isEnable()) {
            showLoading();
            locationUtil.getLocations(new LocationUtil.GetLocationListener() {
                @Override
                public void onFailed() {
                    hideLoading();
                    loadCities();
                    LogUtils.logInfo("get locations failed");
                }

                @Override
                public void onSuccess(String[] locations) {
                    hideLoading();
                    LogUtils.logInfo("get locations success");
                    CityListActivity.this.locations = locations;
                    loadCities();
                }
            });
        } else {
            loadCities();
        }
    }

    class LoadCitiesTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after sortCities, so the list views are touched only once
            // the data is ordered.
            hideLoading();
            setupList();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            sortCities();
            return null;
        }
    }

    @Override
    protected View getLoadingTarget() {
        return findViewById(R.id.layoutCity);
    }

    /**
     * A retry reloads cities with whatever coordinates are already stored and does not ask for the
     * location again.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        hideState();
        loadCities();
    }

    /**
     * Each city first gets its pinyin from CityCollector.getPinYin, and the list is then replaced
     * by the filtered copy before sorting. The adapter's letter index needs cities with the same
     * sort letter to be adjacent, which the PinyinComparator sort provides.
     */
    private void sortCities() {
        // 根据a-z进行排序
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            city.setByName(CityCollector.getPinYin(city.getName()));
        }
        cities = CityCollector.filterCity(cities);
        Collections.sort(cities, new PinyinComparator());
    }

    /**
     * The overlay is added as its own application window that is neither touchable nor focusable,
     * so touches pass through to the list. The overlayAdded flag keeps it from being added twice.
     */
    private void addOverlayView() {
        // 获取浮动字母布局控件
        overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay,
                null);
        overlayText.setVisibility(View.INVISIBLE);
        // 设置浮动布局参数
        WindowManager.LayoutParams overlayParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        if (!overlayAdded) {// 防止重复添加View
            windowManager.addView(overlayText, overlayParams);
            overlayAdded = true;
        }
    }

    /**
     * Creates handler and clearOverlayTask before the letter listener can fire, since
     * LetterTouchListener uses both together with overlayText.
     */
    private void setupList() {
        getBinding().cityLetterList.setOnTouchingLetterChangedListener(new LetterTouchListener());
        letterPositions = new HashMap<String, Integer>();
        handler = new Handler();
        clearOverlayTask = new ClearOverlayRunnable();
        addOverlayView();
        adapter = new CityAdapter(this, cities);
        cityListView.setAdapter(adapter);
        cityListView.setOnItemClickListener((parent, view, position, id) -> onCityItemClick(parent, view, position, id));
    }

    private void onCityItemClick(AdapterView parent, View view, int position,
                                 long id) {
        City city = adapter.getItem(position);
        Event event = new Event<>(BindPlotActivity.CITY_SELECT_CODE, city);
        EventBus.getDefault().post(event);
        finish();
    }


    /********************ListView begin********************/

    private class CityAdapter extends BaseAdapter {
        private List<City> cities;
        private LayoutInflater inflater;

        public CityAdapter(Context context, List<City> cities) {
            inflater = LayoutInflater.from(context);
            this.cities = cities;
            // Resets the shared letter map and sizes sectionLetters to the city count.
            // sectionLetters is indexed by list position, so only positions where a letter group
            // starts hold a value.
            letterPositions = new HashMap<String, Integer>();
            sectionLetters = new String[cities.size()];
            // 根据城市姓名把城市归类到首字母名下
            updateCities(cities);
        }

        @Override
        public City getItem(int position) {
            return cities.get(position);
        }

        public void updateCities(List<City> cities) {
            // A null or empty list becomes an empty list, so getCount returns 0.
            if (cities != null && cities.size() > 0) {
                this.cities = cities;
            } else {
                this.cities = new ArrayList<City>();
            }

            // The first item always starts a group because it is compared with " ". For sort
            // letters A, A, B this gives letterPositions {A=0, B=2} and sectionLetters [A, null,
            // B].
            for (int i = 0; i < this.cities.size(); i++) {
                String currentStr = this.cities.get(i).getSortLetters();
                String previewStr = (i - 1) >= 0 ? this.cities.get(i - 1)
                        .getSortLetters() : " ";
                if (!previewStr.equals(currentStr)) {
                    // 将城市姓名的字母存入letterPositions，例如：A 2
                    String name = this.cities.get(i).getSortLetters();
                    letterPositions.put(name, i);
                    sectionLetters[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return this.cities.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows reuse their ViewHolder from the view tag instead of looking up the
            // child views again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.public_cityhot_item, null);
                viewHolder = new ViewHolder();
                viewHolder.alphaText = convertView.findViewById(R.id.alpha);
                viewHolder.nameText = convertView
                        .findViewById(R.id.public_cityhot_item_textview);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.nameText.setText(this.cities.get(position).getName());

            // 获得当前城市的首字母
            String currentLetter = this.cities.get(position).getSortLetters();
            // 上一个cities的首字母，如果不存在设为" "
            String previewLetter = (position - 1) >= 0 ? this.cities.get(position - 1)
                    .getSortLetters() : " ";

            // The header letter appears only on the first row of each group, using the same
            // previous-item rule as updateCities.
            if (!previewLetter.equals(currentLetter)) {
                viewHolder.alphaText.setVisibility(View.VISIBLE);
                viewHolder.alphaText.setText(currentLetter);
            } else {
                viewHolder.alphaText.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView alphaText; // 字母
            TextView nameText; // 城市名
        }
    }

    // 显示右侧字母列表
    private class LetterTouchListener implements MyLetterListView.OnLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            // Letters with no city are ignored. Any other letter jumps the list to its first row
            // and shows the letter in the overlay.
            if (letterPositions.get(s) != null) {
                int position = letterPositions.get(s);
                cityListView.setSelection(position);
                overlayText.setText(sectionLetters[position]);
                overlayText.setVisibility(View.VISIBLE);
                // Removing the pending hide before reposting it keeps the overlay visible until
                // 1500 ms after the last letter change.
                handler.removeCallbacks(clearOverlayTask);
                handler.postDelayed(clearOverlayTask, 1500);
            }
        }
    }

    private class ClearOverlayRunnable implements Runnable {
        @Override
        public void run() {
            overlayText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // windowManager is set only in addOverlayView, so the overlay is removed only if it was
        // added.
        if (windowManager != null) {
            windowManager.removeView(overlayText);
        }
        super.onDestroy();
    }

    /********************ListView end********************/

    @Override
    protected void initViews() {
        cityListView = getBinding().cityList;
        getBinding().location.setOnClickListener(this);
        setToolbarTitle("城市列表");
        // Starts the whole load chain. The list appears only after location, the network request
        // and the background sort have all finished.
        requestLocation();
    }

    @Override
    public void onClick(View view) {
        // Only clicks on tv_location are handled. Other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.tv_location:
                if (location == null) {
                    return;
                }
                //选择定位城市
                Event event = new Event<>(BindPlotActivity.CITY_SELECT_CODE, location);
                EventBus.getDefault().post(event);
                finish();
                break;
        }
    }

    private void showCurrentCity() {
        // Nothing is shown unless the server returned a located city with a non-empty name.
        if (location == null) {
            return;
        }
        String locationCityName = location.getName();
        if (StringUtil.isEmpty(locationCityName)) {
            return;
        }
        getBinding().locationTitle.setVisibility(View.VISIBLE);
        getBinding().location.setVisibility(View.VISIBLE);
        getBinding().location.setText(locationCityName);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) getBinding().cityLetterList.getLayoutParams();
        // Sets a bottom margin of the qb_px_240 dimension on the letter bar's layout params when
        // the located-city row becomes visible.
        params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.qb_px_240));
    }
}
