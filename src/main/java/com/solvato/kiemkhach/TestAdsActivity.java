/*
 * Demo screen that drives the Cyleren ad SDK from buttons: a banner rendered into the container
 * frame, an ad loaded ahead of time and then shown inline or as an overlay, and ads displayed at
 * start, mid and end of the session. The listeners share two fields: controller, the handle of the
 * live banner, and adObject, the last loaded ad. Show and overlay do nothing until a getAd load
 * has succeeded. Every path that replaces the banner stops its refresh first, and onStart and
 * onStop pause and resume whatever banner is current.
 */
package com.solvato.kiemkhach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import mobi.cyleren.android.ads.AdLoadCallback;
import mobi.cyleren.android.ads.ViewNotEmptyException;
import mobi.cyleren.android.ads.CylerenAd;
import mobi.cyleren.android.ads.CylerenController;
import mobi.cyleren.android.ads.CylerenManager;

public class TestAdsActivity extends Activity {

    /**
     * Handle of the banner currently in the container; null when none is rendered or after another
     * display path discarded it, so every use is null-checked.
     */
    private CylerenController controller;

    /**
     * Frame that both banners and loaded ads draw into; emptied before each render, with
     * ViewNotEmptyException caught where it is not.
     */
    private FrameLayout adView;

    /**
     * Set to this in onCreate; the listeners and finish use it in place of the outer-class
     * reference.
     */
    private Context context;

    /**
     * Assigned only by a successful getAd callback; a failed or empty load keeps the previous ad.
     */
    private CylerenAd adObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which look up views in this layout.
        setContentView(R.layout.activity_main);

        Log.i("developer", "onCreate Called");
        context = this;
        adView = findViewById(R.id.container);

        final Button rmBannerBtn = findViewById(R.id.btnBanner);
        rmBannerBtn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (adView != null) {
                    adView.removeAllViews();
                }
                // A banner already rendered stops refreshing before it is replaced.
                if (controller != null) {
                    controller.stopRefresh();
                }
                CylerenManager cylerenManager = CylerenManager.getInstance(context);
                try {
                    // renderAd returns the controller for the new banner, which the other buttons
                    // and the lifecycle methods then use.
                    controller = cylerenManager.renderAd("YOUR_BANNER_ZONE_ID", adView);
                } catch (ViewNotEmptyException e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        final Button changeRenderZone = findViewById(R.id.changeRenderZone);
        changeRenderZone.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (controller != null) {
                    // Acts only on a rendered banner; without one the click does nothing.
                    controller.setZone("YOUR_ZONE_ID");
                }
            }
        });

        final Button changeRenderDuration = findViewById(R.id.changeRenderDuration);
        changeRenderDuration.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (controller != null) {
                    // Changes only the refresh setting of the current banner.
                    controller.setRefresh(30);
                }
            }
        });

        final Button midAd = findViewById(R.id.btnMidAd);
        midAd.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (controller != null) {
                    controller.stopRefresh();
                    // Dropping the reference keeps onStart from resuming a banner that is no
                    // longer in use.
                    controller = null;
                }
                CylerenManager cylerenManager = CylerenManager.getInstance(context);
                // CylerenManager is a shared instance, so the position set here stays until the next
                // setShowAt call; every display path sets its own.
                cylerenManager.setShowAt("in");
                cylerenManager.displayAd("YOUR_ZONE_ID");
            }
        });

        final Button getAd = findViewById(R.id.btnGetAd);
        getAd.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (controller != null) {
                    controller.stopRefresh();
                    controller = null;
                }
                CylerenManager cylerenManager = CylerenManager.getInstance(context);
                // The callbacks report by toast; only onLoadSuccess stores anything.
                cylerenManager.getAd("YOUR_ZONE_ID", new AdLoadCallback() {

                    @Override
                    public void onLoadSuccess(CylerenAd adObj) {
                        Toast.makeText(TestAdsActivity.this, "Success in getting Ad", Toast.LENGTH_SHORT).show();
                        adObject = adObj;
                    }

                    @Override
                    public void onLoadFailure() {
                        Toast.makeText(TestAdsActivity.this, "Failed in getting AD", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNoFill() {
                        Toast.makeText(TestAdsActivity.this, "No Ad Found", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        final Button showAd = findViewById(R.id.btnshowAd);
        showAd.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (adView != null) {
                    adView.removeAllViews();
                }
                if (controller != null) {
                    controller.stopRefresh();
                    controller = null;
                }
                if (adObject != null) {
                    try {
                        // Draws the loaded ad into the container emptied above.
                        adObject.show(context, adView);
                    } catch (ViewNotEmptyException e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        });

        final Button overlayAd = findViewById(R.id.btnOverlayAd);
        overlayAd.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                if (adObject != null) {
                    // Announces the zone of the loaded ad before overlaying it.
                    Toast.makeText(context, "Showing Ad for ZoneId " + adObject.getZoneId(), Toast.LENGTH_SHORT).show();
                }
                if (controller != null) {
                    controller.stopRefresh();
                    controller = null;
                }
                if (adObject != null) {
                    // Unlike show, overlay takes no container, so adView is left as it is.
                    adObject.overlay(context);
                }
            }
        });

        CylerenManager cylerenManager = CylerenManager.getInstance(context);
        cylerenManager.setShowAt("start");
        // Passes false to setCacheNextAd on the shared manager before the start ad is displayed.
        cylerenManager.setCacheNextAd(false);

        // Displays the start ad as soon as the screen is built.
        cylerenManager.displayAd("YOUR_ZONE_ID");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 888 is handled; other results are ignored.
        if (requestCode == 888) {
            if (intent != null) {
                // hasExtra guards the getStringExtra call, and the ignore-case match also accepts
                // "END"; any other showAt value leaves the activity open.
                if (intent.hasExtra("showAt") && intent.getStringExtra("showAt").equalsIgnoreCase("end")) {
                    // The manager is released before the real finish, and only on this path.
                    CylerenManager.release(TestAdsActivity.this);
                    super.finish();
                }
            } else {
                // A null result intent closes the activity without releasing the manager.
                super.finish();
            }
        }
    }

    @Override
    protected void onStart() {
        if (controller != null) {
            // Resumes the banner whose refresh onStop stopped.
            controller.resumeRefresh();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (controller != null) {
            controller.stopRefresh();
        }
        super.onStop();
    }

    // Shows the exit ad; the activity actually closes in onActivityResult
    @Override
    public void finish() {
        // super.finish is never called here, so the activity stays open after this method returns.
        if (controller != null) {
            controller.stopRefresh();
            controller = null;
        }
        CylerenManager cylerenManager = CylerenManager.getInstance(context);
        cylerenManager.setShowAt("end");
        cylerenManager.displayAd("YOUR_ZONE_ID");
    }
}
