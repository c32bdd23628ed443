/*
 * Main dictionary screen. A background thread reads every word row from the database into
 * listModels while onCreate sets up the navigation drawer, a tab fragment and a hidden results
 * list. Each edit of the search box rebuilds searchModel with case-insensitive prefix matches and
 * swaps in a new adapter, and the list is shown only while the box has text. Tapping a result
 * stores the word's id, English text and meaning in ListModel's static fields, which Meaning reads
 * when it is created, and may show an interstitial ad before Meaning starts. listModels is filled
 * by the loader thread and read by the text watcher, so both hold its lock.
 */
package com.soldedor.englishbengalidict;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements DrawerLayout.DrawerListener {

    private AdView advt;
    private ListView listView;
    private EditText box;
    private Button searchCancel;
    private RelativeLayout rel1;
    private RelativeLayout rel2;

    private KeyListener originalKeyListener;
    /***********
     * User Defined Variables
     ********/
    public EditText searchBox;
    private RelativeLayout rel3;
    private TextView titleText;
    DrawerLayout mDrawerLayout;
    NavigationView mNavigationView;
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    FrameLayout fm;

    private ActionBarDrawerToggle mDrawerToggle;


    private Toolbar toolbar;


    private Button translateButton;
    private ImageButton next;
    private Button back;
    private Button speakerButton;
    private Button voice;
    private Button search;
    /**
     * Current search results. They are cleared and refilled on every text change, and this is the
     * list the adapter shows while the box has text.
     */
    private ArrayList<ListModel> searchModel = new ArrayList<>();
    /**
     * All dictionary words in cursor order, appended by the loader thread. It backs the first
     * adapter and is the source for every search.
     */
    private ArrayList<ListModel> listModels = new ArrayList<>();
    /**
     * Set to true by the loader thread when it ends, whether or not it succeeded, and again by
     * onBackPressed.
     */
    private boolean isDataLoadComplete = false;

    //interstial id
    int countclick=0;
    /**
     * Interstitial ad unit id, read from string resources in onCreate. It must be set before
     * loadAd runs.
     */
    String AD_UNIT_ID="";
    /**
     * Null until a load succeeds, and null again after the shown ad is dismissed or fails to show.
     * displayInterstitial checks it before showing.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        /*****************   NAVIGATION DRAWER LAYOUT DESIGN  ********************/

        mDrawerLayout = findViewById(R.id.drawerLayout);
        mNavigationView = findViewById(R.id.shitstuff);
        // Read here, before the loadAd call further down, because the interstitial request uses
        // it.
        AD_UNIT_ID=getString(R.string.interidd);

        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.containerView, new TabFragment()).commit();

        toolbar = findViewById(R.id.toolbar);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.app_name, R.string.app_name);

        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerToggle.syncState();
        // This activity receives the drawer events, which lock the search box while the drawer is
        // open.
        mDrawerLayout.setDrawerListener(this);

        //******************  CUSTOM LISTVIEW DESIGN **********************/
        fm = findViewById(R.id.containerView);
        searchBox = findViewById(R.id.box);
        listView = findViewById(R.id.list);
        searchCancel = findViewById(R.id.searchBoxCancel);
        rel3 = findViewById(R.id.rel3);
        // The results list and the cancel button start hidden, and the text watcher shows them
        // once the box has text.
        listView.setVisibility(View.GONE);
        searchCancel.setVisibility(View.INVISIBLE);

        advt = findViewById(R.id.adView);

        // The first adapter wraps listModels itself while the loader thread is still filling it.
        // It is replaced by a searchModel adapter on the first text change.
        AlternateRowCursorAdapter cursorAdapter = new AlternateRowCursorAdapter(getApplicationContext(), listModels);
        listView.setAdapter(cursorAdapter);

        // Loading returns at once and the word list fills in the background, so the ad check below
        // does not wait for the database.
        loadData();
        // Offline, the banner is hidden and no interstitial is requested, so displayInterstitial
        // never finds an ad to show.
        if (isOnline()) {
            loadAd();
        } else {
            Log.i("net ", "Not Avalable");
            advt.setVisibility(View.GONE);


        }

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String currentSearch = searchBox.getText().toString();
                int textLength = currentSearch.length();

                // Results are rebuilt from scratch on every keystroke, so nothing from the
                // previous query survives.
                searchModel.clear();

                // Any text shows the list and the cancel button and removes the search icon. Empty
                // text hides them and puts the icon back.
                if (textLength > 0) {
                    searchCancel.setVisibility(View.VISIBLE);
                    rel3.setVisibility(View.VISIBLE);
                    searchBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    listView.setVisibility(View.VISIBLE);

                } else {

                    searchCancel.setVisibility(View.INVISIBLE);

                    rel3.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    searchBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search, 0);


                }

                // The lock is held because the loader thread may still be appending. With empty
                // text every word matches, since a zero-length prefix equals the empty string, so
                // searchModel then holds all words in listModels order while the list is hidden.
                synchronized (listModels) {
                    addPrefixMatches(listModels, currentSearch, searchModel);
                }

                // A new adapter is built on every change. setEmptyView shows the emptyElement view
                // whenever searchModel ends up empty.
                AlternateRowCursorAdapter cursorAdapter = new AlternateRowCursorAdapter(getApplicationContext(), searchModel);
                listView.setAdapter(cursorAdapter);
                listView.setEmptyView(findViewById(R.id.emptyElement));

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        /*
     * On Click event for a single list item
     * */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                Intent i = new Intent();
                i.setClass(getApplicationContext(), Meaning.class);
                // Position indexes the list the current adapter was built from: listModels when
                // the box is empty, searchModel otherwise. With an empty box after a search,
                // searchModel holds every word in listModels order, and appends only add at the
                // end, so the position still fits listModels.
                if (searchBox.getText().length() == 0) {
                    // These static fields pass the word to Meaning, which reads them in its
                    // onCreate, so they must be set before startActivity.
                    ListModel.TableId = listModels.get(position).getId();
                    ListModel.meanEnglish = listModels.get(position).getEnglish();
                    ListModel.meanMean = listModels.get(position).getHindi();
                    int tId = listModels.get(position).getId();
                    Log.i("data ", "   " + tId);

                } else {
                    ListModel.TableId = searchModel.get(position).getId();
                    ListModel.meanEnglish = searchModel.get(position).getEnglish();
                    ListModel.meanMean = searchModel.get(position).getHindi();
                    int tId = searchModel.get(position).getId();
                    Log.i("data ", "   " + tId);
                }
                // Counts the tap and may show an interstitial before Meaning opens.
                interads();
                startActivity(i);
            }
        });


        searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which hides the list and restores the
                // search icon.
                searchBox.setText("");
                searchCancel.setVisibility(View.INVISIBLE);
            }
        });

        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fm.setBackgroundResource(R.color.t);
                searchBox.setCursorVisible(true);
                searchBox.setHintTextColor(getResources().getColor(R.color.trans));

            }
        });
        mDrawerLayout.setDrawerListener(this);

        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Only the pp item opens a screen. Returning false leaves the tapped item unmarked
                // as selected in the drawer.
                mDrawerLayout.closeDrawers();
                int id = menuItem.getItemId();
                if (id == R.id.pp) {
                    Intent i = new Intent();
                    i.setClass(getApplicationContext(), Trick.class);
                    startActivity(i);
                }
                return false;
            }
        });


    }

    /**
     * Case-insensitive prefix match. For example, "ap" matches "Apple" because
     * "Apple".substring(0, 2) is "Ap". Words shorter than the typed text are skipped so that
     * substring cannot throw. HistoryActivity and FavActivity filter with it too.
     */
    static void addPrefixMatches(ArrayList<ListModel> listModels, String currentSearch, ArrayList<ListModel> searchModel) {
        int textLength = currentSearch.length();
        // Matches are added in listModels order, so results follow the database cursor order.
        for (int i = 0; i < listModels.size(); i++) {

            String itemtitle = listModels.get(i).getEnglish();

            if (textLength <= itemtitle.length()) {
                if (currentSearch.equalsIgnoreCase(itemtitle.substring(0, textLength))) {
                    searchModel.add(listModels.get(i));
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // The flag is set just before the check, so back always proceeds whether or not loading
        // has finished.
        isDataLoadComplete = true;
        if (isDataLoadComplete) {
            super.onBackPressed();
        }

    }


    /******   Use to load all data at once   *****/

    public ArrayList<ListModel> infoListDetails() {

        // Each call opens its own handler and closes it together with the cursor at the end. The
        // rows are walked only if the cursor has a first row, so an empty table leaves listModels
        // unchanged.
        DataBaseHandler myDB = new DataBaseHandler(getApplicationContext());
        myDB.opendb(); // Open the database

        Cursor mCursor = myDB.getAllWord();

        if (mCursor.moveToFirst()) {

            do {
                ListModel catDict = new ListModel();

                catDict.setEnglish(mCursor.getString(mCursor.getColumnIndex("English")));
                catDict.setId(mCursor.getInt(mCursor.getColumnIndex("Id")));
                catDict.setHindi(mCursor.getString(mCursor.getColumnIndex("Hindi")));
                // Appends to the shared field rather than a local list. Calling this twice would
                // duplicate every word. The search watcher reads it under the same lock.
                synchronized (listModels) {
                    listModels.add(catDict);
                }

            } while (mCursor.moveToNext());

        }

        mCursor.close();
        myDB.close();

        // Returns the shared field itself, not a new list.
        return listModels;
    }

    /****   Load Large amount of data via thread ***/
    private void loadData() {   try {
        // The database read runs on a plain thread so that onCreate is not blocked. The thread is
        // neither kept nor joined.
        Thread infoLoadingThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // An exception stops loading partway. Words added before it stay in listModels,
                // and finally still marks loading as done.
                try {
                    infoListDetails();
                    Log.i("Thread", "Load complete");

                } catch (Exception ex) {
                    Log.i("Thread Error", "Load data not completed");
                } finally {
                    Log.i("Thread", "Load complete in FINALLY");
                    isDataLoadComplete = true;
                }
            }
        });

        infoLoadingThread.start();
    } catch (Exception e) {
    }
    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // A null NetworkInfo means there is no active network, so the check returns false before
        // any of its methods are called. Otherwise the network must be both connected and
        // available.
        if (netInfo != null && netInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;

    }

    /**
     * Every drawer callback re-enables the indicator and resyncs the toggle icon with the drawer's
     * position.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerToggle.syncState();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerToggle.syncState();
        // While the drawer is open the search box is disabled, its hint turns white and the
        // keyboard is hidden, so typing can't reach it. onDrawerClosed enables it again.
        searchBox.setCursorVisible(false);
        searchBox.setHintTextColor(Color.WHITE);
        searchBox.setEnabled(false);

        if (getApplicationContext() != null) {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerToggle.syncState();
        searchBox.setEnabled(true);

    }

    @Override
    public void onDrawerStateChanged(int newState) {
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerToggle.syncState();
    }

    @Override
    public void onStart() {
        super.onStart();
        RateThisApp.onStart(this);
        //if the condition is satisfied "Rate this app" dialog will be shown
        RateThisApp.showRateDialogIfNeeded(this);
    }
    public void loadAd() {

        Log.i("Flow", "Four");


        AdRequest adRequest = new AdRequest.Builder().build();

        // The same request object serves both the banner and the interstitial.
        advt.loadAd(adRequest);
        advt.setVisibility(View.VISIBLE);


        // The load is asynchronous. interstitialAd keeps its old value until onAdLoaded runs, and
        // a failed load leaves it unchanged.
        InterstitialAd.load(this, AD_UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time, unless a replacement has loaded.
                                        if (interstitialAd == ad) interstitialAd = null;
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time, unless a replacement has loaded.
                                        if (interstitialAd == ad) interstitialAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    }
                });
    }

    /**
     * Shows an ad only if one is loaded, then calls loadAd at once, which also reloads the banner
     * and requests the next interstitial. If the new ad arrives before this one is dismissed, the
     * identity checks in the callbacks keep the newer reference.
     */
    public void displayInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
            loadAd();
        }
    }
    /**
     * The first tap shows an ad, and so does the fifth, which resets the count to 0. The sixth tap
     * brings the count back to 1, so ads come on taps 1, 5, 6, 10, 11, 15 and so on, each only if
     * one is loaded.
     */
    private void interads() {
        countclick=countclick+1;

        if(countclick==1){

            displayInterstitial();
        }
        if (countclick==5){
            displayInterstitial();
            countclick=0;
        }
    }

}
