// Stand-in for the game screen of the native engine proengine: no emulation,
// it only shows which game file it was given to load.
package proengine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("Game: " + getIntent().getStringExtra("Path")
                + "\nAutoLoad: " + getIntent().getBooleanExtra("AutoLoad", false));
        setContentView(textView);
    }
}
