/*
 * Takes the rows built by MyListMeanAdapter and paints each row's background from a two-entry
 * color array, choosing the entry by the row's position.
 */
package com.soldedor.englishbengalidict;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class AlternateRowCursorAdapterMean extends MyListMeanAdapter {

	private int[] colors = new int[] { Color.parseColor("#FFFFFF"),Color.parseColor("#FFFFFF") };

	public AlternateRowCursorAdapterMean(Context context, ArrayList<ListModel> listModels) {
		super(context, listModels);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Even positions take entry 0 and odd positions take entry 1. Both entries are white, so
		// every row ends up looking the same.
		int colorPos = position % colors.length;
		view.setBackgroundColor(colors[colorPos]);
		return view;
	}
}
