/*
 * Click handler that finishes the held Jfq activity, then calls AppExit.exit.
 */
package com.jalvomex.easystudymba;

import android.view.View;

import com.jalvomex.db.AppExit;

class FinishClickListener implements View.OnClickListener {
    final Jfq activity;

    FinishClickListener(Jfq activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // The application context is passed rather than the activity that was just finished.
        AppExit.exit(activity.getApplicationContext());
    }
}
