/*
 * List adapter that shows each forum category as one plain text row holding the category's name.
 */
package com.ralnevio.yichengweiquan.adapter.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.yichengweiquan.data.home.AppForumCategoryEntity;

import java.util.List;

public class ForumCategoryAdapter extends ArrayAdapter<AppForumCategoryEntity> {

    public ForumCategoryAdapter(ListView listView, List<AppForumCategoryEntity> list) {
        super(listView.getContext(), android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_1 has a TextView as its root, so the cast holds; its text is then
        // replaced by getName instead of the item's toString.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getName());
        return view;
    }
}
