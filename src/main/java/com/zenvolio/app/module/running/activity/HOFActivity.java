/*
 * Fetches a list of entries from the server, shows each one's description in a ListView, and opens
 * RankingActivity for the tapped entry. onCreate sets the layout, and initView attaches the inner
 * adapter to the list before calling getHOFList, which sends one request. Its success callback
 * stores the returned list in hofTypes and refreshes the adapter. The adapter reads hofTypes
 * directly, so the list shows zero rows until a successful response arrives and stays empty if the
 * request fails.
 */
package com.zenvolio.app.module.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zenvolio.app.R;
import com.zenvolio.app.module.running.bean.HofBean;
import com.zenvolio.app.network.restful.api.request.running.HOFParam;
import com.zenvolio.app.network.restful.api.request.running.HOFResponse;
import com.zenvolio.core.BaseApplication;
import com.zenvolio.core.activity.AppBarActivity;
import com.zenvolio.core.network.restful.api.ApiRequest;
import com.zenvolio.core.network.restful.api.MyResponseErrorListener;
import com.zenvolio.core.network.restful.api.MyResponseListener;

import java.util.List;

public class HOFActivity extends AppBarActivity implements AdapterView.OnItemClickListener {

    private ListView hofList;
    /**
     * Sent as the request's type parameter in string form; nothing here changes it, so every
     * request carries "1".
     */
    private int type=1;
    /**
     * Shared with HofAdapter; it stays null until the first successful response replaces it.
     */
    private List<HofBean> hofTypes;
    private HofAdapter adapter;
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hof);
        initView();
    }

    private void initView() {
        setAppBarTitle("名人堂");
        hofList= (ListView) findViewById(R.id.hof_list);
        // The adapter is attached before the request is sent, so the response callback always has
        // an adapter to refresh.
        adapter=new HofAdapter();
        hofList.setAdapter(adapter);
        hofList.setOnItemClickListener(this);
        getHOFList();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through HofAdapter.getItem, so this is the hofTypes element at
        // the tapped row.
        HofBean hofBean= (HofBean) parent.getItemAtPosition(position);
        Intent intent=new Intent();
        intent.putExtra("bean",hofBean);
        intent.setClass(this,RankingActivity.class);
        startActivity(intent);
    }

    private void getHOFList() {
        HOFParam param=new HOFParam(BaseApplication.getAccessToken());
        param.setIid(String.valueOf(bindIid));
        // The role id comes from the current user's role for the inherited bindIid, so that role
        // lookup must not return null here.
        param.setRid(String.valueOf(BaseApplication.getCurrentUserRole(bindIid).getId()));
        param.setType(String.valueOf(type));
        executeRequest(new ApiRequest(param, new MyResponseListener<HOFResponse>(this){
            @Override
            public void onResponse(HOFResponse hofResponse) {
                super.onResponse(hofResponse);
                // Only a successful response replaces hofTypes; on a failed result the previous
                // list, possibly null, stays in place.
                if (hofResponse.isSuccess()) {
                    hofTypes = hofResponse.getData();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, new MyResponseErrorListener(this){
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }
        }));
    }

    private class HofAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows, so getView and getItem are never called before data
            // arrives.
            if (hofTypes != null) {
                return hofTypes.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return hofTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler works from the position, not the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused as is, and only its text is set again.
            View view = convertView;
            if (view == null) {
                view = layoutInflater.inflate(R.layout.item_hof_type, parent,false);
            }
            TextView hofType = (TextView) view.findViewById(R.id.hof_type);
            hofType.setText(hofTypes.get(position).getDesc());
            return view;
        }
    }
}
