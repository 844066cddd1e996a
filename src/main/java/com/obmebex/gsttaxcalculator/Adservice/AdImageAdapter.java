/*
 * Feeds a grid one TextView per image id, reusing any view the grid passes back and setting its
 * text and top drawable on every call.
 */
package com.obmebex.gsttaxcalculator.Adservice;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Grid adapter of the exit dialog: cell i shows image mThumbIds[i] above name[i].
 */
public class AdImageAdapter extends BaseAdapter {

    Context mContext;
    String[] name;
    int[] mThumbIds;

    public AdImageAdapter(Context mContext, String[] name, int[] mThumbIds) {
        this.mContext = mContext;
        this.name = name;
        this.mThumbIds = mThumbIds;
    }

    @Override
    public int getCount() {
        // The count follows mThumbIds alone, so name must be at least as long, or getItem and
        // getView throw for the extra positions.
        return mThumbIds.length;
    }

    @Override
    public Object getItem(int position) {
        return name[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(mContext);
            cell.setGravity(Gravity.CENTER);
        }
        cell.setText(name[position]);
        // The second argument is the top slot, which puts the image above the text.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, mThumbIds[position], 0, 0);
        return cell;
    }
}
