/*
 * Shows a fixed list of category labels. Each label maps to a shorter key used for the query.
 * Tapping a row opens PoetryListActivity with that key, the type reported by the adapter, and the
 * label as the next screen's title.
 */
package com.dortevia.poetry.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.dortevia.poetry.R;
import com.dortevia.poetry.ui.adapter.LineAdapter;
import com.dortevia.poetry.ui.adapter.OnLineClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class RecommendCateActivity extends CustomTitleActivity implements OnLineClickListener {

    private ListView cateList;
    private LineAdapter cateAdapter;
    private List cateNames;
    /**
     * A LinkedHashMap keeps insertion order, so rows appear in the order of the put calls below,
     * even though the field is declared as HashMap.
     */
    private HashMap cateMap = new LinkedHashMap();

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RecommendCateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        context.startActivity(intent);
    }

    @Override
    protected final void initContent() {
        setContentView(R.layout.act_recommend);
        // Label on the left, query key on the right. Several labels map to themselves, and a
        // repeated label would overwrite its earlier key.
        cateMap.put("必读精选", "精选");
        cateMap.put("怀古伤今", "怀古");
        cateMap.put("爱国之情", "爱国");
        cateMap.put("美丽爱情", "爱情");
        cateMap.put("婉约细腻", "闺怨");
        cateMap.put("边塞", "边塞");
        cateMap.put("春天", "春天");
        cateMap.put("冬天", "冬天");
        cateMap.put("花", "花");
        cateMap.put("风", "风");
        cateMap.put("荷花", "荷花");
        cateMap.put("地名", "地名");
        cateMap.put("儿童", "儿童");
        cateMap.put("写春节", "春节");
        cateMap.put("写端午佳节", "端午");
        cateMap.put("写重阳佳节", "重阳");
        cateMap.put("写母河长江", "长江");
        cateMap.put("写母河黄河", "黄河");
        cateNames = new ArrayList();
        // Copies the labels in map order into cateNames, which the adapter displays, so row
        // position follows the put order.
        Iterator iterator = cateMap.keySet().iterator();
        while (iterator.hasNext()) {
            cateNames.add(iterator.next());
        }
        TextView titleView = (TextView) LayoutInflater.from(this).inflate(R.layout.vw_title_textview, null);
        titleView.setText(R.string.cate_recommend);
        setTitleMiddle(titleView);
        setTitleLeft(LayoutInflater.from(this).inflate(R.layout.vw_generic_title_back, null));
        cateList = findViewById(R.id.content);
        cateAdapter = new LineAdapter(context);
        cateAdapter.setItems(cateNames);
        // The activity itself receives row taps through onLineSelected.
        cateAdapter.setListener(this);
        cateList.setAdapter(cateAdapter);
    }

    @Override
    public final void onLineSelected(String title, int type) {
        // Turns the tapped label back into its key, so a label missing from cateMap yields a null
        // key. The type comes from the adapter, and the label becomes the next screen's title.
        String cate = (String) cateMap.get(title);
        PoetryListActivity.launch(context, cate, type, title);
    }

    @Override
    public final void onBack() {
        finish();
    }

}
