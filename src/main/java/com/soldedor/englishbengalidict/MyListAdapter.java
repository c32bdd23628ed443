package com.soldedor.englishbengalidict;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per word, showing its English headword. The adapter reads the given list itself, so
 * rows added to that list later are shown too.
 */
public class MyListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final ArrayList<ListModel> listModels;

	public MyListAdapter(Context context, ArrayList<ListModel> listModels) {
		this.inflater = LayoutInflater.from(context);
		this.listModels = listModels;
	}

	@Override
	public int getCount() {
		return listModels.size();
	}

	@Override
	public Object getItem(int position) {
		return listModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids follow row order, not the word.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when the list passes one; only new rows are inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_row, parent, false);
		}
		TextView text = convertView.findViewById(R.id.text);
		text.setText(getText(listModels.get(position)));
		return convertView;
	}

	/**
	 * Subclasses override this to show another field of the same row.
	 */
	protected String getText(ListModel listModel) {
		return listModel.getEnglish();
	}
}
