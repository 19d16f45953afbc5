package app.statement;

import androidx.appcompat.app.AppCompatActivity;

/** The base activity of the app's screens. */
public class BaseActivity extends AppCompatActivity {
}
