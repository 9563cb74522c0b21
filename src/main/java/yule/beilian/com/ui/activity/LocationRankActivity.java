/*
 * Lets the user pick the city for the local ranking. It fetches the city list from the server and
 * shows each name in a plain list. On tap it stores the name in locationbb and marks isFirst as
 * "false", so later location fixes no longer overwrite the choice. Then it closes.
 */
package yule.beilian.com.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import yule.beilian.com.R;
import yule.beilian.com.interfaces.StringVolleyCallBack;
import yule.beilian.com.ui.urls.Urls;
import yule.beilian.com.ui.utils.ACache;
import yule.beilian.com.ui.utils.VolleyUtils;
import yule.beilian.com.wutils.wq.WQSpUtils;

/**
 * 城市排行: 选择同城榜的城市。选中的城市存入 "locationbb", "isFirst" 记为 "false"(之后不再用定位城市)
 */
public class LocationRankActivity extends AppCompatActivity {

    private final List<String> mCities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_rank);
        // Hides the shared title bar's extra controls; only the back button and the title are used
        // here.
        findViewById(R.id.title_linear).setVisibility(View.GONE);
        findViewById(R.id.title_search).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title_title)).setText("选择城市");
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        final ListView list = (ListView) findViewById(R.id.activity_location_rank_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mCities has the same order as the adapter rows, so the tapped position indexes
                // it directly.
                WQSpUtils.put(LocationRankActivity.this, "locationbb", mCities.get(position));
                ACache.get(LocationRankActivity.this).put("isFirst", "false");
                finish();
            }
        });
        VolleyUtils.getVolleyData(Urls.getCity, new StringVolleyCallBack() {
            @Override
            public void getVolleyData(String data) {
                // On a failed request the list gets no adapter and stays empty.
                if (data == null) {
                    return;
                }
                try {
                    JSONArray cities = new JSONObject(data).getJSONArray("message");
                    for (int i = 0; i < cities.length(); i++) {
                        mCities.add(cities.getJSONObject(i).getString("name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a parse error, so any names read before the bad entry still
                // appear.
                list.setAdapter(new ArrayAdapter<>(LocationRankActivity.this, android.R.layout.simple_list_item_1, mCities));
            }
        });
    }
}
