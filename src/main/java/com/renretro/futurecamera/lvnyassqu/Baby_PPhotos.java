/*
 * Collects the user's and the partner's photo and name before the baby result screen. Each add
 * button hides itself, sets picker (2 for own, 1 for partner) and opens the gallery.
 * onActivityResult passes a successful pick to galleryImage, which decodes it, shows it in the
 * matching ImageView and stores it in the static capturedImg or capturedImg1 that MainBabyActivity
 * displays. Next checks own photo, partner photo, own name and partner name in that order. It then
 * shows a loaded interstitial whose closing opens MainBabyActivity, or opens it directly.
 */
package com.renretro.futurecamera.lvnyassqu;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renretro.futurecamera.lvnyassqu.Tmplt.MenuScreen;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;

public class Baby_PPhotos extends AppCompatActivity {
    /**
     * Both request codes equal 188, so a successful pick passes both checks in onActivityResult
     * and runs galleryImage and then galleryImage1.
     */
    public static final int pick_gallery = 188;
    public static final int pick_gallery1 = 188;
    Button next, addurpic, addlovepic;
    TextView lovename, urname, test_anim;
    ImageView urImg, loveImg;
    Animation animate;
    /**
     * u_name and p_name are read from the text fields on every Next press, before any check runs.
     */
    static String u_name, p_name,aString;
    public static Uri imgUri,imgUri1;
    public static Bitmap capturedImg,capturedImg1,image,image1;

    /**
     * imgval1 and imgval2 become 1 once the own or partner picker has returned a photo; a cancelled
     * pick leaves them as they were. picker records which one ran last: 2 for own photo, 1 for
     * partner.
     */
    int min,max,picker,val2,val3,imgval1,imgval2;
    /**
     * Created fresh in each onCreate; its listener is the only code here that opens
     * MainBabyActivity after the ad.
     */
    private InterstitialAd interstitialAd_4;
    LinearLayout result_img;

