/*
 * Returns whatever view BaseFragment.onCreateView builds and adds no views, listeners or data of
 * its own, so all of the screen's layout and behaviour come from the base class.
 */
package com.lanvobex.campus.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvobex.campus.base.BaseFragment;

public class ContactsFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }
}
