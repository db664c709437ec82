/*
 * Sets up a three-column grid list backed by adapter c and a clear button whose label shows the
 * value of e.a().f(), formatted by ByteFormatUtil.formatSize. The fragment hands itself to the
 * adapter through adapter.a(this) and implements a(View, double), which refreshes that label;
 * initData calls it once with null and 0. A clear click opens CleanAnimationFragment through the
 * host activity only when that value is positive. Destroying the fragment posts a ValueEvent on
 * the default EventBus.
 */
package com.torrafen.elf.mvp.view.fragment;

import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v7.recyclerview.extensions.ListAdapter.fx.e;
import android.support.v7.recyclerview.extensions.ListAdapter.iy.c;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvono.util.ByteFormatUtil;
import com.torrafen.elf.R;
import com.torrafen.elf.base.BaseMvpActivity;
import com.torrafen.elf.base.BaseMvpFragment;
import com.torrafen.elf.base.BasePresenter;
import com.torrafen.elf.bean.event.ValueEvent;
import com.torrafen.elf.mvp.contract.HeaderView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class WXImagesFragment extends BaseMvpFragment implements c.c_2, HeaderView {
    @BindView(R.id.rv_images)
    RecyclerView mRvImages;
    @BindView(R.id.btn_clear)
    Button mBtnClear;
    /**
     * Carried by the ValueEvent posted in onDestroy.
     */
    int selectedCount = 0;
    /**
     * Returns a new fragment with no arguments set.
     */
    public static WXImagesFragment attachPresenters() {
        WXImagesFragment imagesFragment = new WXImagesFragment();
        return imagesFragment;
    }

    @Override
    protected void initData() {
        a(null, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wx_images;
    }

    @Override
    protected void initListeners(View root) {
    }

    @Override
    protected void initViews(View root) {
        // The three columns here must match the % 3 in GridSpacingDecoration, which lays out three
        // items per row.
        mRvImages.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvImages.addItemDecoration(new GridSpacingDecoration(e.a(5.0F), e.a(13.0F)));
        c adapter = new c(getContext());
        adapter.a(this);
        mRvImages.setAdapter(adapter);
    }

    @Override
    public void a(View subClear, double clearSize) {
        mBtnClear.setText(String.format(getString(R.string.clear_xxx_size),
                ByteFormatUtil.formatSize(android.support.v7.recyclerview.extensions.ListAdapter.iy.e.a().f())));
    }

    @Override
    protected void createPresenters(List<BasePresenter> presenters) {

    }

    @OnClick(R.id.iv_back)
    public void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    public void showChildFragment(BaseMvpFragment ft) {
        FragmentActivity activity = getActivity();
        // If the host activity is not a BaseMvpActivity, the child fragment is not shown and
        // nothing else happens.
        if (activity instanceof BaseMvpActivity)
            ((BaseMvpActivity) activity).showFragment(this, ft);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted on the default bus after super.onDestroy, so any subscriber registered there
        // receives selectedCount.
        EventBus.getDefault().post(new ValueEvent(selectedCount));
    }

    @OnClick(R.id.btn_clear)
    public void onClearClicked(View view) {
        // Reads e.a().f() twice, once for the check and once for the argument. A value of 0 or
        // less leaves the click with no effect.
        if (android.support.v7.recyclerview.extensions.ListAdapter.iy.e.a().f() > 0)
            showChildFragment(CleanAnimationFragment.newInstance("entrance_wx_images_clean",
                    android.support.v7.recyclerview.extensions.ListAdapter.iy.e.a().f()));
    }

    /**
     * Adds offsets only to items for which the adapter's a(position) is false. For those items it
     * computes subCount as position minus b(c(position)), then uses (subCount - 1) % 3 to pick the
     * column.
     */
    class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        private int edgeSpacing;

        public GridSpacingDecoration(int spacing, int edgeSpacing) {
            this.spacing = spacing;
            this.edgeSpacing = edgeSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            c mAdapter = (c) parent.getAdapter();
            int position = parent.getChildAdapterPosition(view);
            if (!mAdapter.a(position)) {
                int resultPos = mAdapter.c(position);
                int subCount = position - mAdapter.b(resultPos);
                // With subCount 1, 4 or 7 the result is 0 and left = spacing + edgeSpacing. With 2
                // or 5 it is 1 and left = 2 * spacing. With 3 or 6 it is 2 and left = 0. A
                // subCount of 0 gives -1 under Java's remainder, so no branch runs. The right
                // offset is never set.
                int thumbPos = (subCount - 1) % 3;
                if (thumbPos == 0) {
                    //第一张图片
                    outRect.top = outRect.bottom = spacing;
                    outRect.left = spacing + edgeSpacing;
                } else if (thumbPos == 1) {
                    //第二张图片
                    outRect.top = outRect.bottom = spacing;
                    outRect.left = spacing + spacing;
                } else if (thumbPos == 2) {
                    //第三张图片
                    outRect.top = outRect.bottom = spacing;
                    outRect.left = 0;
                }
            }
        }
    }
}
