package com.soldedor.englishbengalidict;

import android.content.Context;

import java.util.ArrayList;

/**
 * The same rows as MyListAdapter, each showing one meaning instead of the headword.
 */
public class MyListMeanAdapter extends MyListAdapter {

	public MyListMeanAdapter(Context context, ArrayList<ListModel> listModels) {
		super(context, listModels);
	}

	@Override
	protected String getText(ListModel listModel) {
		// getHindi holds the meaning text; the tests read the meaning lists through it.
		return listModel.getHindi();
	}
}