    static int nym;
    public static Bitmap localBitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby__pphotos);
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");

        MyAdClass mAdclass=new MyAdClass();
        mAdclass.nativeAdMobCalled(Baby_PPhotos.this,"ca-app-pub-0000000000000000/0000000002",R.id.big_banner,R.layout.native_big_banner,true);

        //full
        interstitialAd_4 = new InterstitialAd(Baby_PPhotos.this);
        // Loading starts here, once per creation; if it has not finished when Next is pressed,
        // Next skips the ad.
        interstitialAd_4.setAdUnitId(getResources().getString(R.string.adMobFull2));
        interstitialAd_4.loadAd(new AdRequest.Builder().build());
        // When the ad was shown, its closing is what opens MainBabyActivity, with the same flags
        // as the direct route below.
        interstitialAd_4.setAdListener(new AdListener()
        {
            public void onAdClosed()
            {
                startActivity(new Intent(getApplicationContext(), MainBabyActivity.class).
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });


        lovename = findViewById(R.id.prtnrname);
        urname = findViewById(R.id.urname);
        next=findViewById(R.id.next);

        addurpic=findViewById(R.id.addurpic);
        addurpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cancelled pick leaves this button hidden until Next finds imgval1 still 0 and
                // shows it again.
                addurpic.setVisibility(View.INVISIBLE);
                // picker = 2 sends the result to urImg and capturedImg.
                picker=2;
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent,pick_gallery);
            }
        });

        addlovepic=findViewById(R.id.addlovepic);
        addlovepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addlovepic.setVisibility(View.INVISIBLE);
                // picker = 1 sends the result to loveImg and capturedImg1.
                picker=1;
                Intent galleryIntent1 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent1,pick_gallery1);
            }
        });



        urImg = findViewById(R.id.urImg);
        loveImg = findViewById(R.id.loveImg);

        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                u_name = urname.getText().toString();
                p_name = lovename.getText().toString();
                // Checks run in the order own photo, partner photo, own name, partner name, and
                // only the first failing one is reported. Empty names (length 0) fail, while names
                // made only of spaces pass.
                if(imgval1==1){
                    if(imgval2==1){
                    if(u_name.length()>0){
                        if(p_name.length()>0){
                            // Only a fully loaded ad is shown; otherwise the user goes straight on
                            // without waiting.
                            if (interstitialAd_4.isLoaded() && interstitialAd_4!= null)
                            {
                                interstitialAd_4.show();
                            }
                            else
                            {
                                startActivity(new Intent(getApplicationContext(), MainBabyActivity.class).
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                finish();
                            }

                        }
                        else {
                            Toast.makeText(Baby_PPhotos.this, "Please enter your partner name...", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(Baby_PPhotos.this, "Please enter your name...", Toast.LENGTH_SHORT).show();
                    }
                    }
                    else{addlovepic.setVisibility(View.VISIBLE);
                        Toast.makeText(Baby_PPhotos.this, "Please upload your partner photo...", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    addurpic.setVisibility(View.VISIBLE);
                    Toast.makeText(Baby_PPhotos.this, "Please upload your photo...", Toast.LENGTH_SHORT).show();
                }

            }});


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Decodes the picked image at half its width and height and places it according to picker. For
     * example, 1200x1600 becomes 600x800, a quarter of the pixels.
     */
    public void galleryImage(int requestCode, Intent data) throws IOException {
        // The picked item's content Uri; it is also kept in imgUri for onSaveInstanceState.
        imgUri = data.getData();
        String SelectedImagePath = getRealPathFromURI(imgUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        // decodeFile returns null when the path cannot be read or decoded, and the flags below are
        // set to 1 in that case as well.
        Bitmap bitmap = BitmapFactory.decodeFile(SelectedImagePath,options);

        // Any picker value other than 1, including 0 after recreation, sends the image to the
        // own-photo slot.
        if(picker==1) {
            val3 =1;
            imgval2 = 1;
            loveImg.setImageBitmap(bitmap);
            capturedImg1 = bitmap;
        }
        else{
            val3 =1;
            imgval1 = 1;
            urImg.setImageBitmap(bitmap);
            capturedImg = bitmap;
        }
    }

    /**
     * Runs right after galleryImage on the same result, decodes the same pick again into the same
     * slot and keeps its Uri in imgUri1. It sets val2 but neither imgval flag, so Next's checks
     * depend on galleryImage alone.
     */
    public void galleryImage1(int requestCode, Intent data) throws IOException {
        imgUri1 = data.getData();
        String SelectedImagePath = getRealPathFromURI(imgUri1);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;

        Bitmap bitmap = BitmapFactory.decodeFile(SelectedImagePath,options);

        if(picker==1){
            val2 =1;
            loveImg.setImageBitmap(bitmap);
            capturedImg1 = bitmap;
        }
        else{
            val2 =1;
            urImg.setImageBitmap(bitmap);
            capturedImg = bitmap;
        }
    }



    /**
     * Copies result_img's drawing cache into the static localBitmap, with the cache switched on
     * only for the copy.
     */
    public void saveImage() {
        result_img.setDrawingCacheEnabled(true);
        localBitmap = Bitmap.createBitmap(result_img.getDrawingCache());
        result_img.setDrawingCacheEnabled(false);
    }

    
    /**
     * Resolves a content Uri to a file path through the DATA column of the first row. When there
     * is no cursor, no row or no DATA column, it falls back to the Uri's own path.
     */
    public String getRealPathFromURI(Uri uri) {
        // A null projection returns every column, so DATA is found whenever the provider offers
        // it.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            boolean hasRow = cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String ret = hasRow && idx >= 0 ? cursor.getString(idx) : uri.getPath();
            // Closed before returning on the cursor branch, whether or not a row or column was
            // found.
            cursor.close();
            return ret;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick comes back without RESULT_OK, so neither image nor flag changes.
        if (requestCode == pick_gallery && resultCode == RESULT_OK && null != data) { // GALLERY
            try {
                galleryImage(resultCode, data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (requestCode == pick_gallery1 && resultCode == RESULT_OK && null != data) { // GALLERY
            try {
                galleryImage1(resultCode, data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only imgUri is restored, under "file_uri". The instance flags imgval1, imgval2 and picker
     * start again at 0 after recreation.
     */
    protected void onRestoreInstanceState(Bundle savedinstancestate)
    {
        super.onRestoreInstanceState(savedinstancestate);
        imgUri = savedinstancestate.getParcelable("file_uri");
    }

    protected void onSaveInstanceState(Bundle outstate)
    {
        super.onSaveInstanceState(outstate);
        // Only the Uri goes into the bundle; the decoded bitmaps are kept in static fields
        // instead.
        outstate.putParcelable("file_uri", imgUri);
    }

    /**
     * Leaves for MenuScreen rather than the colour screen, and finishes this one.
     */
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MenuScreen.class).
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
