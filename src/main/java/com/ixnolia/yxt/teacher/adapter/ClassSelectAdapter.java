/*
 * Shows ClassInfo names with a checkbox in item_class_select rows and keeps each item's selected
 * flag equal to its checkbox. The checkbox is restored from the model on every bind, and user
 * changes flow back through ClassCheckedListener. A tap anywhere on the row flips the checkbox
 * through ClassSelectToggleListener.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.ClassInfo;

import java.util.ArrayList;
import java.util.List;

public class ClassSelectAdapter extends BaseAdapter {
    Activity activity = null;
    private LayoutInflater inflater = null;
    /**
     * Package-private so ClassCheckedListener can update the items in place.
     */
    List<ClassInfo> classes = new ArrayList<ClassInfo>();

    public ClassSelectAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setClasses(List<ClassInfo> classes) {
        this.classes = null;
        this.classes = classes;
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public Object getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ClassSelectViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_class_select, null);
            holder = new ClassSelectViewHolder(this);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_class);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);

            convertView.setTag(holder);
        } else {
            holder = (ClassSelectViewHolder) convertView.getTag();
        }

        holder.name.setText(classes.get(position).getClassName());
        // Detach the old listener first. Take a row reused from position 2 for position 7: without
        // this, setChecked would fire position 2's listener and copy item 7's state into item 2.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(classes.get(position).isSelected());
        holder.layout.setOnClickListener(new ClassSelectClickListener(this, position));
        holder.checkBox.setOnCheckedChangeListener(new ClassCheckedListener(this, position));
        // A row tap calls setChecked, which fires the listener attached above, so the model
        // follows the checkbox.
        holder.layout.setOnClickListener(new ClassSelectToggleListener(this, holder));

        return convertView;
    }
}
