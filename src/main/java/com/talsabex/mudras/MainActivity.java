/*
 * Main screen of the app: it shows a fixed list of ailment topics and, when a row is tapped, opens
 * ShowView with that row's index so ShowView can load the matching bundled HTML page. It also
 * requests a few permissions, loads a banner ad, and passes the activity's pause, resume and
 * destroy events on to the ad view. Back needs two presses within three seconds to leave the app.
 * The `exit` field carries the state between those two presses.
 */
package com.talsabex.mudras;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {

    /**
     * Stays null until onCreate looks it up, which is why each lifecycle method below checks for
     * null before using it.
     */
    AdView mAdView;
    ListView listView;
    /**
     * True only during the three seconds after a first Back press; a delayed runnable posted in
     * onBackPressed sets it back to false.
     */
    private Boolean exit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each permission that is not yet granted gets its own request, and all of them use request
        // code 1.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED) {
            // requestPermissions returns at once and the user answers later, so the rest of
            // onCreate runs without waiting for any grant. INTERNET and ACCESS_NETWORK_STATE are
            // normal permissions that the system grants at install when declared, so these two
            // checks normally pass.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.INTERNET"}, 1);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_NETWORK_STATE"}, 1);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // WRITE_EXTERNAL_STORAGE is a runtime permission, so on newer Android versions this is
            // the request most likely to show a dialog.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
        mAdView = findViewById(R.id.adView);
        // Requests built this way are served test ads on the emulator and on the one listed device
        // ID, and real ads everywhere else.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("8CC2C46BD24F9E5AD4E4E4EB5668256C").build();
        // Loading is asynchronous; the list below is set up whether or not an ad ever arrives.
        mAdView.loadAd(adRequest);


        listView = findViewById(R.id.list);

        // The order of this array is a contract with the HTML assets: a row's index becomes the
        // file name ShowView loads. For example, "Introduction" at index 0 opens html/0.html and
        // "Acidity" at index 2 opens html/2.html. Inserting, removing or sorting entries shifts
        // every later index and opens the wrong pages. The list is not strictly alphabetical, so
        // leave it unsorted unless the asset files are renamed to match.
        String[] topics = {
                "Introduction",
                "Abdominal Pain",
                "Acidity",
                "Acid Reflux",
                "Acne",
                "Acute Bronchitis",
                "Anal Fissure",
                "Anuria",
                "Alzhemiers Disease",
                "Allergies",
                "Anemia",
                "Anorexia",
                "Anxiety",
                "Angina",
                "Appendicitis",
                "Arthritis",
                "Asthma",
                "Ataxia",
                "Attention Deficit Hyperactivity Disorder (ADHD)",
                "Anger",
                "Back Pain",
                "Bipolar Disorder",
                "Bladder Infection",
                "Bladder Problems",
                "Blisters on Tongue",
                "Bloating",
                "Blood Pressure (High)",
                "Blood Pressure (Low)",
                "Blocked Nose",
                "Bleeding (Excessive Menses)",
                "Bone Strength",
                "Boost Immunity",
                "Bowel Wellness",
                "Brain",
                "Bronchitis",
                "Breathing Difficulty",
                "Bursitis",
                "Burning in the body",
                "Cardiovascular Disease",
                "Calmness",
                "Cirrhosis",
                "Cerebral Palsy",
                "Chest Congestion",
                "Cervical Spondylosis",
                "Cracked Tongue",
                "Chest Pain",
                "Cholera",
                "Chorea",
                "Chronic Obstructive Pulmonary Disease (COPD)",
                "Clear Skin",
                "Clogged Arteries",
                "Clogged Ears",
                "Common Cold",
                "Cold Sores",
                "Constipation",
                "Concentration",
                "Congestion in Body",
                "Cough",
                "Colitis",
                "Conjunctivitis",
                "Convulsions",
                "Chronic Fatigue",
                "Chronic Pain",
                "Cretinism",
                "Cystitis",
                "Denture / Teeth Pain",
                "Depression",
                "Dehydration",
                "Deafness",
                "Dementia",
                "Detoxification",
                "Diarrhea",
                "Digestive Problems",
                "Dizziness",
                "Diabetes",
                "Dry Skin",
                "Dry Throat",
                "Dry Cough",
                "Dry Eyes",
                "Dry Mouth",
                "Dysuria (Painful Urination)",
                "Dysentery",
                "Dysmenorrhea",
                "Dyspnoea",
                "Ear Pain",
                "Ear Infection",
                "Eczema",
                "Edema",
                "Emotional Problems",
                "Enlarged Prostate",
                "Epilepsy",
                "Erectile Dysfunction",
                "Eye Infection",
                "Eye problems (Cataract)",
                "Excessive Saliva",
                "Excessive Sleep",
                "Energy",
                "Face and facial beauty",
                "Facial Palsy",
                "Fatty Liver Disease",
                "Fainting (Syncope)",
                "Fatigue",
                "Female Sterility",
                "Fever",
                "Fear",
                "Flatulence",
                "Flu",
                "Foot Pain",
                "Frequent Urination",
                "Fracture",
                "Gallbladder problems",
                "Gallstone Problem",
                "Gastritis",
                "Gastric Ulcer",
                "General Debility",
                "Gout",
                "Hair Growth",
                "Headache",
                "Heartburn",
                "Heart Pain",
                "Heart Palpitations",
                "Heatstroke",
                "Hemorrhoids(Piles)",
                "Hemiplegia",
                "Hiccups",
                "High Blood Pressure (Hypertension)",
                "Hypotension (Low Blood Pressure)",
                "High Cholesterol",
                "Hives",
                "Hormonal Imbalance",
                "Hyperthyroidism",
                "Hypogonadism",
                "Hyper Acidity",
                "Hysteria",
                "Indigestion",
                "Influenza",
                "Insomnia",
                "Irregular Periods",
                "Irregular Heartbeat",
                "Immune System Boost",
                "Itching",
                "Impotence",
                "Intestinal Disorder",
                "Infertility",
                "Joint Pain",
                "Joy (to induce)",
                "Kidney Problems",
                "Knee Pain",
                "Lactation Problems",
                "Laryngitis",
                "Leg Pain",
                "Leukorrhea",
                "Lethargy (Energy)",
                "Leprosy",
                "Liver Problem",
                "Lingual Paralysis",
                "Loss of Appetite",
                "Low Blood Pressure",
                "Low Libido",
                "Lungs",
                "Lumbago",
                "Menopause",
                "Mental Problems",
                "Mental Tension",
                "Memory Power",
                "Migraine",
                "Monoplegia",
                "Motion Problem",
                "Mouth Ulcer",
                "Mumps",
                "Muscle Spasm",
                "Muscle Strength",
                "Nasal Congestion",
                "Nausea",
                "Neck Pain",
                "Nervous System",
                "Nervous Exhaustion",
                "Nervousness",
                "Neurasthenia",
                "Nose Disorder",
                "Numbness in Body",
                "Obesity",
                "Osteoarthritis",
                "Overeating",
                "Oily Skin",
                "Palpitations",
                "Paralysis",
                "Parkinsons Disease",
                "Pharyngitis",
                "Pneumonia",
                "Poor Blood Circulation",
                "Premature greying of hair",
                "Prostatitis",
                "Psoriasis",
                "Rheumatoid Arthritis",
                "Rhinitis",
                "Rickets",
                "Sciatica",
                "Sexual Disorder",
                "Self-confidence",
                "Sinus",
                "Skin Ailments",
                "Sleep Problems",
                "Sore Throat",
                "Sperm Count increase",
                "Shoulder Pain",
                "Stiff Neck",
                "Stomach Pain",
                "Stomach Ulcer",
                "Stomach Burning",
                "Stress",
                "Stammering",
                "Stamina / Endurance",
                "Sun Stroke",
                "Syringomyelia",
                "Tachycardia",
                "Teeth",
                "Tennis Elbow",
                "Thyroid Problems",
                "Tinnitus",
                "Tonsils",
                "Tuberculosis",
                "Urinary Tract Infection",
                "Ulcerative Colitis",
                "Varicose Veins",
                "Vertigo",
                "Vomiting",
                "Weight Gain",
                "Wet Cough",
                "Weakness",
                "Weight Loss",
                "Worry"
        };

        // simple_list_item_1 holds a single TextView with id text1, and the adapter fills it with
        // each string's toString().
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,
                android.R.id.text1, topics);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The list has no header rows, so `position` is the zero-based index into `topics`.
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), ShowView.class);
                // NEW_TASK together with CLEAR_TASK empties the current task, so this activity is
                // finished and ShowView becomes the task's root. That is why ShowView's Back
                // handler starts a new activity instead of simply returning here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Suppresses the transition animation, so the page swap looks instant.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Log.d("Main activity", "position: "+position);
                // The index is stored as a String because ShowView reads it with getStringExtra.
                // Putting an int here would make that call return null, and ShowView would then
                // try to load html/null.html.
                intent.putExtra("position", String.valueOf(position));
                startActivity(intent);
            }
        });
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The ad is paused before the superclass pause, so it stops its work while the activity is
        // still in a known state.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // The ad resumes only after the superclass resume, mirroring the order used in onPause.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // The ad view is destroyed before the activity so it releases its resources while the
        // activity still exists.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Check if Back was pressed twice
        if(exit)
        {
            // On the second press within the window, the home screen is brought forward, this
            // activity is finished, and System.exit ends the whole process.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            MainActivity.this.finish();
            System.exit(0);
        }

        else
        {
            // On the first press, a toast appears and the flag is armed; pressing Back again while
            // the flag is true takes the exit branch above.
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            exit = true;
            // A Handler created this way posts to the calling thread's looper, here the main
            // thread. After 3 * 1000 ms = 3000 ms the flag is cleared, so two presses more than
            // three seconds apart never exit.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);
        }

    }
}
