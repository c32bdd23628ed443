/*
 * Builds the Home tab. The two word-of-the-day texts are static ListModel fields, read once when
 * the view is created, so a later change only shows when the view is rebuilt. Both buttons route
 * to onClick, which starts the history or favourites screen from the hosting activity.
 */
package com.soldedor.englishbengalidict;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The Home tab: the word of the day that SplashActivity put in ListModel, and the way to the
 * history and favourite words.
 */
public class PrimaryFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.primary_layout, container, false);
        ((TextView) view.findViewById(R.id.wodEnglish)).setText(ListModel.wodEnglish);
        ((TextView) view.findViewById(R.id.wodMean)).setText(ListModel.wodMean);
        // The fragment itself is the listener, so onClick tells the two buttons apart by view id.
        view.findViewById(R.id.history).setOnClickListener(this);
        view.findViewById(R.id.favourite).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.history:
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            case R.id.favourite:
                startActivity(new Intent(getActivity(), FavActivity.class));
                break;
        }
    }
}
