/*
 * Supplies the views a TextBanner flips through: the banner calls getCount and getView each time
 * it rebuilds, and once setBanner has linked them, setNewData asks the banner to rebuild. The list
 * is never null, since null input becomes an empty list, which leaves the banner with no lines.
 */
package com.bellavo.daojia.ui.widget.textbanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.bellavo.daojia.R;
import com.bellavo.daojia.data.response.SearchHotWordResp;
import com.bellavo.daojia.ui.widget.textbanner.TextBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot words for a TextBanner: one line per word, made from layoutId (its TextView
 * tv_banner_text shows the title). A tap on a line reports that word.
 */
public class TextBannerAdapter {
    private final Context mContext;
    private final int mLayoutId;
    private List<SearchHotWordResp.HotWord> mData;
    private OnItemClickListener mOnItemClickListener;
    private TextBanner mBanner;

    public interface OnItemClickListener {
        void OnItemClick(SearchHotWordResp.HotWord word);
    }

    public TextBannerAdapter(Context context, @LayoutRes int layoutId, List<SearchHotWordResp.HotWord> data) {
        mContext = context;
        mLayoutId = layoutId;
        // The caller's list is kept, not copied, so later changes to it show only after the banner
        // rebuilds.
        mData = data == null ? new ArrayList<>() : data;
    }

    public void setNewData(List<SearchHotWordResp.HotWord> data) {
        mData = data == null ? new ArrayList<>() : data;
        // Before setBanner the new data is only stored; the banner reads it when setAdapter
        // triggers its first rebuild.
        if (mBanner != null) {
            mBanner.notifyDataChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public int getCount() {
        return mData.size();
    }

    /**
     * Builds the line for the word at position.
     */
    public View getView(ViewGroup parent, int position) {
        SearchHotWordResp.HotWord word = mData.get(position);
        // attachToRoot is false because the banner adds the view itself; parent only supplies the
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        ((TextView) view.findViewById(R.id.tv_banner_text)).setText(word.getTitle());
        // The listener holds the word object, so a tap reports the word the line was built from
        // even if setNewData has replaced the list before the banner rebuilds.
        view.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.OnItemClick(word);
            }
        });
        return view;
    }

    public void setBanner(TextBanner banner) {
        mBanner = banner;
    }
}
