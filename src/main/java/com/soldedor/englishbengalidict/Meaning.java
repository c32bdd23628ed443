/*
 * Detail screen for one word. It reads the word chosen on the main list from ListModel's static
 * fields, splits the meaning on commas into distinct entries and lists them under the English
 * word. Opening the screen writes a history row and sets the favourite icon from the favourites
 * database, and the favourite button saves the word once. Two text-to-speech engines, one set to
 * UK English and one to Bengali (India), speak the English word and the full meaning string. Copy,
 * share and a banner ad shown only when online make up the rest, and both engines are stopped on
 * pause and shut down on destroy.
 */
package com.soldedor.englishbengalidict;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Meaning extends AppCompatActivity {
    /**
     * Engine that speaks the English word. It is set to Locale.UK once initialised.
     */
    private TextToSpeech tts;
    /**
     * Engine that speaks the meaning. It is set to Bengali (India) once initialised.
     */
    private TextToSpeech tts2;

    /************
     * User Defined Variables
     ********/
    private ListView listView;
    private AlternateRowCursorAdapterMean adapterMean;
    private SQLiteDatabase db;
    /**
     * English word of the current entry. It is assigned by getMeaning and is null until then.
     */
    private String English;
    private Button share;
    private Button copy;
    private Button fav;
    private Button addf;
    private AdView advt;
    private Button sound;
    private Button sound2;
    private TextView engText;
    int COUNT = 0;
    Toolbar tol;
    private Animation pulseAnimation,blinkAnimation,slideAnimation,zoomAnimation,animFadein;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meaning);

        tol = findViewById(R.id.toolbar);
        setSupportActionBar(tol);
        sound = findViewById(R.id.pronoun);
        sound2 = findViewById(R.id.pronoun2);
        advt = findViewById(R.id.adView);

        // Must run before the title text is set below, because getMeaning is what assigns English.
        final ArrayList<ListModel> meaningList = getMeaning();
        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);

        engText = findViewById(R.id.hi);
        engText.setText(English);
        addf = findViewById(R.id.fav);
        copy = findViewById(R.id.copy);
        share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });


        listView = findViewById(R.id.list);

        adapterMean = new AlternateRowCursorAdapterMean(getApplicationContext(), meaningList);
        listView.setAdapter(adapterMean);
        registerForContextMenu(listView);

        // Every creation of this screen records the word in history. set then picks the star or
        // the empty favourite icon for the current id.
        History();
        set();
        addf.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fav();
            }

            private void fav() {
                FavDataBaseHandler db = new FavDataBaseHandler(getApplicationContext());
                final ListModel contact = new ListModel();
                // A true result from getUniqueId is taken to mean the word is already saved, so a
                // second tap shows the already-saved toast and adds nothing.
                if (db.getUniqueId(ListModel.TableId)) {

                    Toast.makeText(getApplicationContext(),
                            "Word Already saved as favourite ",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Word saved as favourite ", Toast.LENGTH_LONG).show();
                    // The icon switches to the star at once, matching what set will show on the
                    // next visit.
                    addf.setBackgroundResource(R.drawable.star);
                    contact.setId(ListModel.TableId);
                    contact.setEnglish(ListModel.meanEnglish);
                    contact.setHindi(ListModel.meanMean);
                    db.addEntry(contact);
                }
            }

        });



        // The banner is requested only when a network is connected. Otherwise it is hidden and
        // nothing is requested.
        if (isOnline()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            advt.loadAd(adRequest);
            advt.setVisibility(View.VISIBLE);
            Log.i("net ", "Avalable");
        } else {
            Log.i("net ", "Not Avalable");
            advt.setVisibility(View.GONE);
        }
        copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the English word only, not the meanings.
                clipboard.setText(engText.getText());
                Toast.makeText(getApplicationContext(), "Copy", Toast.LENGTH_LONG).show();
            }
        });
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                // The locale is applied only when initialisation did not report ERROR.
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.UK);
                }
            }
        });

        tts2 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if (status != TextToSpeech.ERROR) {
                    tts2.setLanguage(new Locale("bn", "IN"));
                }
            }
        });

        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);

        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sound.startAnimation(blinkAnimation);
                String text = engText.getText().toString();
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);

            }
        });

        sound2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sound2.startAnimation(blinkAnimation);
                // Speaks the whole stored meaning, commas included, not a single split entry.
                String text2 = ListModel.meanMean;
                Toast.makeText(getApplicationContext(), text2, Toast.LENGTH_SHORT).show();
                tts2.speak(text2, TextToSpeech.QUEUE_FLUSH, null);

            }
        });





    }

    private void set() {
        FavDataBaseHandler db = new FavDataBaseHandler(getApplicationContext());
        if (db.getUniqueId(ListModel.TableId)) {
            addf.setBackgroundResource(R.drawable.star);
        } else {
            addf.setBackgroundResource(R.drawable.fav);
        }
    }

    private ArrayList<ListModel> getMeaning() {

        String myString = ListModel.meanMean;
        English = ListModel.meanEnglish;
        Log.i("MyString", "" + myString);
        // Splitting removes duplicates but keeps surrounding spaces. "a,b,a" gives the two entries
        // "a" and "b", while "a, b, a" gives "a", " b" and " a", all three kept because " a"
        // differs from "a".
        String[] result = myString.split(",");

        Set<String> s = new HashSet<String>();
        for (int x = 0; x < result.length; x++) {
            s.add(result[x]);
        }

        // HashSet order is not the input order, so the meanings may appear in a different order
        // than they are stored.
        String[] res = s.toArray(new String[s.size()]);

        for (int k = 0; k < result.length; k++) {
            s.add(result[k]);
        }

        return infoListDetails(res);


    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    /**
     * Each entry becomes a ListModel that carries only the meaning text, and an empty array yields
     * an empty list.
     */
    public ArrayList<ListModel> infoListDetails(String[] result) {
        ArrayList<ListModel> listModels = new ArrayList<ListModel>();
        if (result.length == 0) {

        } else {
            for (int i = 0; i < result.length; i++) {

                final ListModel catDict = new ListModel();

                catDict.setHindi(result[i]);

                listModels.add(catDict);

            }
        }
        return listModels;

    }




    private void History() {
        HistoryDataBaseHandler db = new HistoryDataBaseHandler(getApplicationContext());
        final ListModel contact = new ListModel();
        contact.setId(ListModel.TableId);
        contact.setEnglish(ListModel.meanEnglish);
        contact.setHindi(ListModel.meanMean);
        db.addEntry(contact);


    }

    /**
     * Uses densityDpi, the bucketed density, so the result is approximate. For 1080 by 1920 pixels
     * at 480 dpi the sides are 2.25 and 4 inches and the diagonal is about 4.59, so a threshold of
     * 4.5 returns true.
     */
    public static boolean checkScreenSize(Activity activity, double diagonalSize) {

        // CHECK SCREEN SIZE
        Display display = activity.getWindowManager().getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Each side in inches, with its fraction: 1080 / 480 gives 2.25.
        double x = (double) dm.widthPixels / dm.densityDpi;
        double y = (double) dm.heightPixels / dm.densityDpi;

        double screenInches = Math.sqrt(x * x + y * y);

        Log.i("Screen  Diaogonal ", screenInches + "");

        // CHECK SCREEN SIZE COMPLETED
        return screenInches >= diagonalSize;
    }

    @Override
    public void onDestroy() {
        // Don't forget to shutdown tts!
        if (tts != null) {
            // stop ends any speech in progress. shutdown releases the engine, which can't be used
            // afterwards.
            tts.stop();
            tts.shutdown();
            Log.d("Hello", "TTS Destroyed");
        }
        if (tts2 != null) {
            tts2.stop();
            tts2.shutdown();
            Log.d("Hello", "TTS Destroyed");
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Speech stops on pause; the engines are only created in onCreate, so they are shut down
        // in onDestroy, not here.
        if (tts != null) {
            tts.stop();

        }
        if (tts2 != null) {
            tts2.stop();

        }
        super.onPause();
    }



    /**
     * Same check as the main screen: false when there is no active network, true only if that
     * network is connected and available.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;

    }

    /**
     * Builds a chooser for a plain-text share of the English word, then queries every activity
     * that accepts plain-text ACTION_SEND.
     */
    private void shareApp() {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        String sharebody = engText.getText() + "";
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharebody);
        sharingIntent.setType("text/plain");
        final PackageManager pm = getApplication().getPackageManager();
        final Intent gmailIntent = new Intent(Intent.ACTION_SEND);
        gmailIntent.setType("text/plain");
        final Intent defaultIntent = Intent.createChooser(sharingIntent, "Share via");
        final List<ResolveInfo> matches = pm.queryIntentActivities(gmailIntent, 0);
        List<LabeledIntent> targetedShareIntents = new ArrayList<LabeledIntent>();

        for ( int i = 0; i < matches.size(); ++i )
        {
            ResolveInfo resolveInfo = matches.get( i );
            String packName = resolveInfo.activityInfo.packageName;

            // Package names are matched by substring. One match pins the base share intent to that
            // package, and a few others each get an explicit intent for their own component.
            if ( packName.contains( "com.google.android.gm" ) )
            {
                sharingIntent.setPackage( packName );
            }
            else if ( packName.contains( "com.whatsapp" ) || packName.contains( "com.google.android.apps.plus" )
                    || packName.contains( "twitter" ) || packName.contains( "facebook" ) )
            {
                Intent sharingIntentN = new Intent();
                sharingIntentN.setComponent( new ComponentName( packName, resolveInfo.activityInfo.name ) );
                sharingIntentN.setAction( Intent.ACTION_SEND );
                sharingIntentN.setType( "text/plain" );
                sharingIntentN.putExtra( android.content.Intent.EXTRA_TEXT, sharebody );

                // LabeledIntent keeps each app's own label and icon in the chooser.
                targetedShareIntents.add( new LabeledIntent( sharingIntentN, packName, resolveInfo.loadLabel( pm ), resolveInfo.icon ) );
            }

        }

        LabeledIntent[] extra = new LabeledIntent[ targetedShareIntents.size() ];
        extra = targetedShareIntents.toArray( extra );
        // EXTRA_INITIAL_INTENTS adds the targeted intents to the chooser alongside its standard
        // targets.
        defaultIntent.putExtra( Intent.EXTRA_INITIAL_INTENTS, extra );
        this.startActivity( defaultIntent );
    }

}
