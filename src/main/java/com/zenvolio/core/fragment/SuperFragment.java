/*
 * Base fragment: on attach it keeps the host as a SuperActivity along with an inflater, and
 * subclasses set rootView in onCreateView.
 */
package com.zenvolio.core.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvolio.core.activity.SuperActivity;

public class SuperFragment extends Fragment {
    /**
     * Null until a subclass sets it; TripRoadFragment checks it before drawing.
     */
    protected View rootView;
    protected LayoutInflater layoutInflater;
    protected SuperActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires every host to extend SuperActivity; any other host throws here.
        this.activity = (SuperActivity) activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * The support library of this build has no Fragment.getContext().
     */
    public Context getContext() {
        return activity;
    }

    /**
     * Asks the page to refresh; a page overrides it.
     */
    public void updateData(Object data) {
    }
}
