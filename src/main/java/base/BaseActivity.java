package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens. Each screen applies its theme itself before super.onCreate,
 * so this adds nothing to AppCompatActivity; the screens, the fragments and the ad helpers that
 * take "the hosting screen" refer to this type.
 */
public class BaseActivity extends AppCompatActivity {
}
