/*
 * Lists the words saved in the history database, newest first, lets the user narrow them by typed
 * prefix, opens a word's meaning on tap, and clears all history after confirmation. onCreate reads
 * every row once through infoListDetails into listModels. filterOnSearch then refills searchModel
 * on each keystroke and swaps the list's adapter, so the click handler must index the list that
 * matches what is on screen. The chosen word reaches the Meaning screen through ListModel's static
 * fields, not intent extras. A banner ad is requested only when isOnline reports a connection.
 */
package com.soldedor.englishbengalidict;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity {


    private Toolbar tol;
    private RelativeLayout rel,rel2;
    private AdView advt;
    private ListView listView;
    /**
     * The full history as read in onCreate. It is not reloaded, so rows added while this screen is
     * open appear only when the activity is created again.
     */
    private ArrayList<ListModel> listModels;
    private Button del;
    private EditText searchBox;
    private Button back;
    /**
     * Rows matching the current search text, cleared and refilled by the text watcher. The watcher
     * and this activity share it by reference, so it must exist before filterOnSearch is called.
     */
    private ArrayList<ListModel> searchModel;

	@Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        tol = findViewById(R.id.toolbar);
        setSupportActionBar(tol);

        advt = findViewById(R.id.adView);
        searchModel = new ArrayList<>();

        listView = findViewById(R.id.list);
        listModels = infoListDetails();
        // The adapter is built on the same list object that the click handler indexes while the
        // search box is empty.
        AlternateRowCursorAdapter adapter = new AlternateRowCursorAdapter(getApplicationContext(),listModels);
        listView.setAdapter(adapter);

        del = findViewById(R.id.del);
        searchBox = findViewById(R.id.searchBox);
        filterOnSearch(searchBox, listView, listModels, searchModel);


        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DeleteHistoryDialog();


            }
        });

        // A position indexes whichever list backs the current adapter: listModels when the box is
        // empty, searchModel otherwise. With history [apple, ant, bee] and "b" typed, position 0
        // is bee, which is searchModel index 0, while listModels index 0 is apple.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {




                    // The intent carries no extras; the selected word is passed through the static
                    // ListModel fields set below.
                    final Intent intent = new Intent();
                    intent.setClass(getApplicationContext(),Meaning.class);

                if(searchBox.getText().length()==0) {
                    int id_ = listModels.get(position).getId();
                    ListModel.meanEnglish = listModels.get(position).getEnglish();
                    ListModel.meanMean = listModels.get(position).getHindi();

                    ListModel.TableId = id_;
                    Log.i("data ", "   " + id_);
                } else {
                    // filterOnSearch keeps searchModel to the rows shown for the typed text.
                    int id_ = searchModel.get(position).getId();
                    ListModel.meanEnglish = searchModel.get(position).getEnglish();
                    ListModel.meanMean = searchModel.get(position).getHindi();

                    ListModel.TableId = id_;
                    Log.i("data ", "   " + id_);

                }
                    // Started only after the static fields have been set in either branch.
                    startActivity(intent);

            }
        });


        // Without a live connection the banner is set to GONE, so it takes no layout space.
        if(isOnline()){

            AdRequest.Builder adBuilder = new AdRequest.Builder();
            // Test devices
            adBuilder.addTestDevice("DCAF78B2CE47C7139F7A17319FF14023");
            adBuilder.addTestDevice("F2E2197159EDA00D7EE0F7BC66340893");
            adBuilder.addTestDevice("3EB2BBE0EC31342D58526894ED855AC7");
            adBuilder.addTestDevice("9D7AB3F47C8B4E4A0DEAF564686C5B4F");
            adBuilder.addTestDevice("613425D4820D7A9F7A2DDF60F709D888");
            AdRequest adRequest = adBuilder.build();

            advt.loadAd(adRequest);
            // The banner is made visible only after a load has been requested.
            advt.setVisibility(View.VISIBLE);
            Log.i("net ", "Avalable");
        } else{
            Log.i("net ", "Not Avalable");
            advt.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the rows whose word starts with the typed text, as MainActivity's search does,
     * and keeps them in searchModel for the click handler. FavActivity filters with it too.
     */
    static void filterOnSearch(final EditText searchBox, final ListView listView,
                               final ArrayList<ListModel> listModels, final ArrayList<ListModel> searchModel) {
        // Each text change rebuilds searchModel from the full listModels, never from the previous
        // result, so deleting characters widens the list again. A new adapter is set each time
        // rather than notifying the old one.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchModel.clear();
                MainActivity.addPrefixMatches(listModels, searchBox.getText().toString(), searchModel);
                // The method is static and has no activity, so the context comes from the list
                // view.
                listView.setAdapter(new AlternateRowCursorAdapter(listView.getContext().getApplicationContext(), searchModel));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Reads every history row into ListModel objects, taking the id from the SubId column rather
     * than the table's own Id key. Rows keep getAllWord's newest-first order. An empty table
     * returns an empty list, because moveToFirst is false.
     */
    public  ArrayList<ListModel> infoListDetails(){

        ArrayList<ListModel> listModel = new ArrayList<ListModel>();

        HistoryDataBaseHandler databaseHandler = new HistoryDataBaseHandler(getApplicationContext());
        databaseHandler.open();

        Cursor cursor = databaseHandler.getAllWord();

        if(cursor.moveToFirst()){

            do{
                ListModel model = new ListModel();
                model.setEnglish(cursor.getString(cursor.getColumnIndex("English")));
                model.setHindi(cursor.getString(cursor.getColumnIndex("Hindi")));
                model.setId(cursor.getInt(cursor.getColumnIndex("SubId")));
                listModel.add(model);


            }  while(cursor.moveToNext());

        }
        // The cursor is closed before the database, since reading it needs the connection open.
        cursor.close();
        databaseHandler.close();

        return listModel;
    }
    /**
     * Only the OK button runs deleteHistory; Cancel just dismisses the dialog.
     */
    protected void DeleteHistoryDialog(){


        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(
                HistoryActivity.this);

        // Setting Dialog Title
        alertDialog2.setTitle("Delete History");

        // Setting Dialog Message
        alertDialog2.setMessage("Are you sure to delete history");


        // Setting Positive "OK" Btn
        alertDialog2.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        deleteHistory();

                    }
                });

        // Setting Negative "Cancel" Btn
        alertDialog2.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // Showing Alert Dialog
        alertDialog2.show();

    }
    /**
     * Deletes every row and clears the search text, which fires the watcher once more. The
     * activity then finishes instead of refreshing the list, so the emptied history is seen on the
     * next visit.
     */
    public void deleteHistory(){

        HistoryDataBaseHandler databaseHandler = new HistoryDataBaseHandler(getApplicationContext());
        databaseHandler.deleteEntry();
        searchBox.setText("");
        finish();

    }
    /**
     * True only when an active network exists and reports connected-or-connecting, available and
     * connected. A null active network gives false. getActiveNetworkInfo is queried again for the
     * last two checks.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }

}
