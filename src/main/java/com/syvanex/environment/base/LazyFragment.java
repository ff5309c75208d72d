package com.syvanex.environment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jke.netlibrary.net.utils.ToastUtil;

import butterknife.ButterKnife;

/**
 * Inflates and binds its view once (a pager that destroys the view gets the same one back);
 * loadData() runs once, the first time the view exists while the fragment is visible, and
 * uiVisibleHint() each later time it becomes visible.
 */
public abstract class LazyFragment extends Fragment {
    protected View rootView;
    private boolean isLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null) {
            if (isLoaded) {
                uiVisibleHint();
            } else {
                lazyLoad();
            }
        }
    }

    private void lazyLoad() {
        if (!isLoaded) {
            isLoaded = true;
            loadData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void loadData();

    public void uiVisibleHint() {
    }

    protected void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }
}
