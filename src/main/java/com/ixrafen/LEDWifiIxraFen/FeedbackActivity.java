/*
 * Feedback screen with a text box, a submit button and a back button whose clicks are handled by
 * listener classes; sendFeedback hands the text to FeedbackSubmitTask.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import smb.android.controls.SMBActivityBase;

public class FeedbackActivity extends SMBActivityBase {
    FeedbackActivity self = this;
    EditText feedbackEdit;

    /**
     * Runs FeedbackSubmitTask asynchronously with the content as its single argument.
     */
    void sendFeedback(String content) {
        new FeedbackSubmitTask(this).execute(new String[]{content});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        View backButton = findViewById(R.id.activity_feedback_imageViewBack);

        backButton.setOnClickListener(new FeedbackBackClickListener(
                this));
        feedbackEdit = (EditText) findViewById(R.id.activity_feedback_editText);
        Button btnSubmit = (Button) findViewById(R.id.activity_feedback_buttonSubmit);
        btnSubmit.setOnClickListener(new FeedbackSubmitClickListener(this));

    }

}
