/*
 * Shows a single activity video described by a JSON string passed in the fragment arguments.
 * newInstance stores the string, and onViewCreated binds the player view and calls initView.
 * initView parses the string into GetUnionactivityDetails and either sets up the player with the
 * video address and cover image or hides it. onDestroyView releases the bindings made in
 * onViewCreated.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetUnionactivityDetails;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.glide.ImageUtils;

public class SecondActiveVideoFragment extends BaseFragment {

    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;
    Unbinder unbinder;
    Unbinder unbinder1;
    private String modeldata;

    /**
     * The JSON string is only stored here; parsing waits until the view exists so the player can
     * be configured.
     */
    public static SecondActiveVideoFragment newInstance(String modeldata) {
        Bundle bundle = new Bundle();
        bundle.putString("modeldata", modeldata);
        SecondActiveVideoFragment fragment = new SecondActiveVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.secondactivevideolayout, container, false);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        if (getArguments() == null) return;
        modeldata = getArguments().getString("modeldata");
        GetUnionactivityDetails details = JsonUtils.getModel(modeldata, GetUnionactivityDetails.class);
        // A video counts as present only when it is not null, not empty and not the literal text
        // "null"; a null details object also hides the player.
        if (details != null && !TextUtils.isEmpty(details.getVideo()) && !"null".equals(details.getVideo())) {
            videoplayer.setUp(details.getVideo(), "", 0);
            ImageUtils.displayDefault(getActivity(), details.getVideofirstimg(), videoplayer.thumbImageView);
            videoplayer.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler repeats the video check before starting playback and shows
                    // a toast when no video is set.
                    if (!TextUtils.isEmpty(details.getVideo()) && !"null".equals(details.getVideo()))
                        videoplayer.startVideo();
                    else showToast("没有视频");
                }
            });
            videoplayer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the player's space in the layout.
            videoplayer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
