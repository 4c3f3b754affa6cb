/*
 * Base for trip pages that fetch one trip by tripId from the trip road endpoint and pass it to
 * showTrip. Loading starts in onActivityCreated, after the view exists, and updateData repeats it.
 * The request goes through the host activity with no loading dialog.
 */
package com.zenvolio.app.module.ai.fragment;

import android.os.Bundle;

import com.zenvolio.app.config.Url;
import com.zenvolio.app.module.ai.bean.TripRoadItem;
import com.zenvolio.app.module.ai.bean.response.TripRoadResponse;
import com.zenvolio.core.fragment.SuperFragment;
import com.zenvolio.core.network.restful.api.ApiParam;
import com.zenvolio.core.network.restful.api.ApiRequest;
import com.zenvolio.core.network.restful.api.MyResponseErrorListener;
import com.zenvolio.core.network.restful.api.MyResponseListener;

/**
 * A trip page that loads its trip from the server on its own, and again on updateData.
 */
public abstract class TripRoadFragment extends SuperFragment {
    protected long tripId;
    protected Boolean isOrder;

    public void setIsOrder(Boolean isOrder) {
        this.isOrder = isOrder;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateData(null);
    }

    @Override
    public void updateData(Object data) {
        // Before attach there is no activity to send the request through, so the call does
        // nothing.
        if (activity == null) {
            return;
        }
        ApiParam param = new ApiParam();
        param.setUrl(Url.TRIP_ROAD_GET);
        param.putParam("id", tripId);
        param.setResponseClazz(TripRoadResponse.class);
        activity.executeRequest(new ApiRequest<>(param, new MyResponseListener<TripRoadResponse>(activity) {
            @Override
            public void onResponse(TripRoadResponse response) {
                super.onResponse(response);
                // rootView is checked so that showTrip runs only while the page has a view.
                if (response.isSuccess() && response.getData() != null && rootView != null) {
                    showTrip(response.getData());
                }
            }
        }, new MyResponseErrorListener(activity)), false);
    }

    /**
     * Called only with a successful, non-null trip and only once rootView is set.
     */
    protected abstract void showTrip(TripRoadItem trip);
}
