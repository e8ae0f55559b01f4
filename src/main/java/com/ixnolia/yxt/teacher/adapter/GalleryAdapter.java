/*
 * Lists DailyPhotos entries, one item_baby_gallery row per day, each with a day label, the date
 * text and a grid previewing up to columnCount photos. Every bind of a day with photos builds a
 * new GalleryAdapter2 for the grid and hands it the preview slice and the full list. Days without
 * photos hide the grid.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.DailyPhotos;
import com.ixnolia.yxt.teacher.model.PicUrl;
import com.ixnolia.yxt.teacher.view.NoScroolGridView;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    private Activity activity = null;
    private LayoutInflater inflater = null;
    private List<DailyPhotos> days = new ArrayList<DailyPhotos>();
    /**
     * Preview length per row. Nothing in this class changes it.
     */
    private int columnCount = 4;

    public GalleryAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDays(List<DailyPhotos> days) {
        this.days = days;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GalleryViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_baby_gallery, null);
            holder = new GalleryViewHolder(this);
            holder.day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.photoGrid = (NoScroolGridView) convertView.findViewById(R.id.gridview);

            convertView.setTag(holder);
        } else {
            holder = (GalleryViewHolder) convertView.getTag();
        }

        String day = days.get(position).getDateStr();
        // Takes the text after the last dot, so a string ending in ".08" gives "08". With no dot,
        // lastIndexOf returns -1 and the whole string is used.
        String dayNum = day.substring(day.lastIndexOf(".")+1);
        holder.day.setText(dayNum + "日");
        holder.time.setText(day);
        // Grid visibility is set on both branches because a recycled row may carry the other
        // state.
        if (days.get(position).getPicUrls().size() > 0) {
            holder.photoGrid.setVisibility(View.VISIBLE);
            // A new adapter per bind means a recycled grid never keeps the previous day's photos.
            GalleryAdapter2 photoAdapter = new GalleryAdapter2(activity);
            List<PicUrl> photos = new ArrayList<PicUrl>();
            holder.photoGrid.setAdapter(photoAdapter);
            // Preview size is min(columnCount, photo count): 6 photos give 4, and 2 photos give 2.
            int iEnd = columnCount;
            if (days.get(position).getPicUrls().size() < columnCount) {
                iEnd = days.get(position).getPicUrls().size();
            }
            for (int i=0;i<iEnd;i++) {
                photos.add(days.get(position).getPicUrls().get(i));
            }
            photoAdapter.setItems(photos, days.get(position).getPicUrls());
            photoAdapter.notifyDataSetChanged();
        } else
            holder.photoGrid.setVisibility(View.GONE);
        return convertView;
    }
}
