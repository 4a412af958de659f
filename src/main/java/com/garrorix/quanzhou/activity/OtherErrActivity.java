/*
 * Form for reporting an error about a merchant or other object. The merchant id, object type and
 * name come from the intent extras "merID", "objType" and "objName". The commit button is handled
 * by ComplaintClickListener, which is given this activity.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.R;

public class OtherErrActivity extends ExActivity {
    int objectType;
    int merchantId;
    String objectName = "";
    String title;
    String extraText;
    EditText contentEdit;
    EditText emailEdit;
    RequestFactory apiClient;
    private TextView commitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_error);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            merchantId = extras.getInt("merID");
            objectType = extras.getInt("objType");
            // Bundle.getString returns null for a missing key, so the "" default can be replaced
            // by null.
            objectName = extras.getString("objName");
        }
        contentEdit = (EditText) findViewById(R.id.etErrorContent);
        emailEdit = (EditText) findViewById(R.id.etErrorEmail);
        commitButton = (TextView) findViewById(R.id.tvErrorCommit);
        commitButton.setOnClickListener(new ComplaintClickListener(this));
    }
}
