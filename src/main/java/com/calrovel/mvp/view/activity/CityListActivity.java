/*
 * A city picker. The presenter's CityListResult reaches showCities, which fills the optional
 * "current location" header and the hot-city tags, then flattens the letter groups into one list
 * for the main ListView and the side letter bar. Typing in the search box refilters a second list
 * and switches which list is visible. Picking a city from the location header, a hot tag or a row
 * writes its name and ID into the shared CityManager.getCity() object, sets RESULT_OK with no
 * intent data and finishes. The caller reads the choice from CityManager.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fei.arms.mvp.ActivityInjector;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.CityListContract;
import com.calrovel.mvp.model.bean.City;
import com.calrovel.mvp.model.result.CityListResult;
import com.calrovel.mvp.presenter.CityListPresenter;
import com.calrovel.util.CityManager;
import com.calrovel.widget.SideIndexBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends BaseActivity implements CityListContract.View {
    private ListView cityListView, searchListView;
    private EditText searchEditText;
    private TextView locationView;
    TagFlowLayout hotCityLayout;

    /**
     * Each adapter keeps a reference to its own backing list: cities for the main list with letter
     * headers, and searchResults for the search list without them. Both lists are refilled in
     * place and followed by notifyDataSetChanged, so they must never be reassigned.
     */
    private CityAdapter cityAdapter, searchAdapter;
    private List<City> cities = new ArrayList<>();
    /**
     * Holds the distinct first-tab letters in order of first appearance, for example groups A, B,
     * C give "ABC". showCities does not reset it, so a second call only appends letters that are
     * not yet present.
     */
    private String currentLetters = "";
    private String lastQuery = "", lastCity = "";
    List<City> searchResults = new ArrayList<>();

    private SideIndexBar sideIndexBar;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_city_list;
    }

    @Override
    public CityListPresenter createPresenter() {
        return new CityListPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        setTitle("城市列表");

        searchEditText = findViewById(R.id.et_search);

        cityListView = findViewById(R.id.lv_city);
        searchListView = findViewById(R.id.lv_search);

        // 创建城市列表适配器
        cityAdapter = new CityAdapter(cities, true);
        searchAdapter = new CityAdapter(searchResults, false);

        // 设置城市列表适配器
        cityListView.setAdapter(cityAdapter);
        searchListView.setAdapter(searchAdapter);
// 数据加载完成前先隐藏列表
        cityListView.setVisibility(View.GONE);
        searchListView.setVisibility(View.GONE);

        sideIndexBar = findViewById(R.id.sideIndexBar);
        // The bar starts with no letters and gets real ones only once showCities has built
        // currentLetters.
        sideIndexBar.setLetters("");


        LinearLayout header = (LinearLayout) LinearLayout.inflate(this, R.layout.item_city_header, null);
        locationView = header.findViewById(R.id.tv_location);
        hotCityLayout = header.findViewById(R.id.tagLayout);


        // The header is added as not selectable and takes list position 0. That is why positions
        // in the cities list are shifted by one when scrolling.
        cityListView.addHeaderView(header, null, false);
        cityListView.setHeaderDividersEnabled(false);

        // 设置侧边导航栏字母变化监听器
        sideIndexBar.setOnLetterChangedListener(new SideIndexBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter, int position) {
                // For example, if the first "B" city is at index 5 in cities, the list selects
                // position 6 because of the header. A letter with no match returns 0 and so lands
                // on the first city.
                int index = findPositionByInitial(letter); // 根据字母查找城市列表中的位置
                cityListView.setSelection(index + 1);      // 跳过列表头，滚动到匹配的城市位置
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is read from the field rather than from s, and the trimmed query is
                // used both for filtering and for the visibility check below.
                String query = searchEditText.getText().toString().trim();

                // 执行搜索逻辑，更新搜索结果
                filterCities(searchResults, query);
                searchAdapter.notifyDataSetChanged();
                // The search list shows only when there is a non-empty query and at least one
                // match. An empty query matches every city, because contains("") is true, but
                // still shows the main list. A query with no matches falls back to the main list
                // and the letter bar.
                if (searchResults.size() != 0 && query.length() != 0) {
                    searchListView.setVisibility(View.VISIBLE);
                    cityListView.setVisibility(View.GONE);
                    sideIndexBar.setVisibility(View.GONE);
                } else {
                    searchListView.setVisibility(View.GONE);
                    cityListView.setVisibility(View.VISIBLE);
                    sideIndexBar.setVisibility(View.VISIBLE);

                }
            }
        });
        // 加载数据
        ((CityListPresenter) presenter).loadCities();
    }

    /**
     * Linear scan for the first city whose first tab equals the letter. It returns an index into
     * cities, not a ListView position. It returns 0 both for a match at the start and for no match
     * or an empty list.
     */
    public int findPositionByInitial(String letter) {
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            if (city.getFirstTab().equals(letter)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void showCities(CityListResult result) {
        // The location block is optional. Without it the header's location view keeps its layout
        // text and gets no click listener.
        if (result.getLocationInfo() != null) {
            locationView.setText(result.getLocationInfo().getCityName());
            locationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is written into the shared City object instead of the result
                    // intent. setResult carries only RESULT_OK, so callers must read CityManager
                    // afterwards.
                    City city = CityManager.getCity();
                    city.setCityName(result.getLocationInfo().getCityName());
                    city.setCityId(result.getLocationInfo().getCityId());
                    setResult(RESULT_OK);
                    finish();
                }
            });

        }


        if (result.getHotCity() != null) {

            // Hot cities are rendered as tags. Each tag is inflated against hotCityLayout without
            // being attached, so the flow layout adds it itself.
            hotCityLayout.setAdapter(new TagAdapter<City>(
                    result.getHotCity()) {
                @Override
                public View getView(FlowLayout parent, int position, City data) {
                    View view = getLayoutInflater().inflate(R.layout.tag_city, hotCityLayout,
                            false);
                    TextView textView = view.findViewById(R.id.tv_city);
                    textView.setText(data.getCityName());
                    return view;
                }
            });
            hotCityLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The tag position indexes the same getHotCity() list that the adapter was
                    // built from.
                    City hotCityBean = result.getHotCity().get(position);
                    City city = CityManager.getCity();
                    city.setCityId(hotCityBean.getCityId());
                    city.setCityName(hotCityBean.getCityName());
                    setResult(RESULT_OK);
                    finish();
                    return false;
                }
            });
        }

        // Clearing first keeps a repeated showCities call from duplicating rows.
        cities.clear();
        List<CityListResult.CityListBean> cityListBeans = result.getCityList();
        // Groups are flattened in order into new City objects, and only the first city of each
        // group gets showInitial. For example, A=[Anqing, Anyang] and B=[Beijing] give flags true,
        // false, true, so each letter header appears once.
        for (int i = 0; i < cityListBeans.size(); i++) {
            List<City> lists = cityListBeans.get(i).getList();
            for (int j = 0; j < lists.size(); j++) {
                City cityBean = new City();
                if (j == 0) {
                    cityBean.setShowInitial(true);
                }
                cityBean.setCityName(lists.get(j).getCityName());
                cityBean.setCityId(lists.get(j).getCityId());
                cityBean.setFirstTab(lists.get(j).getFirstTab());
                cities.add(cityBean);
                // The contains check keeps each letter once in the side bar, however many cities
                // share it.
                if (!currentLetters.contains(cityBean.getFirstTab())) {
                    currentLetters += cityBean.getFirstTab();
                }
            }
        }
        sideIndexBar.setLetters(currentLetters);
        cityAdapter.notifyDataSetChanged();
        cityListView.setVisibility(View.VISIBLE);


    }

    /**
     * 根据关键字过滤城市列表
     *
     * @param searchResults 存放过滤结果的列表
     * @param query   查询关键字
     */
    private void filterCities(List<City> searchResults, String query) {
        // The caller passes the same list that searchAdapter holds, so it is cleared in place.
        // Matching is a case-sensitive substring test on the city name, and the matched City
        // objects are shared with cities rather than copied.
        searchResults.clear(); // 清空列表

        // 遍历城市列表，根据查询关键字进行过滤
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            if (city.getCityName().contains(query)) {
                searchResults.add(city);
            }
        }

    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }

    /**
     * A ListView adapter over whichever list it was given. Each row shows a name and an optional
     * letter header, and tapping the name selects that city and closes the activity.
     */
    private class CityAdapter extends BaseAdapter {
        boolean showInitials;
        List<City> cities;

        public CityAdapter(List<City> cities, boolean showInitials) {
            this.cities = cities;
            this.showInitials = showInitials;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return cities == null ? 0 : cities.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its original click listener. Only the position tag is
            // refreshed, so the listener reads the row's current position.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
                holder.nameView.setTag(position);

            } else {
                convertView = View.inflate(CityListActivity.this, R.layout.item_city, null);
                holder = new ViewHolder();
                holder.nameView = convertView.findViewById(R.id.tv_name);
                holder.initialView = convertView.findViewById(R.id.tv_initial);
                convertView.setTag(holder);

                holder.nameView.setTag(position);
                // The listener is created once per inflated row and resolves the city through the
                // tag. It indexes this adapter's own list, so in the search list it picks from
                // searchResults rather than the full list.
                holder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int curPosition = (int) v.getTag();
                        City city = CityManager.getCity();
                        city.setCityName(cities.get(curPosition).getCityName());
                        city.setCityId(cities.get(curPosition).getCityId());
                        setResult(RESULT_OK);
                        finish();
                    }
                });

            }

            holder.nameView.setText(cities.get(position).getCityName());
            holder.initialView.setText(cities.get(position).getFirstTab());

            // The header letter shows only in the main adapter and only on a group's first row.
            // Otherwise it is set to GONE explicitly, because a recycled row may still have it
            // visible.
            if (showInitials && cities.get(position).isShowInitial()) {
                holder.initialView.setVisibility(View.VISIBLE);
            } else {
                holder.initialView.setVisibility(View.GONE);
            }


            return convertView;
        }
    }

    /**
     * Caches the two row text views on the row's tag, so findViewById runs only when a row is
     * first inflated.
     */
    static class ViewHolder {
        TextView nameView;
        TextView initialView;
    }
}
