/*
 * Holds one MutableLiveData of FragmentEntity that screens sharing this ViewModel post to and
 * observe; the feed fragments use it to switch lists or start a refresh.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.lanvobex.campus.ui.student.dynamic.bean.FragmentEntity;

public class FragmentViewModel extends ViewModel {
    private MutableLiveData<FragmentEntity> fragmentLiveData = new MutableLiveData<>();

    public MutableLiveData<FragmentEntity> getFragment() {
        return fragmentLiveData;
    }
}
