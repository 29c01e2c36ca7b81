/*
 * Opens a title-less screen built from the setting layout and finds its five labels, lab1 to lab5,
 * keeping them in fields. The code attaches no listeners and sets no text on them.
 */
package com.garvodex;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class menu extends Activity {

    /**
     * Filled from lab1 to lab5 in order, in onCreate after setContentView.
     */
    TextView activate,deact,del,make,add;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting);


        activate=(TextView)findViewById(R.id.lab1);
        deact=(TextView)findViewById(R.id.lab2);
        del=(TextView)findViewById(R.id.lab3);
        make=(TextView)findViewById(R.id.lab4);
        add=(TextView)findViewById(R.id.lab5);


    }
}
