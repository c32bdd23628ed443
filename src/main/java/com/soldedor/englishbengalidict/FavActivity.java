/*
 * Shows the saved favourite words in a searchable list and opens the meaning screen for a tapped
 * word. Rows are loaded once in onCreate from FavDataBaseHandler and handed, together with the
 * search box, to HistoryActivity.filterOnSearch. A tap reads the word from listModels or
 * searchModel and passes it to Meaning through static fields on ListModel. The delete button asks
 * for confirmation, clears the favourites and closes the screen. A banner ad loads only when the
 * device is online.
 */
package com.soldedor.englishbengalidict;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class FavActivity extends AppCompatActivity {
    private ListView listView;
    private Button del;
    private Toolbar tol;
    private EditText searchBox;
    private Button back;
    /**
     * Holds the full favourites list, loaded in onCreate. Row positions index into it while the
     * search box is empty.
     */
    private ArrayList<ListModel> listModels;
    /**
     * Passed to filterOnSearch. Row positions index into it whenever the search box holds text.
     */
    private ArrayList<ListModel> searchModel;
    private AdView advt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav);

        tol = findViewById(R.id.toolbar);
        setSupportActionBar(tol);
        advt = findViewById(R.id.adView);
        searchBox = findViewById(R.id.searchBox);

        searchModel = new ArrayList<>();

        //list view to show favourite words
        listView = findViewById(R.id.list);

        listModels = infoListDetails();

        AlternateRowCursorAdapter dataAdapter = new AlternateRowCursorAdapter(getApplicationContext(), listModels);

        listView.setAdapter(dataAdapter);

        HistoryActivity.filterOnSearch(searchBox, listView, listModels, searchModel);

        del = findViewById(R.id.del);

        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DeleteFavouritesDialog();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                i.setClass(getApplicationContext(), Meaning.class);
                int a, b;
                // The same position is looked up in listModels when the box is empty and in
                // searchModel otherwise, so each list must match what the ListView is showing.
                if (searchBox.getText().length() == 0) {
                    a = listModels.get(position).getId();

                    // The chosen word reaches Meaning through static fields that must be set
                    // before startActivity. TableId receives the dictionary id stored as SubId.
                    ListModel.TableId = a;
                    ListModel.meanEnglish = listModels.get(position).getEnglish();
                    ListModel.meanMean = listModels.get(position).getHindi();
                    Log.i("data ", "   " + a);
                } else {
                    b = searchModel.get(position).getId();

                    ListModel.TableId = b;
                    ListModel.meanEnglish = searchModel.get(position).getEnglish();
                    ListModel.meanMean = searchModel.get(position).getHindi();
                    Log.i("data ", "   " + b);
                }
                startActivity(i);
            }
        });

        // With no connection, no ad request is made and the banner is removed from the layout with
        // GONE.
        if (isOnline()) {
            AdRequest.Builder build = new AdRequest.Builder();
            // These test device IDs make the listed devices receive test ads instead of live ones.
            build.addTestDevice("DCAF78B2CE47C7139F7A17319FF14023");
            build.addTestDevice("F2E2197159EDA00D7EE0F7BC66340893");
            build.addTestDevice("3EB2BBE0EC31342D58526894ED855AC7");
            build.addTestDevice("9D7AB3F47C8B4E4A0DEAF564686C5B4F");
            AdRequest request = build.build();
            advt.loadAd(request);
            advt.setVisibility(View.VISIBLE);
            Log.i("net ", "Avalable");
        } else {
            Log.i("net ", "Not Avalable");
            advt.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one model for each favourites row, in ascending English order as returned by
     * getAllWord. An empty table gives an empty list.
     */
    public ArrayList<ListModel> infoListDetails() {
        ArrayList<ListModel> pList = new ArrayList<ListModel>();
        FavDataBaseHandler myHandler = new FavDataBaseHandler(getApplicationContext());

        myHandler.open();
        Cursor c = myHandler.getAllWord();

        if (c.moveToFirst()) {

            do {
                ListModel result = new ListModel();
                result.setEnglish(c.getString(c.getColumnIndex("English")));
                result.setHindi(c.getString(c.getColumnIndex("Hindi")));
                // The model id comes from the SubId column, which links back to the dictionary
                // entry.
                result.setId(c.getInt(c.getColumnIndex("SubId")));
                pList.add(result);
            } while (c.moveToNext());
        }

        // getAllWord leaves the handler's database open, so the cursor is closed first and then
        // the handler.
        c.close();
        myHandler.close();
        return pList;
    }

    protected void DeleteFavouritesDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle("Delete Favourite Words");

        // Setting Dialog Message
        alertDialog.setMessage("Are you sure to delete Favorites Words?");

        // Setting Positive "OK" Button
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteFavourites();
            }
        });

        // Setting Negative "Cancel" Button
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Showing Alert Message
        alertDialog.show();

    }

    public void deleteFavourites() {
        FavDataBaseHandler myHandler = new FavDataBaseHandler(getApplicationContext());
        // Deletes every favourite, clears the search text and finishes the activity instead of
        // refreshing the list.
        myHandler.deleteEntry();
        searchBox.setText("");
        FavActivity.this.finish();
    }

    @SuppressLint("ServiceCast")
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // The device counts as online only when there is an active network that reports itself as
        // connected and available.
        if (netInfo != null && netInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }
}
