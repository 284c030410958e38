/*
 * Holds one MutableLiveData of the search key string, which screens sharing this ViewModel can set
 * and observe.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class SearchKeyViewModel extends ViewModel {
    private MutableLiveData<String> searchKey = new MutableLiveData<>();

    public MutableLiveData<String> getSearchKey() {
        return searchKey;
    }
}
