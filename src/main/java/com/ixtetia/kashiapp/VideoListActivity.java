/*
 * Shows a screen of nine buttons, and each one opens the same YouTube channel page. It prefers the
 * YouTube app and falls back to any app that handles the web link. onCreate inflates the layout
 * and installs a red toolbar as the action bar with an Up arrow. It then binds every button to
 * watchYoutubeVideo. Up presses go through onOptionsItemSelected, which returns to the declared
 * parent activity or otherwise acts like Back.
 */
package com.ixtetia.kashiapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

public class VideoListActivity extends AppCompatActivity {

    Toolbar toolbar;

    /**
     * Nine buttons with identical behaviour. Each one is bound to watchYoutubeVideo in onCreate.
     */
    Button buttonPlayVideosa;
    Button buttonPlayVideosb;
    Button buttonPlayVideosc;
    Button buttonPlayVideosd;
    Button buttonPlayVideose;
    Button buttonPlayVideosf;
    Button buttonPlayVideosg;
    Button buttonPlayVideosh;
    Button buttonPlayVideosi;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        // The layout must contain this id, or the calls on toolbar below throw
        // NullPointerException.
        toolbar = findViewById(R.id.toolbar2);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(Color.RED);
        toolbar.setTitle("Watch Videos");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only because setSupportActionBar ran just above.
        // Enabling the home arrow is what makes android.R.id.home arrive in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Each lookup must match an id in activity_video_list, or the matching setOnClickListener
        // call below throws NullPointerException.
        buttonPlayVideosa=findViewById(R.id.buttonPlayVideosa);
        buttonPlayVideosb=findViewById(R.id.buttonPlayVideosb);
        buttonPlayVideosc=findViewById(R.id.buttonPlayVideosc);
        buttonPlayVideosd=findViewById(R.id.buttonPlayVideosd);
        buttonPlayVideose=findViewById(R.id.buttonPlayVideose);
        buttonPlayVideosf=findViewById(R.id.buttonPlayVideosf);
        buttonPlayVideosg=findViewById(R.id.buttonPlayVideosg);
        buttonPlayVideosh=findViewById(R.id.buttonPlayVideosh);
        buttonPlayVideosi=findViewById(R.id.buttonPlayVideosi);

        // Every listener calls the same method with no arguments, so all buttons open the same
        // channel page.
        buttonPlayVideosa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                watchYoutubeVideo();


            }
        });
        buttonPlayVideosb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                watchYoutubeVideo();


            }
        });
        buttonPlayVideosc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                watchYoutubeVideo();


            }
        });
        buttonPlayVideosd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                watchYoutubeVideo();


            }
        });
        buttonPlayVideose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                watchYoutubeVideo();


            }
        });
        buttonPlayVideosf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                watchYoutubeVideo();


            }
        });
        buttonPlayVideosg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                watchYoutubeVideo();


            }
        });
        buttonPlayVideosh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                watchYoutubeVideo();


            }
        });
        buttonPlayVideosi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                watchYoutubeVideo();


            }
        });
    }
    /**
     * Both intents point at the same channel page, one for the YouTube app and one for any browser.
     */
    public void watchYoutubeVideo() {

        // Try the YouTube app first, fall back to the browser
        Uri channelPage = Uri.parse("https://www.youtube.com/" + "@sample.channel");
        // setPackage limits resolution to the YouTube app, so this intent fails when that app is
        // absent rather than opening a chooser.
        Intent appIntent = new Intent(Intent.ACTION_VIEW, channelPage).setPackage("com.google.android.youtube");
        // With no package set, the system resolves this intent to any installed handler for the
        // https link, usually a browser.
        Intent webIntent = new Intent(Intent.ACTION_VIEW, channelPage);
        try {
            // ActivityNotFoundException is thrown when the YouTube app is not installed. That
            // sends control to the web intent.
            startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            startActivity(webIntent);
        }

    } @Override public boolean onOptionsItemSelected(MenuItem item) {

        // Only the Up arrow is handled here. Every other item goes to the superclass.
        switch (item.getItemId()) {

            // The Up arrow enabled in onCreate reports this id.
            case android.R.id.home:

                // getParentActivityIntent is null when no parent activity is declared for this
                // screen, so Up behaves like Back. Otherwise the parent is brought up in the
                // current task. Returning true marks the event as consumed.
                if (getParentActivityIntent() == null) { onBackPressed(); }    else {    NavUtils.navigateUpFromSameTask(this);    }    return true;        default:        return super.onOptionsItemSelected(item);    }}

    /**
     * This override only delegates, so Back behaves exactly as the superclass defines.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
